/*
 * Checks the search tab: the genre filter, paged results and the search history kept in Hawk.
 * Before each test the backend's titles are padded so that one genre fills more than a page, and
 * the search tab is opened, with the fragment and its view kept in fields. The static titles
 * helper, which the other tab tests use as well, reads every row's name straight from a
 * RecyclerView's adapter.
 */
package app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    private BackendServer server;
    private SearchFragment3 fragment;
    private View search;

    @Before
    public void start() {
        server = TestBackend.start();
        // 21 more anime (genre 110) and 21 more action titles, so the anime fill more than a page
        JsonArray titles = server.data.getAsJsonArray("titles");
        // Even ids from 12 to 52 copy the fifth title and odd ids from 11 to 51 copy the first.
        // Each copy is named by its kind and its id.
        for (int id = 11; id <= 52; id++) {
            JsonObject copy = titles.get(id % 2 == 0 ? 4 : 0).getAsJsonObject().deepCopy();
            copy.addProperty("videos_id", String.valueOf(id));
            copy.addProperty("title", (id % 2 == 0 ? "انیمه " : "اکشن ") + id);
            titles.add(copy);
        }
        fragment = TestBackend.tab(R.id.search_nav, SearchFragment3.class);
        search = fragment.getView();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aGenreFilterFindsOnlyItsTitlesAndScrollingBringsTheNextPage() {
        RecyclerView results = search.findViewById(R.id.movie_rv);
        RecyclerView channels = search.findViewById(R.id.tv_rv);
        TestBackend.await(() -> results.getAdapter().getItemCount() > 0);
        // Unfiltered results run newest first, so index 1 holds the copy with id 51, after the one
        // with 52.
        assertEquals("اکشن 51", titles(results).get(1));
        assertEquals(4, channels.getAdapter().getItemCount());

        search.findViewById(R.id.genre_spinner).performClick();
        // 0 is "all genres", then the genres in order: anime (110) is the sixth
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        assertEquals("انیمه", ((TextView) search.findViewById(R.id.genre_spinner)).getText().toString());
        search.findViewById(R.id.search_btn).performClick();
        // Index 1 holding the copy with id 50 shows that the anime filter has replaced the
        // unfiltered results.
        TestBackend.await(() -> results.getAdapter().getItemCount() > 1 && titles(results).get(1).equals("انیمه 50"));
        assertEquals(20, results.getAdapter().getItemCount());
        // The anime copies run 52, 50 and so on, down by two. Index 19 is therefore 52 minus 2
        // times 19, which is 14.
        assertEquals("انیمه 14", titles(results).get(19));

        TestBackend.swipeUp(results);
        TestBackend.await(() -> results.getAdapter().getItemCount() == 23);
        // Page two adds the last copy, 12, and the two anime titles already in the backend data:
        // 20 plus 3 is 23.
        assertEquals(List.of("انیمه 12", "نبرد قهرمانان", "روح جنگل"), titles(results).subList(20, 23));
    }

    @Test
    public void aResultOpensItsDetailsAndItsQueryIsKeptUntilRemoved() {
        RecyclerView results = search.findViewById(R.id.movie_rv);
        RecyclerView history = search.findViewById(R.id.search_history);
        EditText query = search.findViewById(R.id.search_text);
        for (String text : new String[] {"خانه", "کارآگاه"}) {
            query.setText(text);
            // Waiting for exactly one row whose name starts with the query makes sure the list
            // shows this query's results before the tap.
            TestBackend.await(() -> results.getChildCount() == 1
                    && ((TextView) results.getChildAt(0).findViewById(R.id.name)).getText().toString().startsWith(text));
            results.getChildAt(0).performClick();
        }
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent names title 8 as a series.
        assertEquals("8", details.getStringExtra("id"));
        assertEquals("tvseries", details.getStringExtra("vType"));

        // newest first; a tap searches the query again
        TestBackend.await(() -> history.getChildCount() == 2);
        assertEquals("کارآگاه", ((TextView) history.getChildAt(0).findViewById(R.id.history_query)).getText().toString());
        // Tapping a history entry puts its query back in the search box.
        history.getChildAt(1).findViewById(R.id.history_query).performClick();
        assertEquals("خانه", query.getText().toString());

        history.getChildAt(0).findViewById(R.id.history_remove).performClick();
        TestBackend.await(() -> history.getChildCount() == 1);
        // Hawk keeps the history under last_search_list. After one removal only the older query
        // remains.
        assertEquals(List.of("خانه"), Hawk.get("last_search_list"));
        history.getChildAt(0).findViewById(R.id.history_remove).performClick();
        // Removing the last entry hides the whole history section.
        assertEquals(View.GONE, search.findViewById(R.id.searchs).getVisibility());

        search.findViewById(R.id.clear).performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.nosearch).getVisibility());
    }

    /** The names the list shows, all of them. */
    static List<String> titles(RecyclerView list) {
        // The adapter creates and binds a fresh holder for each position, so rows that are off
        // screen or not yet laid out are read too; getChildAt would see only laid-out rows. Every
        // row layout must have a TextView with the id name.
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return titles;
    }
}
