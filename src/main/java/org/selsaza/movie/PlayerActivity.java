/*
 * Reads the stream's url, type and title from the starting intent in onCreate and builds one
 * ExoPlayer that starts as soon as it is ready. The title bar is tied to the controller's
 * visibility. Locking fades the controller out, and lockOpenButton brings it back. Playback pauses
 * in onPause, and the player is released in onDestroy.
 */
package org.selsaza.movie;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Plays a live channel's stream ("stream_url", of type "stream_Type", titled "stream_title") full
 * screen, with its controls and a lock that hides them until the lock-open button is pressed.
 */
public class PlayerActivity extends AppCompatActivity {

    /** The title bar over the video; it follows the controller's visibility. */
    View playbackLayout;
    /** The playback controls inside the player's controller. */
    View controllerLayout;
    /** Shown while the controls are locked; pressing it brings them back. */
    View lockOpenButton;
    PlayerView playerView;
    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme is set before super.onCreate so it is in place when the views are
        // inflated.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sensor landscape keeps the video sideways while letting it turn between both landscape
        // directions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        playerView = findViewById(R.id.player_view);
        playbackLayout = findViewById(R.id.playback_layout);
        controllerLayout = findViewById(R.id.controller_layout);
        lockOpenButton = findViewById(R.id.lock_open_button);
        ((TextView) findViewById(R.id.stream_title)).setText(getIntent().getStringExtra("stream_title"));
        findViewById(R.id.lock_button).setOnClickListener(v -> lockControls());
        lockOpenButton.setOnClickListener(v -> unlockControls());
        playerView.setControllerVisibilityListener(this::onControllerVisibility);

        MediaItem.Builder item = new MediaItem.Builder().setUri(getIntent().getStringExtra("stream_url"));
        // Only "hls", in any case, sets the M3U8 MIME type; for other types ExoPlayer picks the
        // format from the url.
        if ("hls".equalsIgnoreCase(getIntent().getStringExtra("stream_Type")))
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(item.build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Fades the title bar in when the controller shows and out when it hides, so the two appear
     * together.
     */
    private void onControllerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            playbackLayout.setVisibility(View.VISIBLE);
            playbackLayout.animate().alpha(1f).setListener(new NoOpAnimatorListener(this));
        } else {
            playbackLayout.animate().alpha(0f).setListener(new HideOverlayListener(this));
        }
    }

    private void lockControls() {
        controllerLayout.animate().alpha(0f).setListener(new HideAndShowListener(this));
    }

    /**
     * The controller is made visible before its fade-in starts, because an alpha animation on a
     * gone view cannot be seen; showController then shows the controls again.
     */
    private void unlockControls() {
        lockOpenButton.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.VISIBLE);
        controllerLayout.animate().alpha(1f).setListener(new NoOpAnimatorListener(this));
        playerView.showController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback but keeps the player and its position; onDestroy releases it.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
