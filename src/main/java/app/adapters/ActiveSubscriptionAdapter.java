/*
 * Lists the user's active subscriptions, one numbered row each with the plan, purchase date, start
 * date and expiry date. The hosting screen receives clicks only if the context given to the
 * constructor implements OnSubscriptionActionListener. Tapping a row calls onItemClick, and
 * tapping the row's action button calls onActionClick with that row's subscription id and
 * position. The items list must hold ActiveSubscription objects, because binding casts each one.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.network.model.ActiveSubscription;

public class ActiveSubscriptionAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * The screen that shows the list, when it listens; while this stays null both click handlers
     * do nothing.
     */
    private OnSubscriptionActionListener listener;

    private Context context;

    /**
     * Callbacks for taps on rows: onItemClick carries no data, while onActionClick carries the
     * tapped row's subscription id and adapter position.
     */
    public interface OnSubscriptionActionListener {
        void onItemClick();

        void onActionClick(String subscriptionId, int position);
    }

    /**
     * The listener is set only here, and only when context implements the interface; otherwise it
     * stays null for the adapter's whole life.
     */
    public ActiveSubscriptionAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        if (context instanceof OnSubscriptionActionListener) this.listener = (OnSubscriptionActionListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubscription((SubscriptionViewHolder) holder, position);
    }

    /**
     * Writes the row's texts. The serial number is the position plus one, so position 0 shows "1"
     * and position 2 shows "3". A null item leaves the holder's views as they were.
     */
    public void bindSubscription(SubscriptionViewHolder holder, int position) {
        ActiveSubscription item = (ActiveSubscription) items.get(position);

        if (item != null) {
            holder.serialNoView.setText((position + 1) + "");
            holder.planView.setText(item.getPlanTitle());
            holder.purchaseDateView.setText(item.getPaymentTimestamp());
            holder.startDateView.setText(item.getStartDate());
            holder.expireDateView.setText(item.getExpireDate());
        }
    }

    /**
     * Inflates with the adapter's own context and uses parent only for layout parameters, without
     * attaching the view to it.
     */
    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.active_subscription_layout, parent, false);
        return new SubscriptionViewHolder(view);
    }

    /**
     * Looks up the row's views and registers both click listeners once per inflated row, so
     * bindSubscription only has to set text.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        TextView serialNoView;
        TextView planView;
        TextView purchaseDateView;
        TextView startDateView;
        TextView expireDateView;
        Button actionButton;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);

            serialNoView = itemView.findViewById(R.id.serial_no_tv);
            planView = itemView.findViewById(R.id.plan_tv);
            purchaseDateView = itemView.findViewById(R.id.purchase_date_tv);
            startDateView = itemView.findViewById(R.id.from_tv);
            expireDateView = itemView.findViewById(R.id.to_tv);
            actionButton = itemView.findViewById(R.id.action_bt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick();
                    }
                }
            });

            // The position is read when the button is tapped, not when the holder is created,
            // because the holder is reused for different rows as the list scrolls.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition() gives the position for both the lookup and the
                        // callback, so the id and the position refer to the same row.
                        listener.onActionClick(((ActiveSubscription) items.get(getAdapterPosition())).getSubscriptionId(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
