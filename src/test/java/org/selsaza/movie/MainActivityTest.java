/*
 * Launches MainActivity through TestBackend.launchMain and checks that the bottom bar and the
 * ViewPager stay in step in both directions. It also checks that back shows an exit dialog instead
 * of finishing, and that the "more" view opens WebViewActivity.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.selsaza.movie.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bottomBarAndSwipingMoveTogetherAndBackAsksFirst() {
        MainActivity activity = TestBackend.launchMain();
        ViewPager pager = activity.findViewById(R.id.vp_horizontal_ntb);
        BottomNavigationView bar = activity.findViewById(R.id.bottomify_nav);
        // The expected mapping runs both ways: home to page 4, search to page 1, and page 3 to
        // clapperboard.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.id.home_nav, bar.getSelectedItemId());

        bar.setSelectedItemId(R.id.search_nav);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(R.id.clapperboard, bar.getSelectedItemId());

        // Back only shows a dialog; the activity starts finishing only when the dialog's updateapp
        // button is clicked.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.findViewById(R.id.updateapp).performClick();
        assertTrue(activity.isFinishing());

        // "more" opens the web page screen
        activity.findViewById(R.id.more).performClick();
        // The button still starts WebViewActivity after finishing has been requested.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
