/*
 * Opens the players the way the app does and checks their state. start taps the first channel of
 * live TV's first category and builds PlayerActivity from the intent that tap produced. The HLS
 * test reads the media item from the PlayerView's player. The controls test idles the main looper
 * one second after each change so delayed visibility and alpha changes finish before the asserts.
 * The trailer test taps the second reel on the home tab and checks the page TrailerActivity opens
 * on, plus where its button leads.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.backend.BackendServer;

/** The players: a live channel's stream and the trailer reels, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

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
        // measure(0, 0) leaves both sizes unconstrained; the layout then creates the category rows
        // and the channel list nested in the first one.
        categories.measure(0, 0);
        categories.layout(0, 0, 720, 1200);
        RecyclerView channels = categories.getChildAt(0).findViewById(R.id.recyclerView);
        channels.getChildAt(0).findViewById(R.id.lyt_parent_new).performClick();
        // The player is built from the very intent the channel tap produced, so its extras match
        // the app's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aChannelsStreamIsPreparedAsHls() {
        PlayerActivity activity = start();
        Player player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        MediaItem item = player.getCurrentMediaItem();
        assertEquals("https://backend.example/live/1.m3u8", item.playbackProperties.uri.toString());
        // The .m3u8 URL must be prepared with the HLS MIME type, and the player must be past idle
        // and set to play when ready.
        assertEquals(MimeTypes.APPLICATION_M3U8, item.playbackProperties.mimeType);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        assertEquals("خبر یک", ((TextView) activity.findViewById(R.id.stream_title)).getText().toString());
    }

    @Test
    public void theTitleBarFollowsTheControlsAndTheLockHidesThemUntilOpened() {
        PlayerActivity activity = start();
        // Each one-second idle lets delayed or animated visibility changes finish before they are
        // checked.
        activity.playerView.hideController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The title bar follows the controller: it is gone when the controls hide and back at full
        // alpha when they show.
        assertEquals(View.GONE, activity.playbackLayout.getVisibility());
        activity.playerView.showController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.playbackLayout.getVisibility());
        assertEquals(1f, activity.playbackLayout.getAlpha(), 0f);

        // Locking hides the controller and shows the unlock button; unlocking brings the
        // controller back at full alpha and hides the button again.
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

    @Test
    public void theTrailerListPlaysFromTheTappedReelAndItsButtonOpensTheTitle() {
        // the home tab's trailer row, its second reel tapped
        MainActivity main = TestBackend.launchMain();
        RecyclerView row = main.findViewById(R.id.trailer_rv);
        // Three trailers are expected, and the row is laid out 2000 wide so the reel at position 1
        // is bound.
        TestBackend.await(() -> row.getAdapter().getItemCount() == 3);
        row.measure(0, 0);
        row.layout(0, 0, 2000, 400);
        row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cast_crew_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TrailerActivity activity = Robolectric.buildActivity(TrailerActivity.class, intent).setup().get();

        ViewPager2 pager = activity.findViewById(R.id.MainViewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The pager opens on the tapped reel, index 1 of 3.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2's first child is its inner RecyclerView, which is where the page views are
        // looked up.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("تریلر فراتر از ستاره ها", ((TextView) page.findViewById(R.id.VideoTitle)).getText().toString());
        // That page's VideoView must be set to the fourth title's trailer file.
        assertEquals("https://backend.example/trailers/4.mp4",
                shadowOf((VideoView) page.findViewById(R.id.videoView)).getVideoPath());

        // The watch button opens DetailsActivity for title 4 with vType "movie".
        page.findViewById(R.id.watch_now_bt).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("movie", details.getStringExtra("vType"));
        assertEquals("4", details.getStringExtra("id"));
    }
}
