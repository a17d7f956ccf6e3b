/*
 * Builds a tabbed pager of feed pages and moves a custom indicator view under the tabs as the
 * pager scrolls. onViewCreated reads the LOGGED preference to choose three pages, with a followed
 * page in the middle, or two without it, then links tabs and pager and defers sizing the indicator
 * with post until the tabs have a width. The page-scroll listener moves the indicator by tabWidth
 * per page, so tabWidth stays 0 until that deferred step runs. The pager is kept in a static field
 * so showFollowedTab can switch pages from outside.
 */
package app.account;

import app.adapters.TabPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.selsaza.movie.R;
import org.selsaza.movie.utils.PreferenceStore;

public class FeedFragment extends Fragment {

    TabLayout tabLayout;

    /**
     * Static so showFollowedTab can reach it without an instance. It holds the pager from the latest
     * onViewCreated and is null before that.
     */
    static ViewPager viewPager;

    View indicator;
    private int tabWidth;
    static FrameLayout movieSeriesFrame;

    /**
     * Index 1 is the followed page only in the logged-in layout; with two pages it selects the
     * second page. If called before any onViewCreated, viewPager is null and this throws
     * NullPointerException.
     */
    public static void showFollowedTab() {

        viewPager.setCurrentItem(1,true);
    }


    private void updateIndicatorWidth() {
        // For example, a 900 px tab strip with 3 tabs gives 300 px per tab; the adapter always
        // holds at least two tabs, so the divisor is never zero.
        tabWidth = tabLayout.getWidth() / tabLayout.getTabCount();
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // تنظیم عرض indicator به عرض هر تب
        indicatorParams.width = tabWidth;

        indicatorParams.leftMargin = tabWidth;
        indicator.setLayoutParams(indicatorParams);

        viewPager.setCurrentItem(2,true);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab);
        indicator = view.findViewById(R.id.indicator);

        viewPager = view.findViewById(R.id.viewPager);

        movieSeriesFrame = view.findViewById(R.id.movie_series_framelayout);

        TabPagerAdapter adapter;
        boolean logged = new PreferenceStore(getContext()).getBoolean("LOGGED");

        if (logged) {

            // The limit matches the page count, so every page is kept alive while off screen.
            viewPager.setOffscreenPageLimit(3);
            adapter = new TabPagerAdapter(getChildFragmentManager());

            adapter.addFragment(new BlogListFragment(), "مجله آسمان");

            adapter.addFragment(new FavouriteFragment(), "دنبال شده ها");

            adapter.addFragment(new TrailerFragment(), "ریلز ها");
        } else {
            viewPager.setOffscreenPageLimit(2);

            adapter = new TabPagerAdapter(getChildFragmentManager());

            adapter.addFragment(new BlogListFragment(), "مجله آسمان");

            adapter.addFragment(new TrailerFragment(), "ریلز ها");


        }

        viewPager.setAdapter(adapter);

        // اتصال TabLayout و ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // Deferred until the tab strip has been laid out, so getWidth returns its real width.
        tabLayout.post(() -> updateIndicatorWidth());

        // Update indicator position on page scroll
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // For example, position 1 with offset 0.5 and tabWidth 300 gives a left margin of
                // 450 px, halfway between the second and third tabs.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();

                // محاسبه لفت مارجین برای انتقال نرم indicator
                float translationX = (position + positionOffset) * tabWidth;
                // تنظیم حاشیه چپ indicator برای انتقال نرم
                params.leftMargin = (int) translationX;

                indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_explor, container, false);
    }
}
