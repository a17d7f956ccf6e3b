/*
 * Logs in through LoginActivity and LoginSMSActivity against the BackendServer and checks what
 * ends up in PreferenceStore. Setup seeds LOGIN_LIMIT as "2" before any screen runs. logIn fills
 * the form, taps login and waits for either a started screen or a toast. assertLoggedIn then
 * checks for the splash screen, the logged flag, the user id, a token the server recorded as a
 * session, and a free, inactive subscription. The device-limit test goes through
 * ActiveDeviceActivity: one logout is refused while the key is revoked, and a second succeeds once
 * it is restored.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;
    private PreferenceStore prefs;

    @Before
    public void startServer() {
        server = TestBackend.start();
        // One store both seeds the limit and reads back what each login saved.
        prefs = new PreferenceStore(MyAppClass.getAppContext());
        // as the start screen stores the configuration's device limit
        prefs.putString("LOGIN_LIMIT", "2");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills the screen's form and logs in; gives the screen the app opens next, or null. */
    private Intent logIn(Class<? extends LoginActivity> screen, String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        // Either outcome ends the wait. peek leaves the intent queued so the get below can return
        // it; the get yields null when only a toast appeared.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLoggedIn(String userId, Intent next) {
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("LOGGED"));
        assertEquals(userId, prefs.getString("USER_COLUMN_USER_ID"));
        // the session the server opened, and the subscription it holds (none paid)
        String token = prefs.getString("USER_TOKEN");
        // The saved token must appear as a "token" field in the server's sessions array, which
        // ties the stored session to one the server opened.
        assertTrue(server.data.getAsJsonArray("sessions").toString().contains("\"token\":\"" + token + "\""));
        assertEquals("inactive", prefs.getString("SUBS_COLUMN_STATUS"));
        assertEquals("Free", prefs.getString("SUBS_COLUMN_PACKAGE_TITLE"));
    }

    @Test
    public void logInByEmailStoresTheSession() {
        // User 1 logs in by email, and the email and display name are saved as well.
        assertLoggedIn("1", logIn(LoginActivity.class, "sara@example.com", "sara1234"));
        assertEquals("sara@example.com", prefs.getString("USER_COLUMN_EMAIL"));
        assertEquals("سارا احمدی", prefs.getString("USER_COLUMN_NAME"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        // A rejected password starts no screen, shows the server's own message as a toast and
        // leaves the logged flag, user id and token unset.
        assertNull(logIn(LoginActivity.class, "sara@example.com", "wrong"));
        assertEquals("نام کاربری یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("LOGGED"));
        assertNull(prefs.getString("USER_COLUMN_USER_ID"));
        assertNull(prefs.getString("USER_TOKEN"));
    }

    @Test
    public void logInByPhone() {
        // The phone number and password reach the same user 1.
        assertLoggedIn("1", logIn(LoginSMSActivity.class, "09120000001", "sara1234"));
    }

    @Test
    public void pastTheDeviceLimitLoggingOutAnotherDeviceLetsTheLoginThrough() {
        // User 2 is at the device limit, so instead of logging in the app opens
        // ActiveDeviceActivity with from "login" and user_id "2", and nothing is marked logged in.
        Intent devices = logIn(LoginActivity.class, "ali@example.com", "ali12345");
        assertEquals(ActiveDeviceActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("login", devices.getStringExtra("from"));
        assertEquals("2", devices.getStringExtra("user_id"));
        assertFalse(prefs.getBoolean("LOGGED"));

        ActiveDeviceActivity activity = Robolectric.buildActivity(ActiveDeviceActivity.class, devices).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The screen lists user 2's two devices.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        String key = server.data.get("api_key").getAsString();
        server.data.addProperty("api_key", "revoked"); // the server turns the first try away
        list.getChildAt(0).findViewById(R.id.page).performClick();
        // Confirming the logout while the key is revoked must end in the connection error toast.
        // It must also hide that row's progress indicator so the row can be tried again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> "خطا در اتصال به سرور.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.log_out_user_progress).getVisibility());
        server.data.addProperty("api_key", key);

        // With the key restored, the same logout goes through and the login completes as user 2.
        list.getChildAt(0).findViewById(R.id.page).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertLoggedIn("2", shadowOf(activity).getNextStartedActivity());
        // On the server, user 2 ends with two devices, and device-ali-phone is not among them.
        JsonObject ali = server.data.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals(2, ali.getAsJsonArray("devices").size());
        assertFalse(ali.getAsJsonArray("devices").toString().contains("device-ali-phone"));
    }
}
