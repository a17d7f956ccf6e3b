/*
 * Binds a list of GetCommentsModel entries into card_reply rows. Each bind casts the item at the
 * position, shows or hides the verified icon from the admin flag, and fills the name, comment and
 * date text. It then loads the profile image with Glide. The constructor keeps the caller's list
 * reference, so getItemCount and binding read whatever that list holds at call time. Every element
 * must be a GetCommentsModel, or the cast in bindComment throws ClassCastException.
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

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.models.GetCommentsModel;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {

    /**
     * The constructor replaces this empty list. Passing null leaves items null, and getItemCount
     * then throws NullPointerException.
     */
    private List items = new ArrayList();
    private Context context;

    public CommentAdapter2(Context context, List items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        bindComment(holder, position);

    }
    private void bindComment(final CommentViewHolder holder, final int position) {
        final GetCommentsModel model = (GetCommentsModel) items.get(position);
        // Only the exact string "1" shows the icon. The else branch hides it again when a holder
        // is recycled from an admin row. A null flag throws, because equals is called on it.
        if (model.getis_admin().equals("1")){
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.verifiedIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // The dialog is built from the adapter's context, not the row's.
        holder.verifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    MessageDialog
                            messageDialog = new MessageDialog(context);
                    messageDialog.show("\u0627\u062f\u0645\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f\u0647.");

            }
        });
        // When the date is null the text is cleared, so a recycled row shows no other comment's
        // date.
        if (model.getcomment_at() !=  null){
            holder.dateText.setText(model.getcomment_at());
        } else {
            holder.dateText.setText("");
        }
        holder.userName.setText(model.getUserName());
        holder.commentText.setText(model.getComments());
        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than the screen's.
        Glide.with(MyAppClass.getAppContext())
                .load((model.getUserImgUrl()))
                .into(holder.profileImage);

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_reply, viewGroup, false);
            return new CommentViewHolder(view);
    }
    /**
     * Looks up the card_reply child views once per inflated row, so bindComment only sets values
     * on them.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView userName;
        private View cardLayout;
        private ImageView profileImage;
        private TextView dateText;
        private TextView commentText;
        private ImageView verifiedIcon;

        public CommentViewHolder( View v) {
            super(v);
            userName = v.findViewById(R.id.name);
            cardLayout = v.findViewById(R.id.lyt_parent);
            profileImage = v.findViewById(R.id.profile_img);
            dateText = v.findViewById(R.id.date);
            commentText = v.findViewById(R.id.comments);
            verifiedIcon = v.findViewById(R.id.verified);

        }
    }
}
