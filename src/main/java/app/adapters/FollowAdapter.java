/*
 * Binds a list of CommonModels to follow-list cards in a RecyclerView, showing each item's title
 * and poster plus an optional date/time and update line, and two extra poster views for the
 * "tvseries" type. Each bind also subscribes the device to a Firebase Cloud Messaging topic named
 * "v" plus the item id, so the call repeats whenever a row is bound or rebound. Tapping a card
 * opens DetailsActivity with the item's video type and id, using a slide animation.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {

    Context context;
    List items = new ArrayList<>();
    /**
     * Raw list whose elements are cast to CommonModels when bound; its size is the item count, so
     * it must be set before the RecyclerView asks for items.
     */
    List models;

    public FollowAdapter(Context context, List models){
        this.models = models;
        this.context = context;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_follow_list, parent, false);
        return new FollowViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(final FollowViewHolder holder, int position) {

        final CommonModels model = (CommonModels) models.get(position);

        holder.nameText.setText(model.getTitle());

        // Both views are made visible first because a recycled holder may still have them hidden
        // from an earlier row; the checks below hide them again only when this row has no value.
        holder.updateText.setVisibility(View.VISIBLE);
        holder.dateTimeLayout.setVisibility(View.VISIBLE);



        Glide.with(context).load(model.getImageUrl()).placeholder(R.drawable.poster_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.poster);

        // For an item with id 42 the topic is "v42".
        FirebaseMessaging.getInstance().subscribeToTopic("v"+model.getId());


        // The date check is exact, while the update text is trimmed first: a value of "  " keeps
        // the date row visible but hides the update line.
        if(model.getdate_time().equals("")){
            holder.dateTimeLayout.setVisibility(View.GONE);
        }

        holder.dateTimeText.setText(model.getdate_time());

        if(model.getupdate_text().trim().equals("")){
            holder.updateText.setVisibility(View.GONE);
        }

        holder.updateText.setText(model.getupdate_text());

        // The type match is case-sensitive; the else branch hides the extra posters so a recycled
        // tvseries row does not show them for other types.
        if( model.getVideoType().equals("tvseries")){
            holder.posterFirst.setVisibility(View.VISIBLE);
            holder.posterSecond.setVisibility(View.VISIBLE);

            Glide.with(context).load(model.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.posterFirst);

            Glide.with(context).load(model.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.posterSecond);
        }
        else{
            holder.posterFirst.setVisibility(View.GONE);
            holder.posterSecond.setVisibility(View.GONE);
        }


        // A fresh animation bundle is built on every bind and captured by the click listener
        // below, which replaces any listener left on a recycled holder.
        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

        holder.clickArea.setOnClickListener(v -> openDetails(model, bundle, v));


    }

    private void openDetails(CommonModels model, Bundle bundle, View v){
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("vType", model.getVideoType());
        intent.putExtra("id", model.getId());

        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DetailsActivity in the task by finishing the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent, bundle);
    }





    public class FollowViewHolder extends RecyclerView.ViewHolder {
        TextView dateTimeText;
        TextView updateText;
        ImageView poster;
        ImageView posterFirst;
        ImageView posterSecond;
        TextView nameText;
        RelativeLayout clickArea;

        LinearLayout dateTimeLayout;
        View root;

        /**
         * Looks up the card's views once per inflated layout so binding only sets values; ids
         * missing from card_follow_list leave their fields null.
         */
        public FollowViewHolder(View itemView) {

            super(itemView);

            root = itemView;
            poster = itemView.findViewById(R.id.image);
            posterFirst = itemView.findViewById(R.id.image2);
            posterSecond = itemView.findViewById(R.id.image3);
            nameText = itemView.findViewById(R.id.name);
            dateTimeText = itemView.findViewById(R.id.date_time);
            dateTimeLayout = itemView.findViewById(R.id.date_time_lay);
            updateText = itemView.findViewById(R.id.update_text);
            clickArea = itemView.findViewById(R.id.clickd);

        }

    }
}
