/*
 * Shows a read-only table of inactive subscriptions. Each row gets a 1-based serial number, the
 * plan title, the payment time and the start and expiry dates. There are no listeners; bindItem
 * only copies strings from the item into five TextViews.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.network.model.InactiveSubscription;

public class SubscriptionAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;

    public SubscriptionAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubscriptionViewHolder)holder, position);
    }

    public void bindItem(SubscriptionViewHolder viewHolder, int position) {

        // Entries must be InactiveSubscription instances, or this cast throws.
        final InactiveSubscription item = (InactiveSubscription) items.get(position);

        // A null entry leaves the recycled row's previous text in place.
        if (item != null) {
            // Concatenating with "" turns the int into a string, so setText shows it instead of
            // treating it as a resource id; position 0 shows "1".
            viewHolder.serialNoText.setText("" + (position + 1));
            viewHolder.planText.setText(item.getPlanTitle());
            viewHolder.purchaseDateText.setText(item.getPaymentTimestamp());
            viewHolder.fromText.setText(item.getStartDate());
            viewHolder.toText.setText(item.getExpireDate());
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView adds it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.subscription_layout, parent,
                        false);
        return new SubscriptionViewHolder(view);
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        TextView serialNoText, planText, purchaseDateText, fromText, toText;

        public SubscriptionViewHolder(View itemView) {

            super(itemView);
            serialNoText = itemView.findViewById(R.id.serial_no_tv);
            planText = itemView.findViewById(R.id.plan_tv);
            purchaseDateText = itemView.findViewById(R.id.purchase_date_tv);
            fromText = itemView.findViewById(R.id.from_tv);
            toText = itemView.findViewById(R.id.to_tv);
        }
    }

}
