/*
 * Shows three search fragments as swipeable pages under a TabLayout, with a separate indicator
 * view that follows the pager. Once the tabs are laid out, updateIndicator sizes the indicator to
 * one tab's width and opens the third page. After that, onPageScrolled moves the indicator by the
 * scroll offset. viewPager and movieSeriesLayout are static, so they hold the views of the most
 * recently created instance.
 */
package app.account;

import app.adapters.TabPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.selsaza.movie.R;

public class GenreFragment extends Fragment {
    TabLayout tabLayout;
    private int tabWidth;
    View indicator;
    static ViewPager viewPager;
    static FrameLayout movieSeriesLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explor, container, false);
    }

    private void updateIndicator() {
        // Needs a laid-out TabLayout, which is why it is posted. Example: a 900 px wide layout
        // with 3 tabs gives tabWidth 300. The indicator sits under the second tab until the smooth
        // scroll to index 2 moves it.
        tabWidth = tabLayout.getWidth() / tabLayout.getTabCount();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        params.width = tabWidth;
        params.leftMargin = tabWidth;
        indicator.setLayoutParams(params);
        viewPager.setCurrentItem(2, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        movieSeriesLayout = view.findViewById(R.id.movie_series_framelayout);

        // A limit of 3 keeps all three pages alive, so swiping back does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        // Tab order follows the order of the addFragment calls, and updateIndicator's
        // setCurrentItem(2) opens the third one.
        adapter.addFragment(new SearchFragment2(),"دونگهوا");

        adapter.addFragment(new SearchFragment(),"انیمه");

        adapter.addFragment(new SearchFragment4(), "انیمیشن");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Set up the indicator
        tabLayout.post(() -> updateIndicator());

        // Set up the scroll listener to update the indicator
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // Example: position 1 with offset 0.5 and a tabWidth of 300 puts leftMargin at
                // 450, halfway between the second and third tabs. Before updateIndicator runs,
                // tabWidth is 0, so the margin stays 0.
                float startingPosition = position + positionOffset;
                params.leftMargin = (int) (startingPosition * tabWidth);
                indicator.setLayoutParams(params);
            }
        });
    }
}
