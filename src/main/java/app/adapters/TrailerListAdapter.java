/*
 * Shows trailer entries as rows with a trimmed title, a poster and, in the "list" style, a trimmed
 * brief text, and opens TrailerActivity when a row is tapped. The type string picks the layout
 * ("home" or any other) and travels with the tap as an extra. The row position goes along as a
 * string, so the receiving screen gets an index and a style rather than the trailer itself. The
 * context must be a MainActivity: onCreateViewHolder casts it for every row, and the click handler
 * starts the activity and builds the transition from it.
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

import com.bumptech.glide.Glide;

import java.util.List;

import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.TrailerActivity;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.utils.MyAppClass;

public class TrailerListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; binding casts each element to CommonModels.
     */
    private final List items;

    private final Context context;

    String type;
    /**
     * Reassigned from context on every onCreateViewHolder call.
     */
    MainActivity mainActivity;

    public TrailerListAdapter(Context context, List<CommonModels> items, String type) {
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
        bindTrailer((TrailerViewHolder) holder, position);
    }

    public void bindTrailer(TrailerViewHolder holder, final int position) {
        final CommonModels trailer = (CommonModels) items.get(position);
        if (trailer != null) {
            // getTitle, and in list mode getBrief, must return non-null because trim is called on
            // them.
            holder.title.setText(trailer.getTitle().trim());
            // Only "list" fills the brief text; in other modes releaseDate is left as the layout
            // defines it.
            if (type.equals("list")) {
                holder.releaseDate.setText(trailer.getBrief().trim());
            }
            Glide.with(MyAppClass.getAppContext())
                    .load(trailer.getImageUrl())
                    .placeholder(R.drawable.poster_placeholder)
                    .into(holder.poster);


            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrailerActivity.class);
                    // The index is sent as a String, e.g. position 3 arrives as "3", so the
                    // receiver must read it as a string extra.
                    intent.putExtra("position", String.valueOf(position));
                    intent.putExtra("type", type);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(((Activity) context), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    context.startActivity(intent, bndlanimation);
                }
            });
        }
    }

    @Override
    public TrailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // A context that is not a MainActivity throws ClassCastException here, before any row
        // exists.
        mainActivity = (MainActivity) context;
        if (type.equals("home"))
            view = LayoutInflater.from(context).inflate(R.layout.trailer_home_item,
                    parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.trailer_item,
                    parent, false);
        return new TrailerViewHolder(view);
    }

    public static class TrailerViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;
        TextView title;
        RelativeLayout container;
        TextView releaseDate;

        /**
         * Both trailer layouts are read with the same ids; release_date_tv is only written to in
         * list mode.
         */
        public TrailerViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.cast_iv);
            title = itemView.findViewById(R.id.crew_name_tv);
            releaseDate = itemView.findViewById(R.id.release_date_tv);
            container = itemView.findViewById(R.id.cast_crew_layout);

        }
    }
}
