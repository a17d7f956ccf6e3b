/*
 * Lists live TV categories. Each row shows a title, a horizontal nested list of the category's
 * channels and a "more" button. Every bind gives the row's inner RecyclerView a new horizontal
 * LinearLayoutManager and a ChannelListAdapter in "home" mode over that category's channels. The
 * more button opens ItemTVActivity for the category with type "TV", started from the application
 * context.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.ItemTVActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.network.model.LiveTvCategory;
import org.selsaza.movie.utils.MyAppClass;

public class LiveTvCategoryAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;

    public LiveTvCategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LiveTvCategoryViewHolder)holder, position);
    }

    public void bindItem(final LiveTvCategoryViewHolder viewHolder, int position) {

        // A null entry skips binding, so a recycled row keeps its previous category's channels and
        // click target.
        final LiveTvCategory item = (LiveTvCategory) items.get(position);
        if (item != null) {

            viewHolder.nameText.setText(item.getTitle());

            // A new layout manager is needed for each bind, because one LayoutManager instance
            // cannot be attached to two RecyclerViews and recycled rows each need their own.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            ChannelListAdapter channelListAdapter
                    = new ChannelListAdapter(context, item.getChannels(), "home");

            viewHolder.channelsRecyclerView.setLayoutManager(layoutManager);
            viewHolder.channelsRecyclerView.setAdapter(channelListAdapter);
            // Declares that the inner list's own size does not depend on its content, so adapter
            // changes skip relaying it out fully.
            viewHolder.channelsRecyclerView.setHasFixedSize(true);

            viewHolder.moreButton.setOnClickListener(view -> openCategory(item, view));
        }
    }

    /**
     * Static and built only from the item, so it holds no adapter or activity reference.
     */
    private static void openCategory(LiveTvCategory item, View view) {

        Intent i_all = new Intent(MyAppClass.getAppContext(), ItemTVActivity.class);

        i_all.putExtra("id", item.getLiveTvCategoryId());
        i_all.putExtra("title", item.getTitle());
        i_all.putExtra("type", "TV");

        // NEW_TASK is required because the application context is not an Activity.
        i_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle();

        MyAppClass.getAppContext().startActivity(i_all, bndlanimation);
    }

    @Override
    public LiveTvCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's context rather than the parent's, taking layout params from
        // parent without attaching the view, since RecyclerView adds it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_livetv_category_item, parent,
                        false);
        return new LiveTvCategoryViewHolder(view);
    }

    public class LiveTvCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, moreButton;
        RecyclerView channelsRecyclerView;

        public LiveTvCategoryViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            moreButton = itemView.findViewById(R.id.btn_more);
            channelsRecyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
