/*
 * Lists a title's servers as cards in a DetailsActivity. The layout and behaviour depend on
 * viewType: "download", "tv" or "server". In "tv" mode, binding row 0 starts playback of that
 * server. In "server" mode, a card shows a seen icon when its id is in the Hawk list
 * "movie_watch", and clicks go to ServerClickListener. That listener can start a WatchTimer, which
 * later adds the id to the same list. In "download" mode, a click builds an EpiModel from the
 * server item and opens the activity's download dialog.
 */
package app.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;

public class ServerAdapter extends RecyclerView.Adapter {

    List items = new ArrayList<>();
    Context context;
    DetailsActivity activity;
    /**
     * Shared with ServerClickListener, which restores the card stored here and then replaces it
     * with the clicked one.
     */
    final ServerAdapter.ServerViewHolder[] playingHolder = {null};
    private ServerAdapter.ServerViewHolder lastHolder;

    ServerSelectListener selectListener;
    List watchedList = new ArrayList();
    List watchList = new ArrayList();

    /**
     * Adapter-wide, so it holds the result for the most recently bound "server" row.
     * ServerClickListener reads this value.
     */
    Boolean isWatched;
    String viewType;

    public interface ServerSelectListener{
        void onServerClick( View v, CommonModels modelItem, int position, ServerAdapter.ServerViewHolder holder);

        void onStreamUrlSelected(String streamUrl);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. waitTimer is per card and is
     * cancelled when another card is chosen.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder  {

        public TextView name;
        public CardView card;
        public ImageView seenIcon;
        CountDownTimer waitTimer;


        public ServerViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            card = v.findViewById(R.id.card_view_home);
            seenIcon = v.findViewById(R.id.seen);

        }
    }



    public ServerAdapter(Context context, List items,String viewType) {
        this.items = items;
        this.context = context;
        this.viewType=viewType;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activity = (DetailsActivity) context;
        View view;
        // Download mode uses its own card layout; every other viewType shares one layout.
        if (this.viewType.equals("download")){

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_server_down, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_server_two, parent, false);
        }



        return new ServerViewHolder(view);
    }

    public void setSelectListener(ServerSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindServer((ServerViewHolder) holder, position);
    }

    /**
     * Greys out the card's title and cancels its pending watch timer, so a server left before the
     * timer ends is not marked watched.
     */
    public void resetHolder(ServerViewHolder playingHolder, int lastPosition) {
        if (playingHolder != null) {
            playingHolder.name.setTextColor(context.getResources().getColor(R.color.grey_60));
            if (playingHolder.waitTimer!= null)
                playingHolder.waitTimer.cancel();
        }
    }

    public void bindServer(ServerAdapter.ServerViewHolder holder,int position){
        CommonModels model = (CommonModels) items.get(position);
        holder.name.setText(model.getTitle());

        // Runs on every bind of row 0 in "tv" mode, so rebinding that row restarts playback of the
        // first server.
        if (position == 0 && viewType.equals("tv")) {
            lastHolder = holder;
            // Start streaming the first URL
            ((DetailsActivity) context).startPlayback(model.getStremURL(),model.getServerType(),context,model.getId());
            holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((DetailsActivity) context).setSourceType(model.getServerType());

            if (selectListener != null) {
                selectListener.onStreamUrlSelected(model.getStremURL());
            }
        }

        if (viewType.equals("server")){

            // Scans the whole stored list for this model's id. If no list exists yet, "0" is
            // stored as a placeholder, so WatchTimer can later read a non-null list.
            List savedWatchList = Hawk.get("movie_watch");
            isWatched = false;
            if (savedWatchList!= null) {
                for (int i = 0; i < savedWatchList.size(); i++) {
                    if (((String) savedWatchList.get(i)).equals(model.getId())) {
                        isWatched = true;
                    }
                }
            }else{
                watchList.add("0");
                Hawk.put("movie_watch",watchList);
            }
            if (isWatched) {
                holder.seenIcon.setVisibility(View.VISIBLE);
            }else{
                holder.seenIcon.setVisibility(View.GONE);
            }
        }

        if (viewType.equals("server")) {
            holder.card.setOnClickListener(new ServerClickListener(this,position,holder,model));

        }else if(viewType.equals("download")){

            // Does nothing unless a select listener is set, even though the listener is not called
            // here. Embed servers only get a message.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        if (model.getServerType().equals("embed")){
                            new MessageDialog(MyAppClass.getAppContext()).show("این فایل قابل دانلود نیست.");
                        }else {
                            if (model.getdownload_url() != null) {
                                // Adapts the server item into the EpiModel shape the download
                                // dialog expects. The dialog key is tvName_title.
                                EpiModel episode = new EpiModel();
                                episode.setSeson("");
                                episode.setEpi("_" + model.getTitle());
                                episode.setid(model.getId());
                                episode.setserial(model.getTvName());
                                episode.setEnableDownload("1");
                                episode.setStreamURL(model.getStremURL());
                                episode.setServerType("mp4");
                                episode.setImageUrl(model.getImageUrl());
                                episode.setSubtitleList(model.getListSub());
                                episode.settumbnail(model.getImageUrl());
                                episode.setghofl(model.getIsPaid());
                                episode.setdescription(model.getdescription());
                                activity.showDownloadDialog(model.getTvName()+"_"+ model.getTitle(), model.getStremURL(), episode);
                            }
                        }
                    }

                }
            });
        }
    }

}
