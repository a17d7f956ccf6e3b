/*
 * Shows a DetailsActivity's episodes as cards and handles each card's play, download, subtitle and
 * QR actions. bindEpisode fills a card from its EpiModel and wires its listeners. Play clicks go
 * through checkAccessAndPlay, which checks stored preferences, subscription state and the unlocked
 * flag. Only then does playEpisode notify the EpisodeActionListener and drive the activity's
 * player. When mode is "4", cards switch to a purchase layout: play is hidden and the download
 * button opens the stream URL outside the app. The context is cast to DetailsActivity and Activity
 * throughout, so it must be one.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.CustomCaptureActivity;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

public class EpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the card currently marked as playing. It is a one-element final array so bind code and
     * playEpisode can share and replace it. Starting or binding a new playing card first restores
     * whatever card is stored here.
     */
    final EpisodeViewHolder[] playingHolder = {null};
    Context context;
    int buttonCount = 0;
    List episodes;
    EpisodeViewHolder selectedHolder;
    String mediaType;
    String episodeKey;
    String streamUrl;
    /**
     * Scratch field reused across binds. bindEpisode loads the stored position into it and sets it
     * back to 0 after use, so one row's value is not carried into the next row.
     */
    long resumePosition = 0;
    /**
     * Set in onCreateViewHolder, so it is null until the first view holder has been created. Click
     * handlers and resetPlayingState depend on it.
     */
    DetailsActivity activity;
    private EpisodeActionListener listener;
    private int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Compared against "4", which selects purchase mode for playing, downloading and the card
     * layout.
     */
    String mode;
    /**
     * Only the exact string "true" bypasses the subscription checks for playing and downloading.
     */
    String unlocked;

    public EpisodeAdapter(final Context context, List episodes, String mediaType,String mode,String unlocked) {
        this.context = context;
        this.episodes = episodes;
        this.mediaType = mediaType;
        this.unlocked = unlocked;
        this.mode = mode;
    }

    private void onPlayButtonClick(EpisodeViewHolder holder, EpiModel model, int position, View v) {
        checkAccessAndPlay(holder, model, position, v);
    }

    /**
     * In purchase mode, opens the model's stream URL in whatever app handles the view intent.
     * Otherwise it checks, in order: embed server type, the free-download preference, subscription
     * state, and an active account subscription. It opens the activity's download dialog only when
     * every check allows it.
     */
    private void onDownloadClick(EpiModel model, View v) {


        if (mode.equals("4")) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getStreamURL()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            context.startActivity(intent, animation);
        } else {


            streamUrl = model.getStreamURL();

            if (mediaType.equals("movie")) {
                // The key identifies the download. For example, serial "S", episode "3" and season
                // "2" give "S_3" for a movie and "S_3_2" otherwise.
                episodeKey = model.getserial() + "_" + model.getEpi();
            } else {
                episodeKey = model.getserial() + "_" + model.getEpi() + "_" + model.getSeson();
            }

            // Embed sources cannot be downloaded, so a message is shown and nothing else happens.
            if (model.getServerType().equals("embed")) {
                new MessageDialog(MyAppClass.getAppContext()).show("این فایل قابل دانلود نیست.");
                return;
            } else {
                PreferenceStore preferenceStore = new PreferenceStore(v.getContext());

                // When downloads are free, the subscription checks below are skipped entirely.
                if (preferenceStore.getString("IS_DOWNLOAD_FREE").equals("1")) {
                    if (streamUrl != null) {
                        activity.showDownloadDialog(episodeKey, streamUrl, model);

                        new MessageDialog(MyAppClass.getAppContext()).show("1");
                    }
                    return;
                }

                // Both the activity-wide subscribed flag and the per-account active subscription
                // must hold, unless the item is unlocked. Failing the first sends the user to the
                // subscription screen; failing the second asks them to log in.
                if (!DetailsActivity.isSubscribed() && !unlocked.equals("true")) {
                    new MessageDialog(MyAppClass.getAppContext())
                            .show("برای دانلود محتوا باید اشتراک خریداری کنید.");
                    activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }

                if (!AccessHelper.hasActiveSubscription((Activity) context) && !unlocked.equals("true")) {
                    AccessHelper.showLoginRequired(activity);
                    return;
                }

                if (streamUrl == null) return;
                activity.showDownloadDialog(episodeKey, streamUrl, model);

                new MessageDialog(MyAppClass.getAppContext()).show("2");

                return;

            }
        }
    }
    /**
     * Opens only the first subtitle URL. The button is hidden when the list is empty, so get(0) is
     * reached only for visible buttons.
     */
    private void onSubtitleClick(EpiModel model, View v) {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getSubtitleList().get(0).getUrl()));
       activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    /**
     * Restores a card to its idle look. It calls activity.disableButtons() even when the holder is
     * null, so the activity's controls are reset on every call.
     */
    private void resetPlayingState(EpisodeViewHolder episodeViewHolder) {

        activity.disableButtons();
        if (episodeViewHolder != null) {
            episodeViewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            episodeViewHolder.playStatus.setVisibility(View.GONE);
            episodeViewHolder.playButton.setVisibility(View.VISIBLE);
        }
    }
    private void onCardClick(EpisodeViewHolder episodeViewHolder, EpiModel model, int position, View v) {
        checkAccessAndPlay(episodeViewHolder, model, position, v);
    }
    /**
     * Fills one card and wires its listeners. The lambdas capture this bind's holder, model and
     * position.
     */
    public void bindEpisode(EpisodeViewHolder holder, int position) {

        final EpiModel model = (EpiModel) episodes.get(position);

        holder.title.setText(model.getEpi());
        Glide.with(MyAppClass.getAppContext()).load(model.getImageUrl()).into(holder.posterImage);
        Glide.with(MyAppClass.getAppContext()).load(model.gettumbnail()).placeholder(R.drawable.poster_placeholder).into(holder.thumbnail);

        // Check if the logged user has access to this paid episode
        if (model.getghofl().equals("2") && new PreferenceStore(context).getBoolean("LOGGED")) {
            // Paid episodes ("2") for a logged-in user give a count of 2 only when the account
            // also has an active subscription. Every other case gives 1.
            if (AccessHelper.isLoggedIn((Activity) context) && AccessHelper.hasActiveSubscription((Activity) context)) {
                buttonCount = 2;
            } else {
                buttonCount = 1;
            }
        } else {
            buttonCount = 1;
        }


        // Stored resume positions are keyed by "m_" or "s_" plus the model id, depending on the
        // media type. A stored value is cast to long.
        if (mediaType.equals("movie")) {
            if (Hawk.get("m_" + model.getid()) != null) {
            resumePosition = (long) Hawk.get("m_" + model.getid());
            }
        } else {
            if (Hawk.get("s_" + model.getid()) != null) {
            resumePosition = (long) Hawk.get("s_" + model.getid());
        }
        }

        // Any positive stored position marks the episode as seen.
        if (resumePosition > 0) {
            holder.seenBadge.setVisibility(View.VISIBLE);
            resumePosition = 0;
        } else {
            holder.seenBadge.setVisibility(View.GONE);
        }

        holder.parentLayout.setOnClickListener(view -> onCardClick(holder, model, position, view));


        holder.playButton.setOnClickListener(view -> onPlayButtonClick(holder, model, position, view));

        if (model.getEnableDownload().equals("0")) {
            holder.downloadLayout.setVisibility(View.GONE);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
        }

        holder.downloadLayout.setOnClickListener(view -> onDownloadClick(model, view));
        // getPosition() is matched against the model id as text, and 0 means no episode is active.
        // When they match, the previous playing card is restored and this card takes over
        // playingHolder, so rebinding keeps the highlight on the right row.
        int activePosition = ((DetailsActivity) context).getPosition();
        if (activePosition != 0 && model.getid().equalsIgnoreCase(String.valueOf(activePosition))) {
            resetPlayingState(playingHolder[0]);
            holder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.playStatus.setText("درحال پخش");
            holder.playStatus.setVisibility(View.VISIBLE);
            playingHolder[0] = holder;
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.playStatus.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
        }

        // Purchase mode hides play, relabels the download button and adds a cart icon. This
        // overrides the getEnableDownload() visibility set above.
        if (mode.equals("4")) {

            holder.playButton.setVisibility(View.GONE);
            holder.downloadText.setText("خرید قانونی");
            holder.downloadLayout.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cart_plus_shop);
            holder.downloadText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }

        // The QR button needs a non-empty stream URL. A null URL would throw here.
        if (!model.getStreamURL().equals("")) {
            holder.qrButton.setVisibility(View.VISIBLE);
        } else {
            holder.qrButton.setVisibility(View.GONE);
        }
        // Purchase mode hides the QR button whatever the stream URL.
        if (mode.equals("4")) {

            holder.qrButton.setVisibility(View.GONE);
        }

        if (!model.getSubtitleList().isEmpty()) {
            holder.subtitleButton.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleButton.setVisibility(View.GONE);
        }

        holder.subtitleButton.setOnClickListener(view -> onSubtitleClick(model, view));

        holder.qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the URL and name to the player through Hawk before the scanner starts.
                // Note that the series name is serial_season_episode, which is a different order
                // from episodeKey.
                Hawk.put("send_url_to_player", model.getStreamURL());
                if (mediaType.equals("movie")) {
                    Hawk.put("send_name_to_player", model.getserial() + "_" + model.getEpi());
                } else {
                    Hawk.put("send_name_to_player", model.getserial() + "_" + model.getSeson() + "_" + model.getEpi());
                }

                IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) context);
                scanIntegrator.setPrompt("آدرس سایت: tv.videoportal.example\n" + " لطفاً QR را اسکن کنید تا تصویر به تلویزیون شما منتقل شود.");
                scanIntegrator.setOrientationLocked(true);
                scanIntegrator.setCaptureActivity(CustomCaptureActivity.class);
                scanIntegrator.initiateScan();
            }
        });


        Date date = null;

        // Only series episodes can get the new badge. The date must parse as "dd-MM-yyyy"; a parse
        // failure leaves date null, and the badge is hidden.
        if (mediaType.equals("series")) {

            String releaseDate = model.getadd_date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                date = dateFormat.parse(releaseDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                Date now = Calendar.getInstance().getTime();

                long timeDiff = Math.abs(date.getTime() - now.getTime());
                // Whole days are truncated, then 1 is added. The difference is absolute, so dates
                // in the future count too. Example: 30 hours apart gives 1 + 1 = 2, so the badge
                // shows. 50 hours apart gives 2 + 1 = 3, so it is hidden.
                long diff = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS) + 1;

                if (diff < 3) {
                    holder.newBadge.setVisibility(View.VISIBLE);
                    // Returning here skips the hide call below, which every other path reaches.
                    return;
                }
            }
        }
        holder.newBadge.setVisibility(View.GONE);

    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captures the context as DetailsActivity before any bind runs.
        activity = (DetailsActivity) context;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_episode_item, parent, false);

        return new EpisodeViewHolder(view);
    }


    /**
     * Does nothing in purchase mode. Otherwise, a free app or a free episode ("0") plays directly.
     * A subscribed or unlocked user plays only with an active account subscription or the unlock;
     * without either, they are asked to log in. Anyone else is sent to the subscription screen.
     */
    public void checkAccessAndPlay(EpisodeViewHolder holder, EpiModel model, int position, View v) {

        if (!mode.equals("4")) {

            PreferenceStore preferenceStore = new PreferenceStore(v.getContext());



            if (preferenceStore.getString("IS_APP_FREE").equals("1") || model.getghofl().equals("0")) {
                playEpisode(holder, model, position, v);
            } else if (DetailsActivity.isSubscribed() || unlocked.equals("true")) {
                if (AccessHelper.hasActiveSubscription((Activity) context) || unlocked.equals("true")) {
                    playEpisode(holder, model, position, v);
                } else {
                    AccessHelper.showLoginRequired(activity);
                }
            } else {
                new MessageDialog(MyAppClass.getAppContext())
                        .show("برای پخش محتوا باید اشتراک خریداری کنید.");
                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    public void setListener(EpisodeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Embed sources only notify the listener and leave the player and cards untouched. Other
     * sources notify the listener, save history and update the activity's episode info, stream URL
     * and controls. The previous playing card is then restored and this card is marked as playing.
     */
    public void playEpisode(EpisodeViewHolder holder, EpiModel model, int position, View v) {

        if (model.getServerType().equalsIgnoreCase("embed")) {
            if (listener != null) {
                listener.onEpisodeSelected("embed", model, position, selectedHolder, episodes);
            }
        } else {

            if (listener != null) {
                listener.onEpisodeSelected("normal", model, position, selectedHolder, episodes);
            }

            ((DetailsActivity) context).saveHistory();
            ((DetailsActivity) context).setEpisodeInfo(model.getEpi(), model.getSeson());
            ((DetailsActivity) context).setStreamUrl(model.getStreamURL());


            ((DetailsActivity) context).showControls();

            // Must run before playingHolder is overwritten, or the old card would keep its playing
            // state.
            resetPlayingState(playingHolder[0]);

            holder.title.setTextColor(context.getResources().getColor(R.color.paypalColor));
            holder.playStatus.setText("درحال پخش");
            holder.playStatus.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
            playingHolder[0] = holder;
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEpisode((EpisodeViewHolder) holder, position);
    }

    // Callback for episode selection
    public interface EpisodeActionListener {
        /**
         * type is "embed" or "normal", matching how playEpisode branched.
         */
        void onEpisodeSelected(String type, EpiModel model, int position, EpisodeViewHolder currentHolder, List episodes);
    }

    /**
     * Looks up every card view once when the holder is created, so binds only set values.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parentLayout;
        public ImageView posterImage;
        public ImageView thumbnail;
        public TextView title;
        public TextView newBadge;
        public TextView qrButton;
        public TextView playStatus;
        public TextView downloadText;
        ImageView playButton;
        public ImageView subtitleButton;
        public RelativeLayout downloadLayout;
        public ProgressBar progressBar;
        public ImageView seenBadge;

        public EpisodeViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.name);
            title.setSelected(true);
            playStatus = itemView.findViewById(R.id.play_status_tv);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            posterImage = itemView.findViewById(R.id.image);
            thumbnail = itemView.findViewById(R.id.image2);
            playButton = itemView.findViewById(R.id.play_episode);
            qrButton = itemView.findViewById(R.id.qr_code_send);
            seenBadge = itemView.findViewById(R.id.seen);
            downloadLayout = itemView.findViewById(R.id.episode_download);
            progressBar = itemView.findViewById(R.id.progress);
            newBadge = itemView.findViewById(R.id.is_new);
            downloadText = itemView.findViewById(R.id.episode_download_text);
            subtitleButton = itemView.findViewById(R.id.episode_download_subtitle);

        }
    }
}
