/*
 * Handles a click on a "server" card. It tells the adapter's select listener, then shows player
 * controls for non-embed sources. Next it moves the playing highlight from the previous card to
 * this one and sets the episode title with an empty season. Finally, in server mode when the row
 * was not yet watched, it starts a WatchTimer for this card.
 */
package app.adapters;

import android.view.View;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.models.CommonModels;

class ServerClickListener implements View.OnClickListener {
    final ServerAdapter adapter;
    final int position;
    final ServerAdapter.ServerViewHolder holder;
    final CommonModels model;

    ServerClickListener(ServerAdapter adapter, int position, ServerAdapter.ServerViewHolder holder, CommonModels model) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            // The item is read again from adapter.items by position. The server type and title
            // below come from the model captured at bind time.
            adapter.selectListener.onServerClick(v, (CommonModels) adapter.items.get(position), position, holder);

            if (!model.getServerType().equals("embed")) {
                ((DetailsActivity) adapter.context).showControls();
            }

            // Cancels the old card's timer before this card takes over playingHolder.
            adapter.resetHolder(adapter.playingHolder[0], position);
            adapter.playingHolder[0] = holder;

            ((DetailsActivity) adapter.context).setEpisodeInfo(model.getTitle(),"");

            if (adapter.viewType.equals("server")) {
                 if (!adapter.isWatched) {
                    // Cancelling first means a repeat click restarts the countdown rather than
                    // stacking a second timer.
                    if (holder.waitTimer!= null)
                        holder.waitTimer.cancel();

                    // Mark the server as watched after five minutes
                    holder.waitTimer = new WatchTimer(ServerClickListener.this, 30000*10, 1000).start();

                    }
                }
            }
        }

}
