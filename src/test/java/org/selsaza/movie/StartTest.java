package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    /**
     * Made on the same app context that TestBackend uses to store SERVER_URL, when the test
     * instance is built and so before setUp.
     */
    private final PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject config(String part) {
        return server.data.getAsJsonObject("config").getAsJsonObject(part);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Port 0 lets the system pick a free port, and the socket closes on return, so nothing listens
     * at the address and connections to it are refused as a down server's are.
     */
    private static String deadServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void probeAndConfigurationOpenTheMainScreenWithTheConfigurationStored() {
        assertEquals(MainActivity.class.getName(), screen(TestBackend.launch()));
        assertEquals(server.url(), prefs.getString("SERVER_URL"));
        assertEquals("1", prefs.getString("VERSION_CODE"));
        assertEquals("0", prefs.getString("IS_APP_FREE"));
        assertNotNull(Hawk.get("GENRE_LIST"));
        assertEquals("true", Hawk.get("COUNTRY_VISIBLE"));
    }

    @Test
    public void everyProbeFailingOffersRetryAndRetryGetsThrough() throws IOException {
        // With two dead addresses every probe of the first round fails, which is what brings up
        // the retry view.
        AllowedUrls.allowedUrls = Arrays.asList(deadServer(), deadServer());
        SplashScreenActivity splash = TestBackend.splash(new Intent(Intent.ACTION_MAIN));
        View retry = splash.findViewById(R.id.tryagain);
        TestBackend.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // one server is back: the new round counts its own failures only
        AllowedUrls.allowedUrls = Arrays.asList(deadServer(), server.url());
        retry.performClick();
        assertEquals(MainActivity.class.getName(), screen(TestBackend.nextScreen(splash)));
        // The retry view is hidden again once a round gets through.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void theRegionCheckLetsAnAllowedAddressOnAndWarnsAnother() {
        // With the IP limit on, the first launch from the local address must still reach the main
        // screen.
        server.setIpLimit(true);
        assertEquals(MainActivity.class.getName(), screen(TestBackend.launch()));

        // Mapping the local address to another region makes the check fail: an alert dialog
        // appears and the splash screen starts nothing.
        server.setRegion("127.0.0.1", "DE");
        SplashScreenActivity splash = TestBackend.splash(new Intent(Intent.ACTION_MAIN));
        TestBackend.await(() -> alertDialogShown());
        assertTrue(alertDialogShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static boolean alertDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing();
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWithoutContinueWhenNotSkippable() {
        // Serves version code 2 and marks it not skippable, so the update dialog must hide the
        // continue button and show only the update button.
        config("apk_version_info").addProperty("version_code", "2");
        config("apk_version_info").addProperty("is_skipable", false);
        TestBackend.splash(new Intent(Intent.ACTION_MAIN));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.goinapp).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.updateapp).getVisibility());
    }

    @Test
    public void mandatoryLoginOpensThePhoneLogin() {
        config("app_config").addProperty("mandatory_login", true);
        assertEquals(LoginSMSActivity.class.getName(), screen(TestBackend.launch()));
    }

    @Test
    public void aSharedLinkOpensItsTitle() {
        // The link's path carries the type and id: /share/movie/3.html gives vType "movie" and id
        // "3" in the intent to the details screen.
        SplashScreenActivity splash = TestBackend.splash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://backend.example/share/movie/3.html")));
        Intent next = TestBackend.nextScreen(splash);
        assertEquals(DetailsActivity.class.getName(), screen(next));
        assertEquals("3", next.getStringExtra("id"));
        assertEquals("movie", next.getStringExtra("vType"));
    }

    @Test
    public void aStoredUsersSubscriptionIsCheckedAndStored() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-sara-phone");
        TestBackend.logIn("1");
        server.grantSubscription("1", "اشتراک یک ماهه", 30);
        assertEquals(MainActivity.class.getName(), screen(TestBackend.launch()));
        assertEquals("active", prefs.getString("SUBS_COLUMN_STATUS"));
        // Requires the stored expiry to be later than now when counted in ten-second steps; with a
        // clock of 20,000,000 ms the bound is 2,000.
        assertTrue(prefs.getInt("SUBS_COLUMN_EXPIRE_TIME_INT") > System.currentTimeMillis() / 10000);
    }

    @Test
    public void anotherDeviceOnTheAccountGetsTheForcedLogout() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "some-other-phone");
        TestBackend.logIn("1");
        SplashScreenActivity splash = TestBackend.splash(new Intent(Intent.ACTION_MAIN));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog logout = ShadowDialog.getLatestDialog();
        // The session is already cleared when the dialog shows, before the user taps anything.
        assertFalse(prefs.getBoolean("LOGGED"));
        assertNull(prefs.getString("USER_COLUMN_USER_ID"));
        // Tapping the dialog's login button must make the splash screen open the phone login.
        logout.findViewById(R.id.login).performClick();
        assertEquals(LoginSMSActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
    }
}
