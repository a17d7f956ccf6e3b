package app.account;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView results = tabs.getItem(tab).getView().findViewById(R.id.movie_rv);
            TestBackend.await(() -> results.getAdapter().getItemCount() > 0);
            assertEquals(expected[tab][0], tabs.getPageTitle(tab));
            assertEquals(List.of(expected[tab][1]), SearchTabTest.titles(results));
        }
    }
}
