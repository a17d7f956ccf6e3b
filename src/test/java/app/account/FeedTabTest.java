/*
 * Drives the feed tab of the main screen through Robolectric against a test backend whose JSON
 * data each test edits before or during the run, then reads the tab pager's three pages. Each test
 * starts the backend itself and keeps it in the server field, which the @After method stops, so
 * every test must assign server before anything can fail. The tests check the page titles, paged
 * loading of twenty rows at a time, the reel tap that starts the trailer player, the second page's
 * state when the backend cannot be reached, and that a page whose load failed is asked for again
 * on the next scroll.
 */
package app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.TrailerActivity;
import org.selsaza.movie.backend.BackendServer;

import app.adapters.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    /**
     * Set by each test from TestBackend.start; stop() reads it after the test, so it must be
     * assigned first.
     */
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aUserSeesTheMagazineByPagesTheFollowedTitlesAndTheReels() {
        server = TestBackend.start();
        JsonArray blogs = server.data.getAsJsonArray("blogs");
        // Adds 22 copies of the first post, named with the numbers 4 to 25. The magazine then
        // holds more posts than its first page of 20, and its last post, the one named with 25,
        // sits at index 24.
        for (int id = 4; id <= 25; id++) {
            JsonObject post = blogs.get(0).getAsJsonObject().deepCopy();
            post.addProperty("post_title", "نوشته " + id);
            blogs.add(post);
        }
        TestBackend.launch(); // the app's first start, before the user logged in
        TestBackend.logIn("1");
        FeedFragment feed = TestBackend.tab(R.id.playlist2, FeedFragment.class);

        // getItem on this adapter is used below to reach each page's fragment and its view.
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) feed.getView().findViewById(R.id.viewPager)).getAdapter();
        assertEquals(List.of("مجله آسمان", "دنبال شده ها", "ریلز ها"), List.of(tabs.getPageTitle(0), tabs.getPageTitle(1), tabs.getPageTitle(2)));
        RecyclerView magazine = tabs.getItem(0).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> magazine.getAdapter().getItemCount() == 20);
        // Scrolling to the end asks for the next page, and the count goes from 20 to 25, the five
        // posts left over.
        TestBackend.swipeUp(magazine);
        TestBackend.await(() -> magazine.getAdapter().getItemCount() == 25);
        // titles binds every adapter position, not only the laid-out children, so index 24 can be
        // read without scrolling to it.
        assertEquals("نوشته 25", SearchTabTest.titles(magazine).get(24));

        RecyclerView followed = tabs.getItem(1).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals(List.of("خانه قدیمی", "کارآگاه"), SearchTabTest.titles(followed));

        RecyclerView reels = tabs.getItem(2).getView().findViewById(R.id.recyclerView);
        // Waits on laid-out children rather than the adapter count, because the click below needs
        // a real child view at position 1.
        TestBackend.await(() -> reels.getChildCount() == 3);
        reels.getChildAt(1).findViewById(R.id.cast_crew_layout).performClick();
        // The intent is read from the hosting activity's shadow. Position is passed as the string
        // of the tapped index, 1 here, and type as list.
        Intent player = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(TrailerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("position"));
        assertEquals("list", player.getStringExtra("type"));
    }

    @Test
    public void theReelsStopLoadingWhenTheServerCantBeReached() {
        server = TestBackend.start();
        // launch returns the intent for the next screen. That screen is started by hand only after
        // the backend is made unreachable, so the main screen's first requests fail.
        Intent next = TestBackend.launch();
        TestBackend.unreachable();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Only a FeedFragment among the main activity's fragments is checked. Its second page must
        // show its coordinator layout and must end with the progress indicator gone rather than
        // still spinning.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeedFragment) {
                View reels = ((TabPagerAdapter) ((ViewPager) fragment.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(1).getView();
                TestBackend.await(() -> reels.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, reels.findViewById(R.id.loading_progress).getVisibility());
            }
        }
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextScroll() {
        server = TestBackend.start();
        // Pads posts and reels to 25 entries each by copying the first, so both have a full page
        // of 20 and five more.
        for (String list : new String[] {"blogs", "trailers"}) {
            JsonArray items = server.data.getAsJsonArray(list);
            for (int n = items.size(); n < 25; n++) {
                items.add(items.get(0).deepCopy());
            }
        }
        JsonArray titles = server.data.getAsJsonArray("titles");
        JsonArray followed = server.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("favourites").getAsJsonArray("list");
        // Adds 20 copies of the seventh title, with ids 11 to 30, and follows each one, so the
        // followed list grows by 20 to 22, again more than one page.
        for (int id = 11; id <= 30; id++) {
            JsonObject copy = titles.get(6).getAsJsonObject().deepCopy();
            copy.addProperty("videos_id", String.valueOf(id));
            titles.add(copy);
            followed.add(String.valueOf(id));
        }
        TestBackend.launch();
        TestBackend.logIn("1");
        FeedFragment feed = TestBackend.tab(R.id.playlist2, FeedFragment.class);
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) feed.getView().findViewById(R.id.viewPager)).getAdapter();
        // Every page must show its full first page of 20 before the second-page requests are made
        // to fail.
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = tabs.getItem(tab).getView().findViewById(R.id.recyclerView);
            TestBackend.await(() -> list.getAdapter().getItemCount() == 20);
        }

        String key = server.data.get("api_key").getAsString();
        server.data.addProperty("api_key", "revoked"); // the server turns the second pages away
        // Each page's scroll asks for page two, which fails. The wait ends once the footer
        // progress bar is hidden again.
        for (int tab = 0; tab < 3; tab++) {
            View page = tabs.getItem(tab).getView();
            TestBackend.swipeUp(page.findViewById(R.id.recyclerView));
            TestBackend.await(() -> page.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
        }
        // With the key restored, a second scroll must load the page that failed: 20 plus 5 posts,
        // 20 plus 2 followed titles, 20 plus 5 reels.
        server.data.addProperty("api_key", key);
        int[] all = {25, 22, 25}; // the posts, the followed titles, the reels
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = tabs.getItem(tab).getView().findViewById(R.id.recyclerView);
            TestBackend.swipeUp(list);
            // Waiting for more than 20 and then asserting the exact count catches a page that is
            // loaded twice or only in part.
            TestBackend.await(() -> list.getAdapter().getItemCount() > 20);
            assertEquals(all[tab], list.getAdapter().getItemCount());
        }
    }
}
