/*
 * Plays full-screen promotional videos, one per row, each with a blurred backdrop, a title and an
 * action button whose behaviour depends on the video's action type. Binding hands the VideoAct to
 * its holder. The holder wires the player to start once prepared, scale to the view, loop on
 * completion and toggle a spinner while buffering. The context lives in a static field set by the
 * constructor, since the static holder class has no adapter instance to read from. The close and
 * action buttons start activities and call back through that same context.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.LoginActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.WebViewActivity;
import org.selsaza.movie.models.VideoAct;
import org.selsaza.movie.utils.PreferenceStore;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoListAdapter extends RecyclerView.Adapter {

    private List items;

    /**
     * Static and shared by every instance: each constructor call replaces it, so all holders,
     * including those of earlier adapters, use the context most recently passed in.
     */
    static Context context;

    // Constructor for initialization
    public VideoListAdapter(List<VideoAct> items, Context context) {
        this.items = items;
        VideoListAdapter.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder, position);
    }

    public void bindVideo(VideoViewHolder holder, final int position) {

        VideoAct video = (VideoAct) items.get(position);
        // Each rebind replaces every listener on the holder's views and sets a new video path, so
        // a recycled holder switches fully to the new video.
        holder.bind(video);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video, parent, false);
        return new VideoViewHolder(view);
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView titleView;
        TextView actionTextView;
        ProgressBar progressBar;
        RelativeLayout watchNowButton;
        ImageView closeButton;
        ImageView backgroundImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            titleView = itemView.findViewById(R.id.VideoTitle);
            actionTextView = itemView.findViewById(R.id.play_text);
            progressBar = itemView.findViewById(R.id.ProgreesVideo);
            watchNowButton = itemView.findViewById(R.id.watch_now_bt);
            closeButton = itemView.findViewById(R.id.close);
            backgroundImage = itemView.findViewById(R.id.backgroundView);
        }

        void bind(final VideoAct video) {

            // Blurred with radius 25 and sampling 1, meaning no downscaling before the blur, as a
            // backdrop behind the playing video.
            Glide.with(context)
                    .load(video.ImageUrl)
                    .transform(new BlurTransformation(25, 1))
                    .into(backgroundImage);
            titleView.setText(video.videoTitle);
            actionTextView.setText(video.ActionBtnText);
            // Setting the path starts preparation in the background; the prepared listener below
            // runs once the media is ready to play.
            videoView.setVideoPath(video.videoURL);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The progress bar stays as inflated until the first prepare, and afterwards
                    // is shown again only while buffering.
                    progressBar.setVisibility(View.GONE);
                    mp.start();

                    // scale is the video's width-to-height ratio divided by the view's. For
                    // example, a 1920x1080 video (1.78) in a 1080x1920 view (0.56) gives about
                    // 3.16, so the width is stretched 3.16 times. A 1080x1920 video in a 1920x1080
                    // view gives about 0.32, so the height is stretched by its inverse, again
                    // about 3.16.
                    float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                    float screenRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                    float scale = videoRatio / screenRatio;
                    // The other axis goes back to 1, as a recycled view may still carry its scale.
                    if (scale >= 1f) {
                        videoView.setScaleX(scale);
                        videoView.setScaleY(1f);
                    } else {
                        videoView.setScaleY(1f / scale);
                        videoView.setScaleX(1f);
                    }
                }
            });


            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Calling start after completion replays from the beginning, so the video
                    // loops until the player is released.
                    mp.start();
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own; the progress bar is left as it was.
                    return true;
                }
            });
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    // Only buffering start and end change the spinner; every info code is reported
                    // as handled.
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            progressBar.setVisibility(View.VISIBLE);
                            return true;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            progressBar.setVisibility(View.GONE);
                            return true;
                    }
                    return true;
                }
            });


            // Closing acts like the back key on the shared static context, which must therefore be
            // an Activity.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).onBackPressed();

                }
            });

            watchNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // ActionType must be non-null, since each branch calls equalsIgnoreCase on it;
                    // matching ignores case, so "Movie" and "movie" both take this branch.
                    if (video.ActionType.equalsIgnoreCase("tvseries") || video.ActionType.equalsIgnoreCase("movie")) {
                        PreferenceStore storeLogin = new PreferenceStore(VideoListAdapter.context);
                        // When login is not mandatory, details open directly; otherwise a
                        // logged-in user gets details, and anyone else is sent to login, which
                        // starts at once without extras or the slide transition before the handler
                        // returns.
                        if (!storeLogin.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                            intent = new Intent(VideoListAdapter.context, DetailsActivity.class);
                        } else {
                            if (storeLogin.getBoolean("LOGGED")) {
                                intent = new Intent(VideoListAdapter.context, DetailsActivity.class);
                            } else {
                                intent = new Intent(VideoListAdapter.context, LoginActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                        }
                        // vType carries the action type exactly as received, so the details screen
                        // sees "movie" or "tvseries" in whatever case it arrived.
                        intent.putExtra("vType", video.ActionType);
                        intent.putExtra("id", video.ActionId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (video.ActionType.equalsIgnoreCase("webview")) {
                        intent = new Intent(VideoListAdapter.context, WebViewActivity.class);
                        intent.putExtra("url", video.ActionUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (video.ActionType.equalsIgnoreCase("external_browser")) {
                        // Hands the URL to whichever app handles ACTION_VIEW for it, with
                        // CLEAR_TOP alongside the new-task flag.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.ActionUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (video.ActionType.equalsIgnoreCase("tv")) {
                        // Same login gate and extras as the movie branch, with vType carrying the
                        // tv action type.
                        PreferenceStore storeLogin = new PreferenceStore(VideoListAdapter.context);
                        if (!storeLogin.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                            intent = new Intent(VideoListAdapter.context, DetailsActivity.class);
                        } else {
                            if (storeLogin.getBoolean("LOGGED")) {
                                intent = new Intent(VideoListAdapter.context, DetailsActivity.class);
                            } else {
                                intent = new Intent(VideoListAdapter.context, LoginActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                        }
                        intent.putExtra("vType", video.ActionType);
                        intent.putExtra("id", video.ActionId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (video.ActionType.equalsIgnoreCase("genre")) {
                        // Genre and country both reuse the item list screen, sending the video's
                        // title as the title extra and type naming the filter.
                        intent = new Intent(VideoListAdapter.context, ItemMovieActivity.class);
                        intent.putExtra("id", video.ActionId);
                        intent.putExtra("title", video.videoTitle);
                        intent.putExtra("type", "genre");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (video.ActionType.equalsIgnoreCase("country")) {
                        intent = new Intent(VideoListAdapter.context, ItemMovieActivity.class);
                        intent.putExtra("id", video.ActionId);
                        intent.putExtra("title", video.videoTitle);
                        intent.putExtra("type", "country");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (video.ActionType.equalsIgnoreCase("sub")) {
                        // Subscription opens only for logged-in users; others go to login, which
                        // here still gets the shared slide transition below.
                        PreferenceStore storeLogin = new PreferenceStore(VideoListAdapter.context);
                        if (storeLogin.getBoolean("LOGGED")) {
                            intent = new Intent(VideoListAdapter.context, SubscriptionActivity.class);
                        } else {
                            intent = new Intent(VideoListAdapter.context, LoginActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (video.ActionType.equalsIgnoreCase("play")) {
                        // Treats ActionUrl as a store package id. It first tries the store app's
                        // details URI, and if no app handles it, it falls back to the store's web
                        // page for the same id; both paths start the activity themselves and then
                        // return.
                        String app_url = video.ActionUrl;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(VideoListAdapter.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            context.startActivity(intent, bndlanimation);
                        } catch (ActivityNotFoundException anfe) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(VideoListAdapter.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            context.startActivity(intent, bndlanimation);
                        }
                        return;
                    } else if (video.ActionType.equalsIgnoreCase("share")) {

                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The text is two line breaks, then the share_body string directly
                        // followed by the value stored under LANDING_PAGE in Hawk.
                        String shareText = "\n\n" + VideoListAdapter.context.getString(R.string.share_body)+ Hawk.get("LANDING_PAGE");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // Wrapped in a chooser so the user picks the target app; this path returns
                        // without the slide transition.
                        context.startActivity(Intent.createChooser(intent, "Share using"));
                        return;
                    } else
                        return;
                    // Reached only by the normal paths of the movie, tvseries, tv, webview,
                    // external_browser, genre, country and sub branches; an unrecognised action
                    // type returns earlier and the tap does nothing.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(VideoListAdapter.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    context.startActivity(intent, bndlanimation);
                }
            });
        }
    }
}
