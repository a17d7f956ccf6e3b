/*
 * Checks the genre tab of the main screen: its pager has three genre pages, each listing only its
 * genre's movies, and each page has a search box that queries the backend. The tests edit the
 * backend's JSON to add titles or make requests fail. They then wait on the result list and read
 * every bound row through SearchTabTest.titles.
 */
package app.account;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.R;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.backend.BackendServer;

import app.adapters.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class GenreTabsTest {
    /**
     * Assigned at the start of each test; stop() reads it after the test.
     */
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachTabShowsTheMoviesOfItsGenre() {
        server = TestBackend.start();
        GenreFragment genres = TestBackend.tab(R.id.clapperboard, GenreFragment.class);

        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) genres.getView().findViewById(R.id.viewPager)).getAdapter();
        // the movies of each tab's genre (the series of anime and donghua are left out)
        String[][] expected = {{"دونگهوا", "افسانه کوهستان"}, {"انیمه", "روح جنگل"}, {"انیمیشن", "خنده های تابستان"}};
        // Each row of expected pairs the page title at that index with the single movie its list
        // must hold.
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView results = tabs.getItem(tab).getView().findViewById(R.id.movie_rv);
            // Waits for the first result before comparing, since the list fills only after the
            // page's request returns.
            TestBackend.await(() -> results.getAdapter().getItemCount() > 0);
            assertEquals(expected[tab][0], tabs.getPageTitle(tab));
            assertEquals(List.of(expected[tab][1]), SearchTabTest.titles(results));
        }
    }

    @Test
    public void aSearchTheServerTurnsAwayKeepsTheTitlesShown() {
        server = TestBackend.start();
        GenreFragment genres = TestBackend.tab(R.id.clapperboard, GenreFragment.class);
        View anime = ((TabPagerAdapter) ((ViewPager) genres.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(1).getView();
        RecyclerView results = anime.findViewById(R.id.movie_rv);
        TestBackend.await(() -> results.getAdapter().getItemCount() == 1);
        // From here the backend rejects requests that carry the stored key, so the search typed
        // next fails.
        server.data.addProperty("api_key", "revoked");
        ((EditText) anime.findViewById(R.id.search_text)).setText("روح");
        // Waits until the search's progress bar is hidden again. The list must still hold the one
        // movie the page loaded before the failed search.
        TestBackend.await(() -> anime.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
        assertEquals(List.of("روح جنگل"), SearchTabTest.titles(results));
    }

    @Test
    public void clearingTheBoxAfterScrollingListsTheFirstPageAgain() {
        server = TestBackend.start();
        // 22 more anime movies, so the anime tab holds 23 of them and a query matches 22
        JsonArray titles = server.data.getAsJsonArray("titles");
        // Copies the fifth title with ids 11 to 32, each named by its id. The copy with the
        // highest id, 32, comes first in both the genre list and the query results.
        for (int id = 11; id <= 32; id++) {
            JsonObject copy = titles.get(4).getAsJsonObject().deepCopy();
            copy.addProperty("videos_id", String.valueOf(id));
            copy.addProperty("title", "انیمه " + id);
            titles.add(copy);
        }
        GenreFragment genres = TestBackend.tab(R.id.clapperboard, GenreFragment.class);
        View anime = ((TabPagerAdapter) ((ViewPager) genres.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(1).getView();
        RecyclerView results = anime.findViewById(R.id.movie_rv);
        TestBackend.await(() -> results.getAdapter().getItemCount() == 20);
        ((EditText) anime.findViewById(R.id.search_text)).setText("انیمه");
        // The query's first page must start with the copy numbered 32 and hold 20 rows. Checking
        // the first name tells the query's page apart from the genre page, which also holds 20.
        TestBackend.await(() -> SearchTabTest.titles(results).get(0).equals("انیمه 32") && results.getAdapter().getItemCount() == 20);
        TestBackend.swipeUp(results);
        // The second query page adds the last 2 matches: 20 plus 2 is 22.
        TestBackend.await(() -> results.getAdapter().getItemCount() == 22);

        ((EditText) anime.findViewById(R.id.search_text)).setText("");
        // Waits for any change from 22, then asserts exactly 20. Clearing the box must replace the
        // scrolled query results with the genre's first page, not append to them.
        TestBackend.await(() -> results.getAdapter().getItemCount() != 22);
        assertEquals(20, results.getAdapter().getItemCount());
        assertEquals("انیمه 32", SearchTabTest.titles(results).get(0));
    }
}
