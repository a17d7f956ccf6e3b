/*
 * Main screen that hosts five fragment pages in a ViewPager and keeps a bottom navigation bar in
 * step with it both ways: taps move the pager and swipes check the matching menu item. onCreate
 * inflates the layout, wires the "more" button to open WebViewActivity, then sets up navigation,
 * checks stored login state and subscribes to push topics. Back presses never close the activity
 * directly; they open an exit dialog whose buttons either finish the activity or dismiss the
 * dialog. Other code can jump to the feed page through goToFeedPage.
 */
package org.selsaza.movie;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountFragment;
import app.account.FeedFragment;
import app.account.GenreFragment;
import app.account.HomeFragment;
import app.account.SearchFragment3;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

public class MainActivity extends AppCompatActivity {
    public boolean allowExit;
    TextView goInAppView;
    TextView updateAppView;
    private BottomNavigationView bottomNav;
    private ViewPager viewPager;

    private void setupNavigation() {

        bottomNav = findViewById(R.id.bottomify_nav);
        viewPager = findViewById(R.id.vp_horizontal_ntb);

        // With five pages and a limit of five, every fragment stays alive once it is created, so
        // switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        setTheme(R.style.AppThemeDark);

        viewPager.setBackgroundColor(getResources().getColor(R.color.vulcan_blue));

        // Each menu id maps to a pager index in the adapter's order (account 0, search 1, feed 2,
        // genres 3, home 4); an unlisted id leaves the page alone but still returns true, which
        // marks the tapped item selected.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.acc_nav:
                        viewPager.setCurrentItem(0, true);
                        break;
                    case R.id.playlist2:
                        viewPager.setCurrentItem(2, true);
                        break;
                    case R.id.home_nav:
                        viewPager.setCurrentItem(4, true);
                        break;
                    case R.id.clapperboard:
                        viewPager.setCurrentItem(3, true);
                        break;
                    case R.id.search_nav:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Checks the menu item whose index equals the page position, so the bar follows swipes
            // too; this holds only while the menu's item order matches the adapter's page order.
            @Override
            public void onPageSelected(int position) {
                bottomNav.getMenu().getItem(position).setChecked(true);
            }
        });

        // Opens on the home page, index 4.
        viewPager.setCurrentItem(4);
    }

    /**
     * Subscribes this device to two fixed messaging topics; the calls run asynchronously and their
     * results are not checked.
     */
    private void subscribeToTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("filmapp");
        FirebaseMessaging.getInstance().subscribeToTopic("filmbaz");
    }

    private void checkLoggedIn() {

        // Only a user whose LOGGED flag is set in stored preferences has access checked through
        // AccessHelper.
        PreferenceStore preferenceStore = new PreferenceStore(MyAppClass.getAppContext());
        if (preferenceStore.getBoolean("LOGGED")) {
            AccessHelper.checkAccess(this);
        }
    }

    /**
     * Moves the pager to the feed page, index 2, with animation, then asks FeedFragment through a
     * static call to show its followed tab.
     */
    public void goToFeedPage() {
        viewPager.setCurrentItem(2, true);
        FeedFragment.showFollowedTab();
    }

    /**
     * Builds a cancelable, titleless dialog with a transparent background, centred in its window,
     * from the dialog_exit layout.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialogplaying);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_exit);

        goInAppView = dialog.findViewById(R.id.goinapp);
        updateAppView = dialog.findViewById(R.id.updateapp);


        updateAppView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish comes first and the transition override right after, so the closing
                // activity uses the slide animations.
                finish();
               overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        goInAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The touch view is a further way to close only the dialog, like goinapp and back.
        dialog.findViewById(R.id.touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    @Override
    public void onBackPressed() {


        // super is never called, so back only opens the exit dialog; the isFinishing check keeps a
        // dialog from being shown over an activity that is already closing.
        if (!isFinishing()) {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts WebViewActivity with an empty url extra, NEW_TASK and CLEAR_TOP flags,
                // and the slide-in and slide-out animations.
                Intent i = new Intent(MyAppClass.getAppContext(), WebViewActivity.class);
                i.putExtra("url", "");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i, ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle());
            }
        });

        setupNavigation();
        checkLoggedIn();
        subscribeToTopics();
    }

    // Page order: account, search, feed, genres, home
    public static class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Private constructor, so only MainActivity builds this adapter, with the support fragment
         * manager.
         */
        private MainPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the same position order as getItem; any position outside 0 to 4 gives
            // null.
            switch (position) {
                case 0:
                    return "حساب";
                case 1:
                    return "جستجو";
                case 2:
                    return "فید";
                case 3:
                    return "ژانر ها";
                case 4:
                    return "خانه";
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at five, matching the cases in getItem and getPageTitle.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when no fragment exists yet for a position, and
            // each call makes a new instance; positions outside 0 to 4 give null.
            switch (position) {
                case 0:
                    return new AccountFragment();
                case 1:
                    return new SearchFragment3();
                case 2:
                    return new FeedFragment();
                case 3:
                    return new GenreFragment();
                case 4:
                    return new HomeFragment();
            }
            return null;
        }
    }

}
