package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first channel of live TV's first category, tapped, opens the player. */
    private PlayerActivity start() {
        RecyclerView categories = Robolectric.buildActivity(LiveTvActivity.class).setup().get().findViewById(R.id.recyclerView);
        TestBackend.await(() -> categories.getAdapter().getItemCount() > 0);
        categories.measure(0, 0);
        categories.layout(0, 0, 720, 1200);
        RecyclerView channels = categories.getChildAt(0).findViewById(R.id.recyclerView);
        channels.getChildAt(0).findViewById(R.id.lyt_parent_new).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aChannelsStreamIsPreparedAsHls() {
        PlayerActivity activity = start();
        Player player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        MediaItem item = player.getCurrentMediaItem();
        assertEquals("https://backend.example/live/1.m3u8", item.playbackProperties.uri.toString());
        assertEquals(MimeTypes.APPLICATION_M3U8, item.playbackProperties.mimeType);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        assertEquals("خبر یک", ((TextView) activity.findViewById(R.id.stream_title)).getText().toString());
    }

    @Test
    public void theTitleBarFollowsTheControlsAndTheLockHidesThemUntilOpened() {
        PlayerActivity activity = start();
        activity.playerView.hideController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.playbackLayout.getVisibility());
        activity.playerView.showController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.playbackLayout.getVisibility());
        assertEquals(1f, activity.playbackLayout.getAlpha(), 0f);

        activity.findViewById(R.id.lock_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.controllerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.lockOpenButton.getVisibility());

        activity.lockOpenButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.controllerLayout.getVisibility());
        assertEquals(1f, activity.controllerLayout.getAlpha(), 0f);
        assertEquals(View.GONE, activity.lockOpenButton.getVisibility());
    }
}
