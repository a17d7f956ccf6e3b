/*
 * Shows GetCommentsModel items as comment cards with name, text, date, reply label, a like or
 * dislike icon, subscriber and admin badges, and the avatar. A spoiler overlay covers flagged
 * comments and fades out when its show button is tapped. onCreateViewHolder casts the context to
 * DetailsActivity and keeps it. Reply taps call that activity's showCommentReplyDialog with the
 * comment's video and comment ids. The adapter must therefore be built with a DetailsActivity
 * context. RecyclerView always creates a holder before binding it, so the activity field is set
 * before any reply listener can run.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.GetCommentsModel;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.MessageDialog;

public class CommentAdapter extends RecyclerView.Adapter  {

    private Context context;
    private List comments;
    CommentViewHolder lastHolder;
    View cardView;
    /**
     * This field is assigned in onCreateViewHolder, not in the constructor, and the reply listener
     * reads it.
     */
    DetailsActivity activity;

    public CommentAdapter(Context context, List comments) {
        new ArrayList<>();
        this.comments = comments;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentViewHolder) holder, position);
    }

    public void bindComment(CommentViewHolder holder, int position) {

        // Elements must be GetCommentsModel; the cast throws otherwise.
        GetCommentsModel comment = (GetCommentsModel) comments.get(position);

        // The label is built from getReplyId() followed by fixed text.
        holder.replyButton.setText(comment.getReplyId() + " " + "پاسخ ");
        holder.userName.setText(comment.getUserName());
        holder.commentText.setText(comment.getComments());

        // A null date clears the text, so a recycled card does not keep the previous comment's
        // date.
        if (comment.getcomment_at() != null) {
            holder.date.setText(comment.getcomment_at());
        } else {
            holder.date.setText("");
        }
        new PreferenceStore(context).getString("USER_COLUMN_USER_ID");
        // A value of "0" shows thumb-down, "1" shows thumb-up, and any other value hides the icon.
        // A null value throws NullPointerException.
        if (comment.getis_liked().equals("0")) {
            holder.likedIcon.setVisibility(View.VISIBLE);
            holder.likedIcon.setImageResource(R.drawable.thumb_down);
        } else if (comment.getis_liked().equals("1")) {
            holder.likedIcon.setVisibility(View.VISIBLE);
            holder.likedIcon.setImageResource(R.drawable.thumb_up);
        } else {
            holder.likedIcon.setVisibility(View.GONE);
        }

        if (comment.getspoil().equals("1")) {
            // Spoil overlay visibility and alpha are set on every bind, because the fade leaves a
            // recycled holder's overlay at alpha 0.
            holder.spoilLayout.setAlpha(1f);
            holder.spoilLayout.setVisibility(View.VISIBLE);
        } else {
            // A hidden overlay keeps whatever alpha it had; the spoiler branch above resets alpha
            // to 1 before showing it.
            holder.spoilLayout.setVisibility(View.GONE);
        }

        // The badge shows only for the exact value "1"; the admin badge below follows the same
        // rule.
        if (comment.getis_subscriber().equals("1")) {
            holder.subscriberBadge.setVisibility(View.VISIBLE);
        } else {
            holder.subscriberBadge.setVisibility(View.GONE);
        }

        // The tap fades the overlay to alpha 0 over 500 ms and then sets it GONE in
        // onAnimationEnd, so the overlay stops catching touches only after the fade ends.
        holder.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.spoilLayout.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.spoilLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

        if (comment.getis_admin().equals("1")) {
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            holder.verifiedBadge.setVisibility(View.GONE);
        }



        // The badge tap shows a fixed message dialog built on the adapter's context.
        holder.verifiedBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.show("ادمین تایید شده.");
            }
        });

        //set comment user profile image
        Glide.with(MyAppClass.getAppContext()).load(comment.getUserImgUrl()).into(holder.profileImage);


        // The check skips the reply dialog while DetailsActivity is finishing.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    activity.showCommentReplyDialog(comment.getVideosId(), comment.getCommentsId());
                }
            }
        });

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the adapter was built with any context other than
        // a DetailsActivity.
        activity = (DetailsActivity) context;
        cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comment, parent, false);
        lastHolder = new CommentViewHolder(cardView);
        return lastHolder;
    }


    /**
     * Unlike the other holders, this one is a non-static inner class, so each holder keeps a
     * reference to its adapter.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView userName;
        private ImageView profileImage;
        private TextView date;
        private TextView commentText;
        private TextView replyButton;
        private ImageView verifiedBadge;
        RelativeLayout spoilLayout;
        Button showButton;
        private ImageView likedIcon;
        private ImageView subscriberBadge;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.name);
            profileImage = itemView.findViewById(R.id.profile_img);
            date = itemView.findViewById(R.id.date);
            commentText = itemView.findViewById(R.id.comments);
            replyButton = itemView.findViewById(R.id.tv_replay);
            verifiedBadge = itemView.findViewById(R.id.verified);
            spoilLayout = itemView.findViewById(R.id.spoil);
            showButton = itemView.findViewById(R.id.show);
            likedIcon = itemView.findViewById(R.id.liked_comment);
            subscriberBadge = itemView.findViewById(R.id.subscriber_badge);
        }
    }
}
