/*
 * Lists live TV channels as rows of name and thumbnail and starts playback when a row is tapped.
 * The type string fixed at construction picks one layout for every row: "page", "home", or any
 * other value for the search layout. Binding fills the row and attaches a listener that hands that
 * row's channel to playChannel. playChannel picks a web player for embedded streams and the native
 * player for the rest, and launches it from the application context.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.selsaza.movie.PlayerActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.WebPlayActivity;
import org.selsaza.movie.network.model.Channel;
import org.selsaza.movie.utils.MyAppClass;

public class ChannelListAdapter extends RecyclerView.Adapter {


    private Context context;

    /**
     * Raw list; each bind casts its element back to Channel.
     */
    private List channels;

    String type;

    private int selectedIndex = RecyclerView.NO_POSITION;

    // Constructor for initialization
    public ChannelListAdapter(Context context, List<Channel> channels, String type) {
        this.context = context;
        this.channels = channels;
        this.type = type;
    }


    /**
     * Static, so it needs no adapter state: everything it uses comes from the channel and the
     * application context. getStreamFrom must return non-null, since equals is called on it.
     */
    private static void playChannel(Channel channel, View view) {
        Intent intent;
        // An embedded stream only needs its URL for the web player; every other source value is
        // passed on as stream_Type together with the stream URL and channel name as title.
        if (channel.getStreamFrom().equals("embed")) {

            intent = new Intent(MyAppClass.getAppContext(), WebPlayActivity.class);
            intent.putExtra("url", channel.getStreamUrl());
        } else {
            intent = new Intent(MyAppClass.getAppContext(), PlayerActivity.class);
            intent.putExtra("stream_Type", channel.getStreamFrom());
            intent.putExtra("stream_url", channel.getStreamUrl());
            intent.putExtra("stream_title", channel.getTvName());
        }

        // Needed because the start goes through the application context, which is not an Activity;
        // Android refuses to start an activity from such a context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Custom slide-in and slide-out transition, passed as start options.
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
        MyAppClass.getAppContext().startActivity(intent, bndlanimation);

    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; all three layouts must carry
     * the name, image and lyt_parent_new ids.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView image;
        RelativeLayout parent;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            parent = itemView.findViewById(R.id.lyt_parent_new);
        }
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannel((ChannelViewHolder) holder, position);
    }

    public void bindChannel(ChannelViewHolder holder, final int position) {

        // A null entry skips filling, so a recycled row keeps its previous name and thumbnail.
        Channel channel = (Channel) channels.get(position);
        if (channel != null) {
            holder.name.setText(channel.getTvName());
            // Unlike playChannel, Glide here uses the adapter's context, so the load is tied to
            // that context's lifecycle.
            Glide.with(context)
                    .load(channel.getThumbnailUrl())
                    .placeholder(R.drawable.poster_placeholder)
                    .into(holder.image);


        }

        // The lambda captures this bind's channel, so a recycled row plays the channel it was last
        // bound to.
        holder.parent.setOnClickListener((view) -> playChannel(channel, view));

    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is not consulted; every row of one adapter gets the same layout,
        // chosen by type.
        View view = null;

        if (type.equals("page")) {
            view = LayoutInflater.from(context).inflate(R.layout.card_live_tv,
                    parent, false);

        } else if (type.equals("home")) {
            view = LayoutInflater.from(context).inflate(R.layout.card_live_tv_home,
                    parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cars_channels_search,
                    parent, false);
        }

        return new ChannelViewHolder(view);

    }
}
