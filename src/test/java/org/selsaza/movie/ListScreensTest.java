/*
 * Exercises the list screens against the BackendServer from TestBackend.start, which is started
 * before each test and stopped after it. Tests change server.data to shape what the screens
 * receive, for example by adding copies of titles or revoking api_key. The helpers are used in a
 * fixed order: start builds a screen from key/value extras, list waits until the adapter holds an
 * exact count and lays it out at 720x1200, and row scrolls to a position and returns its view.
 * After a tap, started pops the next intent from the application's queue and checks its class, and
 * ids maps CommonModels items to their ids for comparison.
 */
package org.selsaza.movie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.nav_fragments.CountryFragment;

/** The list screens, each started as the app starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void genreListShowsItsTitlesPagesOnScrollAndRefreshes() {
        // Twenty copies of the first title, ids 100 to 119, push the data past the 20-item first
        // page.
        JsonArray titles = server.data.getAsJsonArray("titles");
        for (int id = 100; id < 120; id++) {
            JsonObject title = titles.get(0).getAsJsonObject().deepCopy();
            title.addProperty("videos_id", String.valueOf(id));
            titles.add(title);
        }
        // as GenreAdapter opens the action genre
        ItemMovieActivity screen = start(ItemMovieActivity.class, "id", "1", "title", "اکشن", "type", "genre", "type_load", "movie");
        // The first page is ordered by descending id, so it runs 119 down to 100.
        RecyclerView list = list(screen, 20);
        assertEquals(ids(119, 100), ids(screen.items));

        // The next page appends the five original titles, ids 9, 8, 6, 4 and 1, for 25 in all.
        TestBackend.swipeUp(list);
        list(screen, 25);
        assertEquals(Arrays.asList("9", "8", "6", "4", "1"), ids(screen.items).subList(20, 25));

        // Id 119 is removed and a pull refresh must replace the list rather than append to it: 20
        // items, 118 down to 100 (19 ids) followed by 9.
        titles.remove(titles.size() - 1);
        TestBackend.pull(screen.findViewById(R.id.swipe_layout));
        list(screen, 20);
        assertEquals("118", ids(screen.items).get(0));
        assertEquals("9", ids(screen.items).get(19));
    }

    @Test
    public void musicModeListsTheGenresMusicOnMusicCards() {
        // A copy of the first title with id 200 and content_type music; in music mode it is the
        // only title listed.
        JsonObject song = server.data.getAsJsonArray("titles").get(0).getAsJsonObject().deepCopy();
        song.addProperty("videos_id", "200");
        song.addProperty("content_type", "music");
        server.data.getAsJsonArray("titles").add(song);
        ItemMovieActivity screen = start(ItemMovieActivity.class, "id", "1", "title", "اکشن", "type", "genre", "type_load", "music");
        RecyclerView list = list(screen, 1);
        assertEquals(Arrays.asList("200"), ids(screen.items));

        // Tapping a music card opens DetailsActivity with the title's id and extra set to "music".
        row(list, 0).findViewById(R.id.lyt_parent).performClick();
        Intent details = started(DetailsActivity.class);
        assertEquals("200", details.getStringExtra("id"));
        assertEquals("music", details.getStringExtra("extra"));
    }

    @Test
    public void countriesListOpensACountrysTitles() {
        // The countries screen is started as an activity with an empty title, and the third row
        // (position 2) is tapped.
        Activity countries = start(CountryFragment.class, "title", "");
        RecyclerView list = list(countries, 5);
        row(list, 2).performClick();

        Intent opened = started(ItemMovieActivity.class);
        assertEquals("کره جنوبی", opened.getStringExtra("title"));
        // The captured intent is used to build the titles screen, so it loads exactly what the app
        // would request: one series, id 8.
        ItemMovieActivity screen = Robolectric.buildActivity(ItemMovieActivity.class, opened).setup().get();
        list(screen, 1);
        assertEquals(Arrays.asList("8"), ids(screen.items));
        assertEquals("tvseries", ((CommonModels) screen.items.get(0)).getVideoType());
    }

    @Test
    public void genresListOpensAGenresTitles() {
        // Tapping the second genre yields id 2, type genre and type_load movie, the same extras
        // the first test passes by hand.
        RecyclerView list = list(start(GenreActivity.class), 8);
        row(list, 1).findViewById(R.id.backcolors).performClick();

        Intent opened = started(ItemMovieActivity.class);
        assertEquals("2", opened.getStringExtra("id"));
        assertEquals("genre", opened.getStringExtra("type"));
        assertEquals("movie", opened.getStringExtra("type_load"));
    }

    @Test
    public void collectionsListOpensACollectionsTitles() {
        // User 1 is logged in before the collections screen opens; that user has two collections.
        TestBackend.logIn("1");
        RecyclerView list = list(start(CollectionActivity.class), 2);
        row(list, 0).findViewById(R.id.see_collection).performClick();

        ItemMovieActivity screen = Robolectric.buildActivity(ItemMovieActivity.class, started(ItemMovieActivity.class)).setup().get();
        list(screen, 3);
        assertEquals(Arrays.asList("1", "2", "3"), ids(screen.items));
    }

    @Test
    public void starsListOpensAStarsTitles() {
        // The first of six stars lists two titles, id 3 before id 1.
        Activity stars = start(ActorsListActivity.class, "title", "بازیگران و سایر عوامل");
        RecyclerView list = list(stars, 6);
        row(list, 0).findViewById(R.id.cast_crew_layout).performClick();

        ItemMovieActivity screen = Robolectric.buildActivity(ItemMovieActivity.class, started(ItemMovieActivity.class)).setup().get();
        list(screen, 2);
        assertEquals(Arrays.asList("3", "1"), ids(screen.items));
    }

    @Test
    public void liveTvShowsCategoriesWithTheirChannelsAndPlaysAChannel() {
        // Two categories are expected, and the first holds two channels.
        RecyclerView categories = list(start(LiveTvActivity.class, "title", ""), 2);
        RecyclerView news = row(categories, 0).findViewById(R.id.recyclerView);
        assertEquals(2, news.getAdapter().getItemCount());

        // The two channels go to different players: the .m3u8 stream starts PlayerActivity with
        // stream_url, and the .html page starts WebPlayActivity with url.
        row(news, 0).findViewById(R.id.lyt_parent_new).performClick();
        Intent player = started(PlayerActivity.class);
        assertEquals("https://backend.example/live/1.m3u8", player.getStringExtra("stream_url"));
        row(news, 1).findViewById(R.id.lyt_parent_new).performClick();
        assertEquals("https://backend.example/live/2.html", started(WebPlayActivity.class).getStringExtra("url"));

        // The second category's "more" button opens ItemTVActivity, whose first channel is then
        // checked by name.
        row(categories, 1).findViewById(R.id.btn_more).performClick();
        ItemTVActivity sports = Robolectric.buildActivity(ItemTVActivity.class, started(ItemTVActivity.class)).setup().get();
        list(sports, 2);
        assertEquals("ورزش یک", ((org.selsaza.movie.network.model.Channel) sports.items.get(0)).getTvName());
    }

    @Test
    public void aPageTheServerTurnedAwayLoadsOnTheNextScroll() {
        // Each of the four lists gets twenty copies, ids 100 to 119, so every screen has a second
        // page to request.
        for (String list : new String[] {"titles", "stars", "collections", "channels"}) {
            JsonArray items = server.data.getAsJsonArray(list);
            JsonObject first = items.get(list.equals("channels") ? 2 : 0).getAsJsonObject(); // a sports channel
            for (int id = 100; id < 120; id++) {
                JsonObject copy = first.deepCopy();
                copy.addProperty("videos_id", String.valueOf(id));
                items.add(copy);
            }
        }
        TestBackend.logIn("1");
        Activity[] screens = {
                start(ItemMovieActivity.class, "id", "1", "title", "اکشن", "type", "genre", "type_load", "movie"),
                start(ActorsListActivity.class, "title", ""),
                start(CollectionActivity.class),
                start(ItemTVActivity.class, "id", "2", "title", "ورزش", "type", "TV")};
        // Each expected total is 20 plus the entries the list already held: 25 titles (5
        // originals), 26 stars (6), 22 collections (2) and 22 sports channels (2).
        int[] all = {25, 26, 22, 22};
        String key = server.data.get("api_key").getAsString();
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            RecyclerView list = list(screen, 20);
            // With api_key set to "revoked" the next page request is rejected, and the test waits
            // for the footer progress bar to hide. It then restores the key and swipes again; the
            // full count must arrive, so the refused page cannot have been skipped or left stuck.
            server.data.addProperty("api_key", "revoked");
            TestBackend.swipeUp(list);
            TestBackend.await(() -> screen.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
            server.data.addProperty("api_key", key);
            TestBackend.swipeUp(list);
            list(screen, all[i]);
        }
    }

    @Test
    public void theStarsShowTheirEmptyViewWhenTheServerCantBeReached() {
        // With the server unreachable, the stars screen must end on its empty view with the
        // shimmer gone and the swipe layout still visible.
        TestBackend.unreachable();
        Activity stars = start(ActorsListActivity.class, "title", "");
        TestBackend.await(() -> stars.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stars.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, stars.findViewById(R.id.swipe_layout).getVisibility());
    }

    /**
     * Extras come in key/value pairs, so extras[i + 1] must exist for every key.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's list once it holds count entries, laid out. */
    private static RecyclerView list(Activity screen, int count) {
        // The wait polls for an exact count, and the assertion after it reports the real count
        // when that count never arrives.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        return layOut(list);
    }

    private static RecyclerView layOut(RecyclerView list) {
        // An exact 720x1200 measure and layout binds the rows that fit, which getChildAt and
        // findViewHolderForAdapterPosition depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first and laying out again binds a row that lay off screen; without that,
        // findViewHolderForAdapterPosition returns null for it.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last screen started, which must be of this class. */
    private static Intent started(Class<? extends Activity> screen) {
        // The application's queue also catches starts made from adapters or other contexts.
        // getNextStartedActivity removes the intent, so successive calls see successive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        // Each item is cast to CommonModels, so this helper only fits lists of that type.
        items.forEach(item -> ids.add(((CommonModels) item).getId()));
        return ids;
    }

    /**
     * The range is counted down and inclusive at both ends: (119, 100) gives 20 ids, 119 first.
     */
    private static List<String> ids(int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int id = from; id >= to; id--) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }
}
