/*
 * Turns a list of CommonModel entries into grid cells, each inflated from the search-movie layout.
 * The adapter keeps the caller's list itself, so changes to that list show once the caller
 * notifies the adapter. A tap on any cell passes that cell's model to whatever listener is set at
 * the moment of the tap.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.network.model.CommonModel;

/**
 * The search results grid: each title's poster and name; a tap goes to the fragment's listener.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CommonModel commonModel);
    }

    /**
     * Untyped list: each element is cast to CommonModel when bound, so the list must hold only
     * CommonModel objects.
     */
    private final List items;
    private final Context context;
    /**
     * Set after construction through setOnItemClickListener, and read only when a cell is tapped,
     * not when it is bound.
     */
    private OnItemClickListener listener;

    public MovieAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        // Final so the click lambda keeps this row's model and does not look up a position again
        // later, after the list or the row has changed.
        final CommonModel movie = (CommonModel) items.get(position);
        holder.name.setText(movie.getTitle());
        // Glide shows the placeholder poster until the thumbnail loads.
        Glide.with(context).load(movie.getThumbnailUrl()).placeholder(R.drawable.poster_placeholder).into(holder.poster);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(movie));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MovieViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        MovieViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
