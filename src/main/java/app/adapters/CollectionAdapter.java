/*
 * Shows each Collection as one row with its name, description, cover image and a horizontal strip
 * of its videos. Binding copies each video of the collection into a CommonModels record and hands
 * the list to a new HomeCardAdapter in "main" mode. The row's see-collection button opens
 * ItemMovieActivity with the collection id, a prefixed title and type "collection". The adapter
 * keeps the list reference it was given and reads collections from it by position only at bind
 * time.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.Collection;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.utils.MyAppClass;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    /**
     * Raw list; every element must be a Collection, because bindCollection casts each one.
     */
    List collections;
    Context context;


    /**
     * Stores both references as given, with no copy; the context is used later to build nested
     * adapters, load resources and start activities.
     */
    public CollectionAdapter(Context context, List collections ) {
        this.collections = collections;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is one row per collection.
        return collections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        bindCollection(holder, position);
    }

    /**
     * Rebuilds the nested video list and its adapter on every bind, so a recycled holder shows
     * only the current collection's videos.
     */
    public void bindCollection(CollectionViewHolder holder, int position) {

        // Elements must be Collection; the cast throws otherwise.
        Collection collection = (Collection) collections.get(position);

        // The list is new on each call, so models from an earlier bind never leak into this row.
        List<CommonModels> list = new ArrayList<>();

        for (int i = 0; i < collection.getvideos().size(); i++) {
            CommonModels model = new CommonModels();

            model.setImageUrl(collection.getvideos().get(i).getThumbnailUrl());
            model.setTitle(collection.getvideos().get(i).getTitle());
            model.setQuality(collection.getvideos().get(i).getVideoQuality());
            model.setimdb(collection.getvideos().get(i).getimdbrating());
            model.setReleaseDate(collection.getvideos().get(i).getRelease());
            // A value of "0" gives "movie", and any other value gives "tvseries". A null value
            // throws NullPointerException here.
            if (collection.getvideos().get(i).getIsTvseries().equals("0")) {
                model.setVideoType("movie");
            } else {
                model.setVideoType("tvseries");
            }
            model.setId(collection.getvideos().get(i).getVideosId());
            model.setisPersian(collection.getvideos().get(i).getisPersian());
            list.add(model);
        }

        // The nested adapter works only on the copied CommonModels, not on the collection's own
        // video objects.
        RecyclerView.Adapter adapter = new HomeCardAdapter(context, list, "main");
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        holder.recyclerView.setAdapter(adapter);

        // The all-collection button is hidden for every row in this adapter.
        holder.allCollectionButton.setVisibility(View.GONE);
        // The listener is replaced on each bind and captures this bind's collection, so a tap
        // always opens the collection currently shown in the row.
        holder.seeCollectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemMovieActivity.class);
                intent.putExtra("id", collection.getcollection_id());
                intent.putExtra("title","کالکشن "+collection.getname());
                intent.putExtra("type","collection");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Start activity with custom animation
                Bundle bnd = ActivityOptions.makeCustomAnimation(context,
                        R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                context.startActivity(intent, bnd);

            }
        });

        holder.collectionName.setText(collection.getname());
        holder.description.setText(collection.getDescription());
        // Glide is bound to the application context rather than an activity lifecycle. The
        // placeholder shows until the image loads or if it fails.
        Glide.with(MyAppClass.getAppContext()).load(collection.getimage_url()).placeholder(R.drawable.poster_placeholder).into(holder.collectionImage);
        // These two views are reused from a shared row layout: the title is hidden and the
        // director label gets fixed text.
        holder.title.setVisibility(View.GONE);
        holder.directorName.setText("کالکشن");
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.colection_lay, parent, false);

        return new CollectionViewHolder(v);
    }
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        public TextView seeCollectionButton, allCollectionButton;
        public TextView title, collectionName, description, directorName;
        ImageView collectionImage;

        public CollectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt1);
            directorName = view.findViewById(R.id.director_name);
            collectionName = view.findViewById(R.id.collection_name);

            recyclerView = view.findViewById(R.id.recyclerView_collection);
            description = view.findViewById(R.id.collection_desc);
            seeCollectionButton = view.findViewById(R.id.see_collection);
            allCollectionButton = view.findViewById(R.id.all_collection);
            collectionImage = view.findViewById(R.id.collection_img);
        }
    }
}
