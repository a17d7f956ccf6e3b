package org.selsaza.movie;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

/**
 * A title's details and its player: opened with "id" and "vType" ("movie" or "tvseries").
 */
public class DetailsActivity extends AppCompatActivity {
    public static PlayerView playerView;
    public static MediaSource mediaSource;

    View controlsOverlay2;
    View lockClosedImage;
    View lockOpenImage;
    int position;

    /** Whether the server's last check found the user's subscription active. */
    public static boolean isSubscribed() {
        return "active".equalsIgnoreCase(new PreferenceStore(MyAppClass.getAppContext()).getString("SUBS_COLUMN_STATUS"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void playVideo(MediaSource source, String subtitleUrl, Context context, String type) {
    }

    public void startPlayback(String url, String serverType, Context context, String id) {
    }

    public void setSourceType(String sourceType) {
    }

    public void setStreamUrl(String streamUrl) {
    }

    public void setEpisodeInfo(String title, String season) {
    }

    /** The id of the episode playing, 0 when none. */
    public int getPosition() {
        return position;
    }

    public void showControls() {
    }

    public void disableButtons() {
    }

    public void saveHistory() {
    }

    public void showDownloadDialog(String key, String url, EpiModel model) {
    }

    public void showCommentReplyDialog(String videosId, String commentsId) {
    }
}
