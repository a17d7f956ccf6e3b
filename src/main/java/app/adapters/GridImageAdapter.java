/*
 * Fills a grid of poster cards from CommonModels items, showing title, IMDb text, release date and
 * a Persian badge. For "tvseries" items it also shows two extra thumbnails and possibly a
 * new-episode badge. A tapped poster opens DetailsActivity with the item's type and id. The seen
 * badge is set by looking up the item's id in the list Hawk stores under "poster_watch". The
 * watched flag and watchedIds list are fields shared by all binds, so each bind resets watched
 * before computing it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;

public class GridImageAdapter extends RecyclerView.Adapter {

    List items;
    Context context;
    /**
     * Scratch result of the seen lookup for the card being bound; it only has meaning within one
     * onBindViewHolder call.
     */
    Boolean watched;
    /**
     * Gets one "0" appended on every bind, and is written to Hawk only when "poster_watch" has no
     * stored value.
     */
    List watchedIds = new ArrayList();

    public class GridImageViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView thumbnailOne, thumbnailTwo, poster, seenBadge;
        TextView titleText, qualityText, releaseDateText;
        RelativeLayout newEpisodeBadge;
        ImageView persianBadge;

        public GridImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            poster = itemView.findViewById(R.id.image);
            seenBadge = itemView.findViewById(R.id.seen);
            thumbnailOne = itemView.findViewById(R.id.image2);
            thumbnailTwo = itemView.findViewById(R.id.image3);
            titleText = itemView.findViewById(R.id.name);
            newEpisodeBadge = itemView.findViewById(R.id.new_episode);
            qualityText = itemView.findViewById(R.id.quality_tv);
            releaseDateText = itemView.findViewById(R.id.release_date_tv);
            persianBadge = itemView.findViewById(R.id.is_persian);
        }
    }

    public GridImageAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    /**
     * DetailsActivity receives only the item's video type and id. NEW_TASK allows context to be a
     * non-Activity, and CLEAR_TOP reuses an existing DetailsActivity in the task by clearing those
     * above it.
     */
    private void openDetails(CommonModels item, Bundle bndlanimation, View view) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("vType", item.getVideoType());
        intent.putExtra("id", item.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent, bndlanimation);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridImageViewHolder viewHolder = (GridImageViewHolder) holder;

        final CommonModels item = (CommonModels) items.get(position);

        // getimdb and getisPersian must not return null, since trim and equals are called on their
        // results directly; the IMDb text is shown trimmed, with no suffix.
        viewHolder.qualityText.setText(item.getimdb().trim());
        viewHolder.releaseDateText.setText(item.getReleaseDate());
        viewHolder.titleText.setText(item.getTitle());
        // Only the exact string "true" shows the badge; "TRUE" or "1" hide it.
        if (item.getisPersian().equals("true")) {
            viewHolder.persianBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.persianBadge.setVisibility(View.GONE);
        }
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so the same URL loaded again for the thumbnails below can be read from cache.
        Glide.with(context)
                .load(item.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.poster);


        // Hidden first because holders are recycled. A card that showed the badge for an earlier
        // series must hide it unless this item qualifies, including when the date is missing or
        // fails to parse.
        viewHolder.newEpisodeBadge.setVisibility(View.GONE);
        // Both thumbnails load the same image URL as the main poster.
        if (item.getVideoType().equals("tvseries")) {
            viewHolder.thumbnailOne.setVisibility(View.VISIBLE);
            viewHolder.thumbnailTwo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.thumbnailOne);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.thumbnailTwo);
            if (item.getlast_ep_added() != null) {
                String last_episode_added = item.getlast_ep_added();
                // Expects day-month-year separated by dashes. Any other shape throws
                // ParseException, which is only logged, leaving addedDate null and the badge
                // hidden.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date addedDate = null;
                final Date now = Calendar.getInstance().getTime();
                try {
                    addedDate = dateFormat.parse(last_episode_added);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (addedDate != null) {
                    // show the new-episode badge when the last episode was added recently
                    long diff = Math.abs(addedDate.getTime() - now.getTime());
                    // Math.abs makes a future date count the same as a past one. TimeUnit
                    // truncates to whole days: added 1.9 days ago gives 1 + 1 = 2 and shows the
                    // badge, while exactly 2 days gives 2 + 1 = 3 and hides it. In effect the
                    // badge shows within two days either side of now.
                    long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
                    if (diffDays < 3) {
                        viewHolder.newEpisodeBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.newEpisodeBadge.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Non-series cards hide the thumbnails, which a recycled series card may have left
            // visible.
            viewHolder.thumbnailOne.setVisibility(View.GONE);
            viewHolder.thumbnailTwo.setVisibility(View.GONE);
        }

        //click effect
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
        // The lambda captures this bind's item and bundle, so each rebind replaces the listener
        // with one for the new item.
        viewHolder.poster.setOnClickListener(view -> openDetails(item, bndlanimation, view));
        watchedIds.add("0");
        watched = false;
        // A null result means nothing has been stored under this key yet.
        List<String> savedWatchList = Hawk.get("poster_watch");
        if (savedWatchList != null) {
            for (int i = 0; i < savedWatchList.size(); i++) {
                // The loop keeps scanning after a match; inside it, watched can only change from
                // false to true.
                if (savedWatchList.get(i).equals(item.getId())) {
                    watched = true;
                }
            }
        } else {
            // Seeds the key so later binds find a stored list; on this bind the card stays unseen.
            Hawk.put("poster_watch", watchedIds);
        }

        // Both branches set visibility so a recycled card never keeps the previous item's seen
        // badge.
        if (watched) {
            viewHolder.seenBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.seenBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_image_series, parent,
                        false);
        return new GridImageViewHolder(view);
    }
}
