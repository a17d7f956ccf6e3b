package app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.selsaza.movie.TrailerActivity;
import org.selsaza.movie.backend.BackendServer;

import app.adapters.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aUserSeesTheMagazineByPagesTheFollowedTitlesAndTheReels() {
        server = TestBackend.start();
        JsonArray blogs = server.data.getAsJsonArray("blogs");
        for (int id = 4; id <= 25; id++) {
            JsonObject post = blogs.get(0).getAsJsonObject().deepCopy();
            post.addProperty("post_title", "نوشته " + id);
            blogs.add(post);
        }
        TestBackend.launch(); // the app's first start, before the user logged in
        TestBackend.logIn("1");
        FeedFragment feed = TestBackend.tab(R.id.playlist2, FeedFragment.class);

        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) feed.getView().findViewById(R.id.viewPager)).getAdapter();
        assertEquals(List.of("مجله آسمان", "دنبال شده ها", "ریلز ها"), List.of(tabs.getPageTitle(0), tabs.getPageTitle(1), tabs.getPageTitle(2)));
        RecyclerView magazine = tabs.getItem(0).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> magazine.getAdapter().getItemCount() == 20);
        TestBackend.swipeUp(magazine);
        TestBackend.await(() -> magazine.getAdapter().getItemCount() == 25);
        assertEquals("نوشته 25", SearchTabTest.titles(magazine).get(24));

        RecyclerView followed = tabs.getItem(1).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals(List.of("خانه قدیمی", "کارآگاه"), SearchTabTest.titles(followed));

        RecyclerView reels = tabs.getItem(2).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> reels.getChildCount() == 3);
        reels.getChildAt(1).findViewById(R.id.cast_crew_layout).performClick();
        Intent player = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(TrailerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("position"));
        assertEquals("list", player.getStringExtra("type"));
    }
}
