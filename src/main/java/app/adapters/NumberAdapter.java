/*
 * Shows a row of numbered buttons, labelled from 1 up to the list size, with one highlighted as
 * selected. On bind, the entry at initialSelection gets the highlight. A tap reports the tapped
 * position and the adapter's genreId to the listener, then moves the highlight from the previously
 * selected holder to the tapped one. Taps change nothing until setListener has been called.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.utils.MyAppClass;

public class NumberAdapter extends RecyclerView.Adapter {

    private final List items;
    private int selectedIndex = RecyclerView.NO_POSITION;
    private OnNumberSelectedListener listener;
    /**
     * A one-element array holding the holder that currently shows the highlight, so that a tap can
     * reset it before highlighting the new one.
     */
    final NumberAdapter.NumberViewHolder[] selectedHolder = {null};

    int genreId;
    int initialSelection;

    public interface OnNumberSelectedListener {
        void onNumberSelected(int position, int genreId);
    }

    public NumberAdapter(List items, int genreId, int initialSelection) {
        this.items = items;
        this.genreId = genreId;
        this.initialSelection = initialSelection;
    }

    /**
     * Puts a holder back to the plain background. A null holder, as before any selection, is
     * ignored.
     */
    private void unhighlight(NumberAdapter.NumberViewHolder holder) {
        if (holder == null) return;
        holder.numberView.setBackground(MyAppClass.getAppContext().getResources().
                getDrawable(R.drawable.bg_genre));
    }

    /**
     * The listener is told first and then the highlight moves; without a listener neither step
     * happens.
     */
    private void onItemClicked(int position, NumberAdapter.NumberViewHolder holder, View v) {
        if (listener != null) {
            listener.onNumberSelected(position, genreId);

            unhighlight(selectedHolder[0]);
            selectedHolder[0] = holder;

            holder.numberView.setBackground(MyAppClass.getAppContext().getResources().
                    getDrawable(R.drawable.bg_genre_lite));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNumber((NumberViewHolder) holder, position);
    }

    /**
     * The label depends on position alone: position 0 shows "1" and position 4 shows "5", and the
     * list's contents are never read. On bind, the highlight follows only initialSelection, which
     * taps do not change.
     */
    public void bindNumber(NumberAdapter.NumberViewHolder holder, int position) {

        int number = position + 1;

        if (initialSelection == position) {
            holder.numberView.setBackground(MyAppClass.getAppContext().getResources().
                    getDrawable(R.drawable.bg_genre_lite));
            selectedHolder[0] = holder;
        } else {
            holder.numberView.setBackground(MyAppClass.getAppContext().getResources().
                    getDrawable(R.drawable.bg_genre));
        }
        holder.numberView.setText(String.valueOf(number));
        // The lambda captures the position given to this bind, and that position is what the
        // listener receives on a tap.
        holder.numberView.setOnClickListener(v -> NumberAdapter.this.onItemClicked(position, holder, v));
    }

    @Override
    public NumberAdapter.NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_number, parent, false);
        return new NumberAdapter.NumberViewHolder(view);
    }

    public void setListener(OnNumberSelectedListener listener) { this.listener = listener; }



    public static class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.text_view_item_genre_title);
        }
    }
}
