package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.utils.MyAppClass;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private PlayerActivity start() {
        Intent intent = new Intent(MyAppClass.getAppContext(), PlayerActivity.class);
        intent.putExtra("stream_Type", "hls");
        intent.putExtra("stream_url", "https://backend.example/live/1.m3u8");
        intent.putExtra("stream_title", "خبر یک");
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
    }

    @Test
    public void theLockHidesTheControlsUntilOpened() {
        PlayerActivity activity = start();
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
