/*
 * Checks the home tab of the main screen against the test backend: which rows it fills from the
 * home content, where each row's more button leads, the notification dialog, the followed-updates
 * badge and how featured genres are split between rows. setUp starts the backend before each test
 * and tearDown stops it. Most tests then call openHome, which opens the tab, optionally as a
 * logged-in user, and keeps the activity and the home view in fields that the helpers read. Edits
 * made to server.data before a pull to refresh are expected to show up in the reloaded rows.
 */
package app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selsaza.movie.ActorsListActivity;
import org.selsaza.movie.CollectionActivity;
import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.GenreActivity;
import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.LiveTvActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.nav_fragments.CountryFragment;
import org.selsaza.movie.utils.DataManager;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Started in setUp before any test code runs, and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Set by openHome; click reads the intents this activity started.
     */
    private MainActivity activity;
    /**
     * The home fragment's root view, set by openHome or directly by a test; count and refresh look
     * their views up in it.
     */
    private View home;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the app from its launcher (as the user given, if any, whom the login screen has
     * stored), and waits on the main screen's home tab for the home content.
     */
    private void openHome(String userId) {
        // With a null user the app is never taken through launch and login, so the home shows a
        // guest.
        if (userId != null) {
            TestBackend.launch();
            TestBackend.logIn(userId);
        }
        HomeFragment fragment = TestBackend.tab(R.id.home_nav, HomeFragment.class);
        activity = (MainActivity) fragment.getActivity();
        home = fragment.getView();
        // Waits on the bottom genre row as the sign that the home content has arrived. A test
        // whose data leaves that row empty cannot use this wait.
        TestBackend.await(() -> count(R.id.recyclerView_by_genre) > 0);
    }

    /**
     * Returns the item count of the adapter of the RecyclerView with that id inside home; it
     * throws if the list has no adapter yet.
     */
    private int count(int id) {
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Returns the size of the named array in the backend data, the number of rows a list is
     * expected to show.
     */
    private int size(String list) {
        return server.data.getAsJsonArray(list).size();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Pulls to refresh and waits for the reload. */
    private void refresh() {
        TestBackend.pull(home.findViewById(R.id.swipe_layout));
        TestBackend.await(() -> count(R.id.recyclerView_by_genre) > 0);
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if the click
     * started none.
     */
    private Intent click(View button) {
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsComeFromTheHomeContentAndPullToRefreshReloadsThem() {
        openHome(null);
        // Three banner pages in the pager and three indicator dots, one dot per page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.c_viewPager_home)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.c_indicator)).getChildCount());
        assertEquals("قسمت تازه خانه قدیمی", text(home.findViewById(R.id.home_notif_slider), R.id.text));
        assertEquals("سینمای ایران", text(home.findViewById(R.id.imageSlider2), R.id.textView));
        assertEquals(size("genres"), count(R.id.recyclerView_show_genre));
        assertEquals(size("categories"), count(R.id.category_rv));
        assertEquals(size("countries"), count(R.id.country_rv));
        assertEquals(size("trailers"), count(R.id.trailer_rv));
        assertEquals(size("stars"), count(R.id.cast_rv));
        assertEquals(2, count(R.id.livetv_text_rv)); // the featured channels
        // the first five featured genres on top, the others as titles, the sixth below them
        assertEquals(5, count(R.id.recyclerView_by_genre2));
        // Featured genres beyond the first five become the genre titles row. With six featured
        // genres, for example, the top row holds five and the titles row one.
        assertEquals(size("home_rows") - 5, count(R.id.recyclerView_by_genre_category));
        RecyclerView bottom = home.findViewById(R.id.recyclerView_by_genre);
        assertEquals("انیمه", text(bottom.getChildAt(0), R.id.tv_name));
        ((RecyclerView) home.findViewById(R.id.recyclerView_by_genre_category)).getChildAt(1).performClick();
        TestBackend.await(() -> text(bottom.getChildAt(0), R.id.tv_name).equals("دونگهوا"));
        assertEquals("دونگهوا", text(bottom.getChildAt(0), R.id.tv_name)); // the tapped genre title's row
        assertEquals("بهترین های سینمای ایران", text(home, R.id.collection_name));
        assertEquals(3, count(R.id.recyclerView_collection));
        // A guest has no subscription, so this field shows the app's name instead.
        assertEquals(activity.getString(R.string.app_name), text(home, R.id.subscribe_date)); // a guest
        assertEquals(View.GONE, home.findViewById(R.id.update_layout).getVisibility());

        // Dropping a genre before the pull checks that refresh rebuilds the genre list from the
        // new data.
        server.data.getAsJsonArray("genres").remove(0);
        refresh();
        assertEquals(size("genres"), count(R.id.recyclerView_show_genre));
        assertEquals(size("trailers"), count(R.id.trailer_rv));
        assertEquals(5, count(R.id.recyclerView_by_genre2));
    }

    @Test
    public void eachRowsMoreOpensItsListScreen() {
        openHome(null);
        // Each more button starts its own screen. click returns the started intent, so a button
        // that starts nothing fails here on a null intent.
        assertEquals(GenreActivity.class.getName(), click(home.findViewById(R.id.genre_more_btn)).getComponent().getClassName());
        assertEquals(CountryFragment.class.getName(), click(home.findViewById(R.id.more_countrys)).getComponent().getClassName());
        Intent stars = click(home.findViewById(R.id.more_cast));
        assertEquals(ActorsListActivity.class.getName(), stars.getComponent().getClassName());
        assertEquals("بازیگران و سایر عوامل", stars.getStringExtra("title"));
        assertEquals(LiveTvActivity.class.getName(), click(home.findViewById(R.id.more_livetv)).getComponent().getClassName());
        assertEquals(CollectionActivity.class.getName(), click(home.findViewById(R.id.all_collection)).getComponent().getClassName());
        Intent collection = click(home.findViewById(R.id.see_collection));
        assertEquals(ItemMovieActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals("1", collection.getStringExtra("id"));
        assertEquals("collection", collection.getStringExtra("type"));

        RecyclerView top = home.findViewById(R.id.recyclerView_by_genre2);
        // The first top row is opened with type movie. The third row is a genre, opened with its
        // id, type genre and movie as the kind of item to load.
        Intent newest = click(top.getChildAt(0).findViewById(R.id.btn_more));
        assertEquals(ItemMovieActivity.class.getName(), newest.getComponent().getClassName());
        assertEquals("movie", newest.getStringExtra("type"));
        Intent action = click(top.getChildAt(2).findViewById(R.id.btn_more));
        assertEquals("1", action.getStringExtra("id"));
        assertEquals("genre", action.getStringExtra("type"));
        assertEquals("movie", action.getStringExtra("type_load"));
    }

    @Test
    public void aNotificationShowsItsDialogWhoseButtonOpensTheTitle() {
        // Turns on mandatory login in the backend's configuration before the home opens as user 1.
        server.data.getAsJsonObject("config").getAsJsonObject("app_config").addProperty("mandatory_login", true);
        openHome("1");
        home.findViewById(R.id.home_notif_slider).findViewById(R.id.lyt_parent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("قسمت 2 فصل 2 منتشر شد.", text(dialog.getWindow().getDecorView(), R.id.dialog_desc));
        dialog.findViewById(R.id.goinapp).performClick();
        // The intent is read through the application's shadow. It must name title 7 as a tvseries.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("id"));
        assertEquals("tvseries", details.getStringExtra("vType"));
    }

    @Test
    public void theFollowedUpdatesBadgeCountsOnlyTheTitlesThatChanged() {
        openHome("1"); // sara follows titles 7 and 8
        assertEquals("بدون اشتراک", text(home, R.id.subscribe_date));
        // Waits until the followed titles are stored locally, the copy that later refreshes are
        // compared against.
        TestBackend.await(() -> DataManager.loadVideos(activity) != null);
        TextView badge = home.findViewById(R.id.unread_messages);

        // A newer date_time on title 7 marks it as changed since the stored copy, so the refresh
        // should count one changed title.
        title("7").addProperty("date_time", "2024-06-01 20:00:00"); // a new episode
        refresh();
        // Waits on both visibility and text so the badge is not read halfway through an update.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
        assertEquals("1", badge.getText().toString());
        // The updates button must show the updates panel.
        home.findViewById(R.id.movie_updates_btn).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_notif).getVisibility());

        // nothing changed since; a title newly followed is no update
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("favourites")
                .getAsJsonArray("list").add("9");
        refresh();
        // After this refresh the stored list holds three titles, the two followed before plus 9.
        // Because only the follow list changed, the badge must be hidden.
        TestBackend.await(() -> DataManager.loadVideos(activity).size() == 3);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void fewerThanFiveFeaturedGenresAllGoOnTop() {
        JsonArray rows = server.data.getAsJsonArray("home_rows");
        // Trims the featured genres to the first three.
        while (rows.size() > 3) {
            rows.remove(3);
        }
        // Opens the tab directly instead of through openHome, because openHome waits on the bottom
        // genre row.
        home = TestBackend.tab(R.id.home_nav, HomeFragment.class).getView();
        TestBackend.await(() -> count(R.id.recyclerView_by_genre2) == 3);
        // With fewer than five, all featured genres go into the top row and none are left for the
        // titles row.
        assertEquals(3, count(R.id.recyclerView_by_genre2));
        assertEquals(0, count(R.id.recyclerView_by_genre_category));
    }

    private JsonObject title(String id) {
        // Searches the backend titles one by one for the videos_id. It returns the JsonObject held
        // in server.data, so editing it changes the backend's data. It returns null when no title
        // has the id.
        for (JsonElement title : server.data.getAsJsonArray("titles")) {
            if (title.getAsJsonObject().get("videos_id").getAsString().equals(id)) {
                return title.getAsJsonObject();
            }
        }
        return null;
    }
}
