/*
 * Shows GetReportsModel entries in card_report rows with a name, a date, the request message and
 * any admin reply. The message and reply each get a label prefix whose leading characters are
 * coloured. The status string picks which of three status views is visible and which icon is set.
 * The first check is "pending", then "resolved", and any other value falls to the third state.
 * Tapping the name opens DetailsActivity for the related video.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import org.selsaza.movie.models.GetReportsModel;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private List items = new ArrayList();
    private Context context;

    public ReportAdapter(Context context, List items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        bindReport(holder, position);



    }
    private void bindReport(final ReportViewHolder holder, final int position) {
        final GetReportsModel model = (GetReportsModel) items.get(position);
        holder.nameText.setText(model.getname());
        // Concatenation turns a null date into the literal text "null" instead of throwing.
        holder.dateText.setText("تاریخ : " + model.getdate());
        // Null or empty hides the view; a row with a reply shows it again on a recycled holder.
        if (model.getadmin_reply() == null || model.getadmin_reply().equals("")){
            holder.replyText.setVisibility(View.GONE);
        }else {
            holder.replyText.setVisibility(View.VISIBLE);
            String text = "پاسخ پشتیبانی : "+ model.getadmin_reply();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GREEN);
            // Colours the first 15 characters of the text. They lie in the fixed label, which is
            // always prepended, so the text is never shorter than the span end.
            spannableString.setSpan(foregroundColorSpan,0,15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // BufferType.SPANNABLE keeps the colour span in the TextView's text.
            holder.replyText.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        // This follows the same hide-on-null-or-empty rule as the reply, so a recycled holder
        // never keeps an old message.
        if (model.getmessage() == null || model.getmessage().equals("")){
            holder.messageText.setVisibility(View.GONE);
        }else {
            holder.messageText.setVisibility(View.VISIBLE);
            String text = "متن درخواست : "+ model.getmessage();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.CYAN);
            // Cyan covers the first 13 characters, which lie within the fixed message label.
            spannableString.setSpan(foregroundColorSpan,0,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.messageText.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        // The status is matched exactly against "pending" and then "resolved", and any other value
        // shows the third view. Each branch sets all three views and the icon, so nothing carries
        // over from a recycled row. A null status throws NullPointerException.
        if (model.getstatus().equals("pending")){
            holder.pendingText.setVisibility(View.VISIBLE);
            holder.cancelledText.setVisibility(View.GONE);
            holder.resolvedText.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_new_releases_24);
        }else if (model.getstatus().equals("resolved")){
            holder.resolvedText.setVisibility(View.VISIBLE);
            holder.pendingText.setVisibility(View.GONE);
            holder.cancelledText.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_verified_green);
        }else {
            holder.cancelledText.setVisibility(View.VISIBLE);
            holder.resolvedText.setVisibility(View.GONE);
            holder.pendingText.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_cancel_24);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent i = new Intent(context, DetailsActivity.class);
                        i.putExtra("vType",model.getvideo_type());
                        i.putExtra("id",model.getvideo_id());
                        // CLEAR_TOP closes activities above an existing DetailsActivity in the
                        // task. The animation cast needs an Activity context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left,
                                R.anim.slide_out_right).toBundle();
                        context.startActivity(i, bndlanimation);

                    }
        });

    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_report, viewGroup, false);
            return new ReportViewHolder(view);
    }
    /**
     * Maps the layout ids status, status2 and status3 to the pending, resolved and cancelled
     * views, and verified to the status icon.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView dateText;
        private TextView messageText;
        ImageView statusIcon;
        private TextView pendingText;
        private TextView replyText;
        private TextView resolvedText, cancelledText;

        public ReportViewHolder( View v) {
            super(v);
            nameText = v.findViewById(R.id.name);
            dateText = v.findViewById(R.id.date);
            messageText = v.findViewById(R.id.message);
            pendingText = v.findViewById(R.id.status);
            replyText= v.findViewById(R.id.admin_reply);
            statusIcon= v.findViewById(R.id.verified);
            resolvedText = v.findViewById(R.id.status2);
            cancelledText = v.findViewById(R.id.status3);

        }
    }
}
