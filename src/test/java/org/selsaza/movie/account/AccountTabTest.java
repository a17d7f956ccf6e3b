/*
 * Tests the account tab of MainActivity under Robolectric against a local BackendServer. A new
 * server starts before each test and stops after it. Each test opens the tab through
 * openAccountTab or builds MainActivity itself, then clicks rows, dialogs and buttons. It then
 * checks the views, the next started activity, the PreferenceStore keys, the latest toast or the
 * server's own data. Network answers come back asynchronously, so tests wait with
 * TestBackend.await or by idling the main looper before they assert.
 */
package org.selsaza.movie.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.selsaza.movie.account.AccountScreensTest.logIn;
import static org.selsaza.movie.account.AccountScreensTest.text;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.account.AccountFragment;
import app.account.HomeFragment;

import com.google.gson.JsonArray;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.selsaza.movie.DownloadsActivity;
import org.selsaza.movie.InviteActivity;
import org.selsaza.movie.LoginActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.PaymentsActivity;
import org.selsaza.movie.ProfileActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.ReportsActivity;
import org.selsaza.movie.SettingsActivity;
import org.selsaza.movie.SplashScreenActivity;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.WebViewActivity;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.nav_fragments.Activitywhatch;
import org.selsaza.movie.nav_fragments.FavoriteFragment;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

