package org.selsaza.movie.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.ProfileActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SettingsActivity;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.nav_fragments.Activitywhatch;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Stores user 1's session under the keys the login stores. */
    static PreferenceStore logIn() {
        PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());
        prefs.putString("USER_COLUMN_USER_ID", "1");
        prefs.putString("USER_COLUMN_NAME", "سارا احمدی");
        prefs.putString("USER_COLUMN_EMAIL", "sara@example.com");
        prefs.putString("USER_COLUMN_PROFILE_IMAGE_URL", "");
        prefs.putBoolean("LOGGED", true);
        return prefs;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredUser() {
        logIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("سارا احمدی", text(profile, R.id.profile_name));
        assertEquals("sara@example.com", text(profile, R.id.profile_email));
    }

    @Test
    public void settingsSaveWhatThePushServiceAndTheThemeRead() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat push = settings.findViewById(R.id.push_switch);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(settings.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("status", true));

        SwitchCompat dark = settings.findViewById(R.id.dark_switch);
        assertTrue(dark.isChecked());
        assertEquals(R.style.AppThemeDark, (int) shadowOf(settings).callGetThemeResId());
        dark.performClick();
        ProfileActivity next = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(R.style.AppThemeLight, (int) shadowOf(next).callGetThemeResId());
    }

    @Test
    public void continueWatchingListsTheSavedTitlesAndDeletesThem() {
        // saved as the details screen saves a started title
        WatchHistoryViewModel saved = new WatchHistoryViewModel(RuntimeEnvironment.getApplication());
        saved.insert(new WatchHistoryItem("7", "سریال", "", 0.5f, 1200L, "http://s/7.mp4", "mp4", "tvseries"));
        saved.insert(new WatchHistoryItem("4", "فیلم", "", 0.25f, 600L, "http://s/4.mp4", "mp4", "movie"));
        Activitywhatch screen = Robolectric.buildActivity(Activitywhatch.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String deleted = ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
        row.itemView.findViewById(R.id.delete).performClick();
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        assertNotEquals(deleted, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        screen.findViewById(R.id.continue_watching_clear_btn).performClick();
        TestBackend.await(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noitem).getVisibility());
    }
}
