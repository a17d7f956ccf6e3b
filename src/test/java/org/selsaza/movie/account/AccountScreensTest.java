package org.selsaza.movie.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.ProfileActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SettingsActivity;
import org.selsaza.movie.backend.BackendServer;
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
}