/** The account tab, opened from the main screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    /**
     * A new server for each test, so a user removed or a subscription granted in one test never
     * reaches the next.
     */
    private BackendServer server;
    /**
     * Set by openAccountTab or directly by a test, and read by opened; calling opened before it is
     * set throws a NullPointerException.
     */
    private MainActivity main;

    @Before
    public void startServer() {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tab as the app opens it; a user logs in after the app's first start. */
    private View openAccountTab(boolean loggedIn) {
        if (loggedIn) {
            TestBackend.launch();
            logIn();
        }
        // The tab's activity is kept in main so that opened can read the intents it starts.
        AccountFragment tab = TestBackend.tab(R.id.acc_nav, AccountFragment.class);
        main = (MainActivity) tab.getActivity();
        return tab.getView();
    }

    /**
     * Clicks the row and returns the class name of the next intent started from main. Each call
     * takes that intent off Robolectric's queue. If the click starts nothing, the intent is null
     * and the test fails with an exception rather than an assertion.
     */
    private String opened(View tab, int row) {
        tab.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLoggedInUsersCardAndItsButtonsOpenTheirScreens() {
        // Granted before the login, so the session the app stores holds a 30-day subscription,
        // which the day-count line below expects.
        server.grantSubscription("1", "اشتراک یک ماهه", 30);
        View tab = openAccountTab(true);
        // For a logged-in user the card holding the name and email is shown; for a guest the next
        // test expects it gone.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layoutnams).getVisibility());
        assertEquals("سارا احمدی", text(tab, R.id.title));
        assertEquals("sara@example.com", text(tab, R.id.email));
        assertEquals("اشتراک باقی مانده : 30 روز", text(tab, R.id.subscribe_date));
        assertEquals("تمدید اشتراک", text(tab, R.id.subscr));
        assertEquals("کلیه حقوق این برنامه محفوظ است", text(tab, R.id.code_team));

        // LinkedHashMap keeps the listed order, so rows are clicked top to bottom and the first
        // wrong row is the one reported. The profile card and the edit button are both expected to
        // open ProfileActivity.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.profile, ProfileActivity.class);
        rows.put(R.id.go_edite_profile, ProfileActivity.class);
        rows.put(R.id.settings, SettingsActivity.class);
        rows.put(R.id.fav, FavoriteFragment.class);
        rows.put(R.id.conwhch, Activitywhatch.class);
        rows.put(R.id.subscr, SubscriptionActivity.class);
        rows.put(R.id.payments, PaymentsActivity.class);
        rows.put(R.id.invite, InviteActivity.class);
        rows.put(R.id.reports, ReportsActivity.class);
        rows.put(R.id.dls, DownloadsActivity.class);
        // Each click must start exactly its own screen, since opened takes only one intent per
        // row.
        rows.forEach((row, screen) -> assertEquals(screen.getName(), opened(tab, row)));
    }

    @Test
    public void aGuestSeesTheLoginEntry() {
        View tab = openAccountTab(false);
        // For a guest both the card and the subscription button are hidden, and the sign-out row
        // serves as the login entry.
        assertEquals(View.GONE, tab.findViewById(R.id.layoutnams).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.subscr).getVisibility());
        assertEquals("ورود / ثبت نام", text(tab, R.id.sign_out));
        assertEquals(LoginActivity.class.getName(), opened(tab, R.id.sign_out));
    }

    @Test
    public void logOutClearsTheSession() {
        View tab = openAccountTab(true);
        // A logged-in sign-out first asks for confirmation, and the positive button confirms it.
        tab.findViewById(R.id.sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread after confirming, so the stored session is
        // cleared before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceStore prefs = new PreferenceStore(main);
        assertFalse(prefs.getBoolean("LOGGED"));
        assertNull(prefs.getString("USER_COLUMN_USER_ID"));
        assertNull(prefs.getString("USER_COLUMN_NAME"));
        // After logging out the app restarts at the splash screen and finishes the main screen.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The live devices array of the first user in the server data; the device removal reaches
        // it asynchronously, so the test waits for it to empty.
        JsonArray devices = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("devices");
        TestBackend.await(() -> devices.size() == 0);
        assertEquals(0, devices.size());
    }

    @Test
    public void logOutEndsTheSessionWhenTheServerNoLongerKnowsTheUser() {
        View tab = openAccountTab(true);
        // Removing the user makes the server answer the logout request with an error.
        server.data.getAsJsonArray("users").remove(0);
        tab.findViewById(R.id.sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reaches the OkHttp client behind Retrofit so the test can wait until the logout call has
        // finished.
        OkHttpClient http = (OkHttpClient) RetrofitClient.getRetrofitInstance().callFactory();
        TestBackend.await(() -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the server's answer: user not found
        assertFalse(new PreferenceStore(main).getBoolean("LOGGED"));
    }

    @Test
    public void aSubscriptionWithoutAStoredExpiryDateShowsNoDayCount() {
        // Logs in with a subscription, then removes the stored expiry date before the next
        // MainActivity is built. This checks that the tab still offers renewal but hides the day
        // count.
        server.grantSubscription("1", "اشتراک یک ماهه", 30);
        TestBackend.launch();
        logIn();
        // The second launch gives the intent for the main screen that the test builds itself after
        // changing the preferences.
        Intent next = TestBackend.launch();
        new PreferenceStore(MyAppClass.getAppContext()).remove("SUBS_COLUMN_EXPIRE_DATE");
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Both the account and home fragments are attached. The home fragment's view with the same
        // id shows the app name instead of a subscription line.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                assertEquals("تمدید اشتراک", text(fragment.getView(), R.id.subscr));
                assertEquals(View.GONE, fragment.getView().findViewById(R.id.subscribe_date).getVisibility());
            } else if (fragment instanceof HomeFragment) {
                assertEquals(main.getString(R.string.app_name), text(fragment.getView(), R.id.subscribe_date));
            }
        }
    }

    @Test
    public void aMovieRequestAnsweredAfterTheAppClosedIsStillReported() {
        // No login: the app is built from a launch only, so main stays unset and opened is not
        // used.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, TestBackend.launch()).setup();
        for (Fragment fragment : app.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                // The share row opens the movie-request dialog.
                fragment.getView().findViewById(R.id.shareapp).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.nameEditText, R.id.emailEditText, R.id.movieNameEditText, R.id.messageEditText};
        for (int field : fields) {
            ((EditText) dialog.findViewById(field)).setText("پدرخوانده");
        }
        dialog.findViewById(R.id.sendButton).performClick();
        // The activity is destroyed right after sending, so the server's answer arrives with the
        // app closed; the toast must still appear.
        app.pause().stop().destroy();
        TestBackend.await(() -> "درخواست ارسال شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("درخواست ارسال شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMovieRequestReachesTheServerOnlyWithEveryField() {
        View tab = openAccountTab(false);
        tab.findViewById(R.id.shareapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText("سارا");
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText("sara@example.com");
        ((EditText) dialog.findViewById(R.id.movieNameEditText)).setText("پدرخوانده");
        // The message field is still empty here, so sending must keep the dialog open with its
        // buttons and send nothing.
        dialog.findViewById(R.id.sendButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttns).getVisibility());

        ((EditText) dialog.findViewById(R.id.messageEditText)).setText("لطفا دوبله فارسی");
        dialog.findViewById(R.id.sendButton).performClick();
        // The dialog closes once the server has answered.
        TestBackend.await(() -> !dialog.isShowing());
        assertEquals("درخواست ارسال شد.", ShadowToast.getTextOfLatestToast());
        // Reads the first stored request, so the name proves the filled-in form reached the
        // server.
        assertEquals("پدرخوانده", server.data.getAsJsonArray("movie_requests").get(0).getAsJsonObject().get("movie_name").getAsString());
    }

    @Test
    public void theSupportLinkOpensInTheAppOrOutsideAsConfigured() {
        View tab = openAccountTab(false);
        // By default the support row opens the link inside the app, in WebViewActivity, with the
        // link as the url extra.
        tab.findViewById(R.id.support).performClick();
        Intent inApp = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://backend.example/support", inApp.getStringExtra("url"));

        // With the support type set to telegram, the same link is opened outside the app as an
        // ACTION_VIEW intent.
        Hawk.put("SUPPORT_TYPE", "telegram");
        tab.findViewById(R.id.support).performClick();
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://backend.example/support", outside.getDataString());
    }
}
