/*
 * Shows cast and crew entries as rows with a trimmed name and a photo loaded by Glide, and hands a
 * tapped row to CastNavigator. The type string given at construction picks both the row layout and
 * the navigation path: "movie", "home", or any other value for the actors list. onCreateViewHolder
 * casts the context to the activity matching type and keeps it in a field. The click handlers set
 * during binding later read that field, so they rely on the holder having been created first, as
 * RecyclerView does.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.selsaza.movie.ActorsListActivity;
import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CastCrew;
import org.selsaza.movie.utils.CastNavigator;
import org.selsaza.movie.utils.MyAppClass;

public class CastCrewAdapter extends RecyclerView.Adapter {

    /**
     * Held as a raw list, so each bind casts its element back to CastCrew; the constructor only
     * accepts a List of CastCrew.
     */
    private final List items;

    private final Context context;

    String type;

    private int selectedIndex = RecyclerView.NO_POSITION;

    /**
     * Only the field matching type is assigned, in onCreateViewHolder, so the other two stay null
     * while type keeps its constructor value.
     */
    ActorsListActivity actorsListActivity;
    DetailsActivity detailsActivity;
    MainActivity mainActivity;

    public CastCrewAdapter(Context context, List<CastCrew> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCastCrew((CastCrewViewHolder) holder, position);
    }

    public void bindCastCrew(CastCrewViewHolder holder, final int position) {
        // A null entry skips all filling, so a recycled row keeps its previous name, photo and
        // click listener.
        final CastCrew castCrew = (CastCrew) items.get(position);
        if (castCrew != null) {
            // getName must return non-null, since trim is called on it directly.
            holder.name.setText(castCrew.getName().trim());
            // Glide is bound to the application context, so the request follows the app's
            // lifecycle rather than the hosting screen's; the user drawable shows while the image
            // loads.
            Glide.with(MyAppClass.getAppContext())
                    .load(castCrew.getImageUrl())
                    .placeholder(R.drawable.user)
                    .into(holder.photo);

            // The same type test as in onCreateViewHolder picks the listener, so each branch reads
            // the activity field its layout branch assigned; for example, type "movie" set
            // detailsActivity at creation and openMovieCast passes it on.
            if (type.equals("movie"))
                holder.container.setOnClickListener((view) -> openMovieCast(castCrew, view));
            else if (type.equals("home"))
                holder.container.setOnClickListener((view) -> openHomeCast(castCrew, view));
            else
                holder.container.setOnClickListener((view) -> openListCast(castCrew, view));
        }
    }

    private void openMovieCast(CastCrew data, View view) {
        // Forwards the person's id, name and image URL together with the details screen and a
        // "movie" tag.
        CastNavigator.openFromDetails(data.getId(), data.getName(), data.getImageUrl(), detailsActivity, "movie");

    }

    private void openHomeCast(CastCrew data, View view) {
        CastNavigator.openFromMain(data.getId(), data.getName(), data.getImageUrl(), mainActivity, "home");

    }

    /**
     * Uses the actors-list screen stored at creation; any type other than "movie" or "home" lands
     * here.
     */
    private void openListCast(CastCrew data, View view) {
        CastNavigator.openFromActorsList(data.getId(), data.getName(), data.getImageUrl(), actorsListActivity, "home");
    }

    @Override
    public CastCrewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // The cast throws ClassCastException if the adapter was built with a context that is not
        // the activity matching type.
        if (type.equals("movie")) {
            detailsActivity = (DetailsActivity) context;
            view = LayoutInflater.from(context).inflate(R.layout.layout_cast_crew_item_movie,
                    parent, false);

        } else if (type.equals("home")) {
            mainActivity = (MainActivity) context;
            view = LayoutInflater.from(context).inflate(R.layout.layout_cast_crew_item_home,
                    parent, false);
        } else {
            actorsListActivity = (ActorsListActivity) context;
            view = LayoutInflater.from(context).inflate(R.layout.layout_cast_crew_item_list,
                    parent, false);
        }
        return new CastCrewViewHolder(view);
    }

    /**
     * Looks up the photo, name and clickable container once per inflated row, so all three layouts
     * this adapter inflates need these ids.
     */
    public static class CastCrewViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView name;
        RelativeLayout container;

        public CastCrewViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.cast_iv);
            name = itemView.findViewById(R.id.crew_name_tv);
            container = itemView.findViewById(R.id.cast_crew_layout);

        }



    }
}
