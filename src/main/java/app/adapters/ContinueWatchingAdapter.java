/*
 * Shows watch-history entries as cards with a poster, a title and a delete icon, bound by position
 * from the list passed to the constructor. Each bind wires two listeners. Tapping the card opens
 * DetailsActivity for that entry. Tapping the delete icon asks the activity-scoped
 * WatchHistoryViewModel to delete it. The adapter neither removes the entry from its own list nor
 * calls a notify method, so what the screen shows next depends on the list it was given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.utils.MyAppClass;

public class ContinueWatchingAdapter extends RecyclerView.Adapter {

    /**
     * Looked up again on every delete tap rather than set in the constructor, so it stays null
     * until the first delete.
     */
    WatchHistoryViewModel viewModel;
    private Context context;
    /**
     * Replaced by the constructor's list, which is kept as the same reference; getItemCount and
     * bindItem read it directly.
     */
    private List items = new ArrayList<>();
    private int selectedPosition = RecyclerView.NO_POSITION;

    public class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView posterImage, deleteButton;
        private RelativeLayout parentLayout;

        public ContinueWatchingViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.name);
            // Marking the title selected is what lets a TextView set up for marquee scroll a long
            // title; without it the text stays still.
            titleText.setSelected(true);
            posterImage = view.findViewById(R.id.image);
            parentLayout = view.findViewById(R.id.lyt_parent);
            deleteButton = view.findViewById(R.id.delete);
        }
    }

    public ContinueWatchingAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ContinueWatchingViewHolder)holder, position);
    }

    public void bindItem(final ContinueWatchingViewHolder viewHolder, int position) {

        // Entries are cast to WatchHistoryItem, so the list must hold only that type. A null entry
        // leaves the recycled card with whatever text, image and listeners it had before.
        final WatchHistoryItem item = (WatchHistoryItem) items.get(position);
        if (item != null) {

            viewHolder.titleText.setText(item.name);
            // Glide is tied to the application context rather than the card's activity, so the
            // load is not cancelled when that activity stops; the placeholder shows while it
            // loads.
            Glide.with(MyAppClass.getAppContext())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.poster_placeholder)
                    .into(viewHolder.posterImage);


            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Handle opening the details page here
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("vType", item.vType);
                    intent.putExtra("id", item.getContentId());
                    // NEW_TASK lets the start succeed even when context is not an Activity.
                    // CLEAR_TOP reuses an existing DetailsActivity in the task by clearing the
                    // activities above it, instead of stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left,R.anim.slide_out_right).toBundle();
                    context.startActivity(intent, bndlanimation);

                }
            });

            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Handle delete here
                    viewModel = ViewModelProviders.of((FragmentActivity) view.getContext()).get(WatchHistoryViewModel.class);
                    // A new item is built from the tapped entry's id, name, image and type, with 0
                    // progress, 0 time, an empty string and "mp4" for the other arguments. delete
                    // receives this copy, not the bound object.
                    WatchHistoryItem watchHistoryItem = new WatchHistoryItem(item.getContentId(), item.name, item.getImageUrl(), 0.0f, 0L, "", "mp4", item.vType);
                    viewModel.delete(watchHistoryItem);

                }
            });
        }
    }

    @Override
    public ContinueWatchingAdapter.ContinueWatchingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_continue_watching, parent,
                        false);
        return new ContinueWatchingViewHolder(view);
    }


}
