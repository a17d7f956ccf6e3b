package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import app.account.SearchFragment3;

import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;

/**
 * The search tab's history row: each stored query (the title of a CommonModels) as a chip. A tap
 * searches it again; the chip's remove icon drops it from Hawk "last_search_list" and reloads the
 * row, which hides itself once the list is empty. The three labels name the row and are not read.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private final Context context;
    private final List items;

    public HistoryAdapter(Context context, List items, String type, String layoutType, String typeLoad) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Each item must be a CommonModels. Only its title is used, and that title is also the key
        // removed from the stored list.
        final String query = ((CommonModels) items.get(position)).getTitle();
        holder.query.setText(query);
        // The query is captured at bind time, so a recycled chip searches for the text it now
        // shows.
        holder.query.setOnClickListener(v -> SearchFragment3.setSearchText(query));
        holder.remove.setOnClickListener(v -> {
            // The list is written back to Hawk before the reload, so the rebuilt row and the next
            // app start both see the removal.
            SearchFragment3.lastSearchList.remove(query);
            Hawk.put("last_search_list", SearchFragment3.lastSearchList);
            SearchFragment3.loadSearchHistory();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView query;
        final ImageView remove;

        HistoryViewHolder(View itemView) {
            super(itemView);
            query = itemView.findViewById(R.id.history_query);
            remove = itemView.findViewById(R.id.history_remove);
        }
    }
}
