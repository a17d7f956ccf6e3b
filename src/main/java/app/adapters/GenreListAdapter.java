/*
 * Shows genres as tappable titles; a tap opens ItemMovieActivity filtered to that genre. The load
 * type given at construction is forwarded unchanged with every tap, so all of one adapter's rows
 * open the item screen with the same type_load.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.single_details.Genre;
import org.selsaza.movie.utils.MyAppClass;

public class GenreListAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * Raw list whose elements bindGenre casts to Genre.
     */
    private List items;

    private final String loadType;


    // Constructor for initialization
    public GenreListAdapter(List<Genre> items, Activity activity, String loadType) {
        this.items = items;
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGenre((GenreViewHolder) holder, position);
    }

    public void bindGenre(GenreViewHolder holder, final int position) {
        holder.title.setText(((Genre) items.get(position)).getName());
        // The listener reads items at the bound position when tapped, not when bound, so it sends
        // whichever genre sits at that index at tap time.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);
                intent.putExtra("id", ((Genre) items.get(position)).getGenreId());
                intent.putExtra("title", ((Genre) items.get(position)).getName());
                // type marks the request as a genre filter, with id and title naming which genre.
                intent.putExtra("type", "genre");
                intent.putExtra("type_load", loadType);
                // Required because the start goes through the application context rather than an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.getAppContext().startActivity(intent, bndlanimation);
            }
        });
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_ attributes are not applied and
        // RecyclerView supplies its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, null);
        return new GenreViewHolder(view);
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        public GenreViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_item_genre_title);
        }
    }

}
