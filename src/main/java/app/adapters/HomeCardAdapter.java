/*
 * Builds home-screen cards for CommonModels items, with the layout and bound fields chosen by the
 * type string. "main" inflates the series card layout and every other type the filmnama layout.
 * "second" adds a justified description, and "filmnama" adds runtime and genre text. Each bind
 * fills text, poster, Persian badge, series thumbnails and the new-episode badge, then wires the
 * click area to DetailsActivity with the item's details as extras. The seen badge comes from the
 * id list Hawk stores under "poster_watch". The view holder reads type, so it must be set before
 * any holder is created, which the constructor ensures.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import org.selsaza.movie.utils.MyAppClass;

public class HomeCardAdapter extends RecyclerView.Adapter {
    /**
     * Selects the layout and which optional fields are bound; it is compared with equals, so it
     * must not be null.
     */
    String type;
    private List items = new ArrayList();
    private Context context;

    private int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Cleared on the first scroll state change after attachment and never set back to true.
     */
    private boolean initialLoad = true;
    private int columns = 2;

    public class HomeCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster, thumbnailOne, thumbnailTwo, seenBadge, completedBadge ;
        public TextView genresText, runtimeText, titleText, descText, qualityText, releaseDateText;
        public RelativeLayout clickArea, newEpisodeBadge;
        public ImageView persianBadge;

        public HomeCardViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.image);
            thumbnailOne = view.findViewById(R.id.image2);
            thumbnailTwo = view.findViewById(R.id.image3);
            seenBadge = view.findViewById(R.id.seen);
            titleText = view.findViewById(R.id.name);
            newEpisodeBadge = view.findViewById(R.id.new_episode);
            completedBadge = view.findViewById(R.id.completedic);
            clickArea = view.findViewById(R.id.clickd);
            descText = view.findViewById(R.id.desc);
            qualityText = view.findViewById(R.id.quality_tv);
            persianBadge = view.findViewById(R.id.is_persian);
            releaseDateText = view.findViewById(R.id.release_date_tv);
            // Runtime and genre views are looked up only for "filmnama". bindItem touches them
            // under the same test, so for other types they stay null and are not used.
            if (type.equals("filmnama")) {
                runtimeText = view.findViewById(R.id.runtime);
                genresText = view.findViewById(R.id.genres);
            }
        }
    }
    public HomeCardAdapter(Context context, List items, String type) {
        this.items = items;
        this.context = context;
        this.type = type;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A new listener is added each time the adapter attaches to a RecyclerView; all it does is
        // clear initialLoad.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                initialLoad = false;
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HomeCardViewHolder)holder, position);
    }

    /**
     * Shared by every bind. watched is reset on each call, and watchedIds gains one "0" per bind
     * but is stored only when "poster_watch" holds nothing.
     */
    Boolean watched;
    List watchedIds = new ArrayList();
    public void bindItem(final HomeCardViewHolder viewHolder, int position) {
        final CommonModels item = (CommonModels) items.get(position);

        //set texts
        viewHolder.titleText.setText(item.getTitle());
        // Only "second" cards fill the description. Inter-word justification exists from API 26
        // (O), so older devices show the text unjustified.
        if (type.equals("second")) {
            viewHolder.descText.setText(item.getdescription());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                viewHolder.descText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }
        // Only the exact string "true" shows the badge; getisPersian must not return null.
        if (item.getisPersian().equals("true")) {
            viewHolder.persianBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.persianBadge.setVisibility(View.GONE);
        }
        // Hidden before the series check, so recycled cards, non-series items and dates that fail
        // to parse all end with the badge hidden.
        viewHolder.newEpisodeBadge.setVisibility(View.GONE);
        // Loaded through the application context, so the request is not tied to the activity's
        // lifecycle.
        Glide.with(MyAppClass.getAppContext())
                .load(item.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(viewHolder.poster);
        if (item.getVideoType().equals("tvseries")) {
            if (item.getlast_ep_added() != null) {
                String last_episode_added = item.getlast_ep_added();
                // Expects day-month-year separated by dashes. A ParseException is only logged and
                // leaves addedDate null.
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
                    // The absolute difference is truncated to whole days and then 1 is added. An
                    // episode added 1.5 days ago gives 1 + 1 = 2 and shows the badge; one added 2
                    // days ago gives 3 and hides it. Dates ahead of now are treated the same way.
                    long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
                    if (diffDays < 3) {
                        viewHolder.newEpisodeBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.newEpisodeBadge.setVisibility(View.GONE);
                    }
                }
            }
            // Both thumbnails show the same URL as the poster.
            viewHolder.thumbnailOne.setVisibility(View.VISIBLE);
            viewHolder.thumbnailTwo.setVisibility(View.VISIBLE);
            Glide.with(MyAppClass.getAppContext())
                    .load(item.getImageUrl())
                    .into(viewHolder.thumbnailOne);
            Glide.with(MyAppClass.getAppContext())
                    .load(item.getImageUrl())
                    .into(viewHolder.thumbnailTwo);

        } else {
            viewHolder.thumbnailOne.setVisibility(View.GONE);
            viewHolder.thumbnailTwo.setVisibility(View.GONE);
        }
        String imdbWithoutSpaces = item.getimdb().trim();
        // Shows the trimmed value plus "/10", so " 7.5 " becomes "7.5/10"; getimdb must not return
        // null.
        viewHolder.qualityText.setText(imdbWithoutSpaces+"/10");
        viewHolder.releaseDateText.setText(item.getReleaseDate());
        // Same test as in the holder, which is the only case where runtimeText and genresText were
        // found.
        if (type.equals("filmnama")) {
            viewHolder.runtimeText.setText(item.getruntime());
            viewHolder.genresText.setText(item.getslug());
        }
        //click effect
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides type and id, the intent carries title, image and poster URLs, server
                // type, date, rating, description, slug (as anime_jp_name), runtime and view
                // count.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("vType", item.getVideoType());
                intent.putExtra("id", item.getId());
                intent.putExtra("anime_title", item.getTitle());
                intent.putExtra("anime_img", item.getImageUrl());
                intent.putExtra("anime_Poster", item.getPosterUrl());
                intent.putExtra("anime_Type", item.getServerType());
                intent.putExtra("anime_Date", item.getReleaseDate());
                intent.putExtra("anime_imdb", item.getimdb());
                intent.putExtra("anime_description",item.getdescription());
                intent.putExtra("anime_jp_name",item.getslug());
                intent.putExtra("anime_runtime",item.getruntime());
                intent.putExtra("anime_total_view", item.gettotal_view());
                // Unlike the other adapters, NEW_TASK is not set here, so the start needs an
                // Activity context, matching the cast below.
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left,R.anim.slide_out_right).toBundle();
                context.startActivity(intent, bndlanimation);

            }
        });

        watchedIds.add("0");
        watched = false;
        // Null when the key has never been written; in that case watchedIds is stored so later
        // binds find a list.
        List<String> savedWatchList = Hawk.get("poster_watch");
        // The completed badge is hidden on every bind; nothing in this adapter shows it.
        viewHolder.completedBadge.setVisibility(View.GONE);
        if (savedWatchList != null) {
            // Scanning continues after a match; watched can only become true here.
            for (int i = 0; i < savedWatchList.size(); i++) {
                if (savedWatchList.get(i).equals(item.getId())) {
                    watched = true;
                }
            }
        } else {
            Hawk.put("poster_watch", watchedIds);
        }
        // Both branches set visibility so a recycled card drops the previous item's seen badge.
        if (watched) {
            viewHolder.seenBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.seenBadge.setVisibility(View.GONE);
        }

    }
    @Override
    public HomeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only "main" uses card_home_view_series; every other type, "second" included, uses the
        // filmnama layout.
        if (type.equals("main")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_home_view_series, parent,
                            false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_home_view_filmnama, parent,
                            false);
        }

        return new HomeCardViewHolder(view);
    }
}
