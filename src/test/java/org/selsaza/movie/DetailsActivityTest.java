/*
 * Checks the details screen for movies and series against the test backend: the lists it fills,
 * episode and server taps that start the player, the subscription lock on paid titles, downloads
 * and comment replies. setUp starts the backend for each test. open starts the activity with the
 * extras the lists pass and waits for its details, tap waits for a row's view holder before
 * clicking, and playing reads the player's current URI. Some tests first edit server.data or the
 * stored preferences to shape the title or the payment rules.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a title as the lists do, and waits for its details. */
    private static DetailsActivity open(String id, String vType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // details is filled when the title's request returns, so tests read the views only after
        // this wait.
        TestBackend.await(() -> activity.details != null);
        return activity;
    }

    /** The payment settings the start screen stores from the configuration: nothing is free. */
    private static void storeStartConfig() {
        // Called before open, so the flags are already stored when the screen starts.
        PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());
        prefs.putString("IS_APP_FREE", "0");
        prefs.putString("IS_DOWNLOAD_FREE", "0");
    }

    /** Taps the view of the list's row at the position. */
    private static void tap(DetailsActivity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // A holder exists only after the list has its adapter and is laid out; until then
        // findViewHolderForAdapterPosition returns null.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private static String playing(DetailsActivity activity) {
        // Returns null while the player has no current item, otherwise the URI of that item as a
        // string.
        return activity.player.getCurrentMediaItem() == null ? null
                : activity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void aMovieShowsItsDetailsServersAndComments() {
        DetailsActivity activity = open("1", "movie");
        assertEquals("سایه های شهر", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_server)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_genre)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_related)).getAdapter().getItemCount()); // movies of its genre
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        // The comment list gets its adapter later than the details, hence a separate wait.
        TestBackend.await(() -> comments.getAdapter() != null);
        assertEquals(1, comments.getAdapter().getItemCount());

        tap(activity, R.id.rv_cast, 0, R.id.cast_crew_layout); // a star opens the star's titles
        Intent titles = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), titles.getComponent().getClassName());
        // A star opens the titles list with type star and the star's id.
        assertEquals("star", titles.getStringExtra("type"));
        assertEquals("1", titles.getStringExtra("id"));
    }

    @Test
    public void aSeriesShowsItsSeasonsAndPlaysTheChosenEpisode() {
        storeStartConfig();
        DetailsActivity activity = open("10", "tvseries");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_season)).getAdapter().getItemCount());
        RecyclerView episodes = activity.findViewById(R.id.rv_episode);
        assertEquals(1, episodes.getAdapter().getItemCount());

        // Position 1 is the second season. Its episode list must replace the first season's before
        // the episode tap.
        tap(activity, R.id.rv_season, 1, R.id.text_view_item_genre_title);
        tap(activity, R.id.rv_episode, 0, R.id.play_episode);
        // The URL names series 10, season 2, episode 1.
        assertEquals("https://backend.example/videos/10-2-1.mp4", playing(activity));
        assertEquals("فصل 2 - قسمت 1", ((TextView) activity.findViewById(R.id.episode_info)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsItsOwnEpisodeAndComment() {
        storeStartConfig();
        JsonArray titles = server.data.getAsJsonArray("titles");
        // Index 9 of the backend titles is series 10.
        JsonObject series = titles.get(9).getAsJsonObject(); // series 10, one episode a season
        JsonArray episodes = series.getAsJsonArray("season").get(1).getAsJsonObject().getAsJsonArray("episodes");
        // Copies the second season's only episode as episode 1022, so its list has two rows, 0 and
        // 1, to rebind the same holder to.
        JsonObject second = episodes.get(0).getAsJsonObject().deepCopy();
        second.addProperty("episodes_id", "1022");
        second.addProperty("episodes_name", "قسمت 2");
        episodes.add(second);
        // Duplicates the spoiler comment, so the comment list also has a second row to rebind to.
        JsonArray comments = titles.get(0).getAsJsonObject().getAsJsonArray("comments"); // a spoiler
        comments.add(comments.get(0).deepCopy());

        DetailsActivity movie = open("1", "movie");
        // Tapping show reveals the spoiler on row 0.
        tap(movie, R.id.rv_comment, 0, R.id.show);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the cover fades out
        RecyclerView list = movie.findViewById(R.id.rv_comment);
        RecyclerView.ViewHolder comment = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, comment.itemView.findViewById(R.id.spoil).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(comment, 1); // recycled for the next spoiler
        // Binding the revealed holder to position 1 must restore the cover fully, visible and with
        // alpha 1, so a reveal does not carry into a recycled row.
        assertEquals(View.VISIBLE, comment.itemView.findViewById(R.id.spoil).getVisibility());
        assertEquals(1f, comment.itemView.findViewById(R.id.spoil).getAlpha(), 0f);

        DetailsActivity playing = open("10", "tvseries");
        // Plays episode 1 of season 2, after which its row shows the playing status.
        tap(playing, R.id.rv_season, 1, R.id.text_view_item_genre_title);
        tap(playing, R.id.rv_episode, 0, R.id.play_episode);
        list = playing.findViewById(R.id.rv_episode);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.play_status_tv).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1); // the row scrolled out and in as the next episode
        // Rebinding to the second episode must clear the status that the played row showed.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.play_status_tv).getVisibility());
    }

    @Test
    public void choosingAServerPlaysItsStreamAndKeepsTheTitleInContinueWatching() {
        DetailsActivity activity = open("2", "movie");
        // Picking the first server must play the movie's stream and put the title into watch
        // history.
        tap(activity, R.id.rv_server, 0, R.id.card_view_home);
        assertEquals("https://backend.example/videos/2.mp4", playing(activity));

        WatchHistoryViewModel history = new WatchHistoryViewModel(RuntimeEnvironment.getApplication());
        // The empty observer keeps the LiveData active, so its value is delivered and can be
        // polled.
        history.getItems().observeForever(items -> { });
        TestBackend.await(() -> history.getItems().getValue() != null && !history.getItems().getValue().isEmpty());
        List<WatchHistoryItem> items = history.getItems().getValue();
        // The title just played must be the first item, with its name and vType.
        assertEquals("2", items.get(0).getContentId());
        assertEquals("آخرین قطار", items.get(0).name);
        assertEquals("movie", items.get(0).vType);
    }

    @Test
    public void paidTitlesStayLockedUntilTheUserHasASubscription() {
        TestBackend.launch(); // the app's first start
        TestBackend.logIn("1"); // her subscription has ended
        DetailsActivity activity = open("1", "movie");
        // Without a subscription, tapping a server must leave the player empty, show a toast and
        // start the subscription screen.
        tap(activity, R.id.rv_server, 0, R.id.card_view_home);
        assertNull(playing(activity));
        assertEquals("برای پخش محتوا باید اشتراک خریداری کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        DetailsActivity series = open("7", "tvseries");
        // The series episode must be locked in the same way.
        tap(series, R.id.rv_episode, 0, R.id.play_episode);
        assertNull(playing(series));
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(series).getNextStartedActivity().getComponent().getClassName());

        // grantSubscription adds a 30-day plan for user 1 on the backend.
        server.grantSubscription("1", "اشتراک یک ماهه", 30);
        // Gives the secure ANDROID_ID a value before the main screen starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-sara-phone");
        TestBackend.launchMain(); // the next start checks her subscription, the main screen her access
        DetailsActivity subscribed = open("1", "movie");
        tap(subscribed, R.id.rv_server, 0, R.id.card_view_home);
        // The same tap now plays the movie's stream.
        assertEquals("https://backend.example/videos/1.mp4", playing(subscribed));
    }

    @Test
    public void aDownloadChosenInTheDetailsIsListedInTheDownloads() {
        // Logs in user 1 without launching the start screen first.
        TestBackend.logIn("1"); // she bought this paid title
        DetailsActivity activity = open("4", "movie");
        tap(activity, R.id.rv_download, 0, R.id.card_view_home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted to the main looper before the downloads screen
        // opens.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getChildCount() > 0);
        // A new DownloadsActivity must list the single download, whose name shows the title with a
        // second line under it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("فراتر از ستاره ها\n_دوبله فارسی", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aCommentsRepliesOpenFromItsReplyButton() {
        DetailsActivity activity = open("1", "movie");
        tap(activity, R.id.rv_comment, 0, R.id.tv_replay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The replies arrive after the dialog opens, so the test waits for the comments view to
        // appear.
        TestBackend.await(() -> dialog.findViewById(R.id.comments) != null);
        assertEquals("من هم همین طور، به خصوص صحنه آخر.", ((TextView) dialog.findViewById(R.id.comments)).getText().toString());
    }
}
