/*
 * Renders GetpaymentsModel entries as payment rows in the card_report layout, filling its text
 * fields with payment data. Those fields carry the name, date, payment id with gateway, paid
 * amount, and fixed status and account strings from resources. Every row shows the green verified
 * icon and hides the status and status3 views. Tapping the name opens DetailsActivity for the paid
 * video, with its type and id.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.GetpaymentsModel;

public class PaymentReportAdapter extends RecyclerView.Adapter<PaymentReportAdapter.PaymentViewHolder> {

    private List items = new ArrayList();
    private Context context;

    public PaymentReportAdapter(Context context, List items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, final int position) {
        bindPayment(holder, position);



    }
    private void bindPayment(final PaymentViewHolder holder, final int position) {
        final GetpaymentsModel model = (GetpaymentsModel) items.get(position);
        holder.nameText.setText(model.getname());
        // The text is built by string concatenation, so a null getter value shows as the literal
        // text "null" rather than throwing.
        holder.dateText.setText(context.getString(R.string.single_pay_15) + model.getdate());
        holder.replyText.setText("کدپرداخت: " + model.getpayment_id() + " - درگاه: " + model.getgateway());
        // Visibility and the icon are set explicitly on every bind, so each row looks the same
        // whatever the card_report layout declares by default.
        holder.secondaryStatusText.setVisibility(View.VISIBLE);
        holder.secondaryStatusText.setText(context.getString(R.string.single_pay_14));
        holder.accountText.setText(context.getString(R.string.single_pay_13));
        holder.messageText.setText("مبلغ پرداخت شده: " + model.getprice());
        holder.statusText.setVisibility(View.GONE);
        holder.tertiaryStatusText.setVisibility(View.GONE);
        holder.verifiedIcon.setImageResource(R.drawable.ic_baseline_verified_green);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent i = new Intent(context, DetailsActivity.class);
                        i.putExtra("vType",model.getvideo_type());
                        i.putExtra("id",model.getvideo_id());
                        // CLEAR_TOP closes any activities above an existing DetailsActivity in the
                        // task before delivering the intent. The animation bundle still casts the
                        // context to Activity, which throws if it is not one.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left,
                                R.anim.slide_out_right).toBundle();
                        context.startActivity(i, bndlanimation);

                    }
        });

    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_report, viewGroup, false);
            return new PaymentViewHolder(view);
    }
    /**
     * Holds the card_report views. The ids named status, status2 and status3 here serve as the
     * hidden, fixed-text and hidden fields of a payment row.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView accountText;
        private TextView dateText;
        private TextView messageText;
        ImageView verifiedIcon;
        private TextView statusText;
        private TextView replyText;
        private TextView secondaryStatusText, tertiaryStatusText;

        public PaymentViewHolder( View v) {
            super(v);
            nameText = v.findViewById(R.id.name);
            accountText = v.findViewById(R.id.namenio);
            dateText = v.findViewById(R.id.date);
            messageText = v.findViewById(R.id.message);
            statusText = v.findViewById(R.id.status);
            replyText= v.findViewById(R.id.admin_reply);
            verifiedIcon= v.findViewById(R.id.verified);
            secondaryStatusText = v.findViewById(R.id.status2);
            tertiaryStatusText = v.findViewById(R.id.status3);

        }
    }
}
