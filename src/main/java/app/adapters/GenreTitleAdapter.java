/*
 * Shows a list of genre titles where exactly one is drawn in the accent color as the current
 * choice. Tapping a title passes a one-element list with that genre to HomeFragment.setBottomList.
 * The tap also turns the previously selected holder's text back to white and accents the tapped
 * one. The selectedHolder array is shared by every click listener, so each tap sees and replaces
 * the last selection. Binding position 0 highlights it and makes it the selection.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.HomeFragment;

import java.util.Collections;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.models.GenreModel;

public class GenreTitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    private String type;

    private String source;
    /**
     * Holds the highlighted holder, or null before position 0 is bound or any title is tapped.
     */
    final GenreTitleViewHolder[] selectedHolder = {null};

    public GenreTitleAdapter(Context context, List items, String type, String source) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.source = source;
    }

    /**
     * A null holder is ignored, which covers the first tap when nothing is selected yet.
     */
    private void resetHighlight(GenreTitleViewHolder holder) {
        if (holder != null) {
            holder.genreName.setTextColor(context.getResources().getColor(R.color.white));

        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTitle((GenreTitleViewHolder) holder, position);
    }

    public void bindTitle(GenreTitleViewHolder holder, int index) {
        GenreModel genre = (GenreModel) items.get(index);
        // A null genre skips the whole bind, so the holder keeps its previous text, color and
        // listener.
        if (genre != null) {


            holder.genreName.setText(genre.getName());
            // Every bind first resets the color to white, so a recycled holder does not keep an
            // old accent. Position 0 is then re-accented below.
            holder.genreName.setTextColor(context.getResources().getColor(R.color.white));
            holder.backgroundColors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Show the selected genre on the home screen
                        HomeFragment.setBottomList(Collections.singletonList(genre));

                        // Reset the highlight of the previously selected item
                        resetHighlight(selectedHolder[0]);

                        // Change the text color of the current item
                        holder.genreName.setTextColor(context.getResources().getColor(R.color.colorAccent));

                        // Update the selected item reference
                        selectedHolder[0] = holder;
            }
            });
            // Each bind of position 0 takes the selection, replacing whatever holder was stored
            // before.
            if (index == 0) {
                holder.genreName.setTextColor(context.getResources().getColor(R.color.colorAccent));
                selectedHolder[0] = holder;
            }
        }
    }

    @NonNull
    @Override
    public GenreTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_genre_title, parent, false);

        return new GenreTitleViewHolder(v);
    }
    /**
     * Inner class, because the constructor reads the adapter's source field. longCover is looked
     * up only when source is not "home" and stays null otherwise. A null source throws
     * NullPointerException.
     */
    public class GenreTitleViewHolder extends RecyclerView.ViewHolder {
        TextView genreName;
        ImageView longCover;
        RelativeLayout backgroundColors;

        public GenreTitleViewHolder(View view) {
            super(view);
            genreName = view.findViewById(R.id.genre_name_tv);
            backgroundColors = view.findViewById(R.id.backcolors);
            if (!source.equals("home")) {
                longCover = view.findViewById(R.id.longcover);
            }
        }
    }
}
