/*
 * Shows category items from a list of CommonModels in one of three card layouts picked by
 * layoutType: "home", "home2", or any other value. Tapping a card opens ItemMovieActivity with the
 * item's id and title plus the adapter's type and typeLoad strings, using a slide animation. Cover
 * images load only for layouts other than "home", and the view holder looks up the cover view
 * under the same test, so the two checks must change together.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.utils.MyAppClass;

public class GenreAdapter  extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {



    private Context context;
    private List genres;
    private String type;

    private String layoutType;

    private int scrollPosition = 0;
    private int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Set to false by the scroll listener on the first scroll-state change and never set back to
     * true in this class.
     */
    private boolean autoScrollEnabled = true;
    private int spanCount = 2;
    /**
     * Passed to ItemMovieActivity as the "type_load" extra on every tap.
     */
    private final String typeLoad;


    public GenreAdapter(Context context, List genres, String type, String layoutType, String typeLoad){

        this.context = context;
        this.genres = genres;
        this.type = type;
        this.layoutType = layoutType;
        this.typeLoad = typeLoad;



    }


    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Exact, case-sensitive matches, so "Home" falls through to layout_genre_item_2; a null
        // layoutType throws here.
        if(layoutType.equals("home")){

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_genre_item, parent, false);
        }
        else if(layoutType.equals("home2")){

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_genre_item_3, parent, false);
        }
        else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_genre_item_2, parent, false);

        }

        return new GenreViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return genres.size();
    }



    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {


        // Each attach adds a new listener, and this class never removes it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                autoScrollEnabled = false;

                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(final GenreViewHolder viewHolder, final int position) {
        bindGenre(viewHolder, position);
    }


    public void bindGenre(GenreViewHolder viewHolder, int position){
        final CommonModels genre = (CommonModels) genres.get(position);

        // A null entry gets no title and no click listener, so a recycled holder keeps whatever it
        // showed before.
        if(genre != null){
            viewHolder.genreName.setText(genre.getTitle());

            viewHolder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemMovieActivity.class);
                    intent.putExtra("id", genre.getId());
                    intent.putExtra("title", genre.getTitle());
                    intent.putExtra("type", type);
                    intent.putExtra("type_load", typeLoad);
                    // The context is cast to Activity, so an adapter built with a non-Activity
                    // context throws ClassCastException when a card is tapped.
                    Bundle b = ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                    context.startActivity(intent, b);
                }
            });


        }

        if(!layoutType.equals("home")){

            // Glide is tied to the application context here, so these loads follow the
            // application's lifetime rather than the screen's.
            com.bumptech.glide.Glide.with(MyAppClass.getAppContext()).load(genre.getImageUrl()).into(viewHolder.coverImage);

        }

    }



    public class GenreViewHolder extends RecyclerView.ViewHolder {


        TextView genreName;
        ImageView coverImage;
        RelativeLayout background;

        public GenreViewHolder(View itemView) {
            super(itemView);


            genreName = itemView.findViewById(R.id.genre_name_tv);

            background = itemView.findViewById(R.id.backcolors);

            // For "home" coverImage stays null, which is why binding skips the image load for that
            // layout.
            if(!layoutType.equals("home")){
                coverImage = itemView.findViewById(R.id.longcover);
            }


        }

    }
}
