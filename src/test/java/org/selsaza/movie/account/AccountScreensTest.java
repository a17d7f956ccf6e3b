package org.selsaza.movie.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.selsaza.movie.InviteActivity;
import org.selsaza.movie.SplashScreenActivity;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.nav_fragments.FavoriteFragment;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import org.junit.After;
import org.junit.Before;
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
import org.selsaza.movie.utils.MyFirebaseMessagingService;
import org.selsaza.movie.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores user 1's session under the keys the login stores, made from her listed phone. */
    static PreferenceStore logIn() {
        Settings.Secure.putString(MyAppClass.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-sara-phone");
        PreferenceStore prefs = TestBackend.logIn("1");
        prefs.putString("USER_COLUMN_NAME", "سارا احمدی");
        prefs.putString("USER_COLUMN_EMAIL", "sara@example.com");
        prefs.putString("USER_COLUMN_PROFILE_IMAGE_URL", "");
        return prefs;
    }

    /**
     * Both helpers cast the found view to TextView, so the id must name a text view in that
     * activity or row; any other view throws.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredUser() {
        logIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("سارا احمدی", text(profile, R.id.profile_name));
        assertEquals("sara@example.com", text(profile, R.id.profile_email));
    }

    /**
     * Builds a push message from a bundle, with the same text as both title and body.
     */
    private static RemoteMessage message(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("notification.title", title);
        bundle.putString("notification.body", title);
        return new RemoteMessage(bundle);
    }

    @Test
    public void settingsSaveWhatThePushServiceAndTheThemeRead() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat push = settings.findViewById(R.id.push_switch);
        // Push starts on. The first click turns it off, so a received message posts nothing; the
        // second turns it back on, so the next message posts exactly one notification.
        assertTrue(push.isChecked());
        push.performClick();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("فیلم تازه"));
        NotificationManager notifications = settings.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());
        push.performClick();
        service.onMessageReceived(message("فیلم تازه"));
        assertEquals(1, shadowOf(notifications).size());

        SwitchCompat dark = settings.findViewById(R.id.dark_switch);
        // Dark is on by default and the settings screen uses the dark theme; after the click, a
        // newly built screen reads the saved choice and gets the light theme.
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
        // TestBackend.start clears the history database, so the list holds only these two items.
        saved.insert(new WatchHistoryItem("7", "سریال", "", 0.5f, 1200L, "http://s/7.mp4", "mp4", "tvseries"));
        saved.insert(new WatchHistoryItem("4", "فیلم", "", 0.25f, 600L, "http://s/4.mp4", "mp4", "movie"));
        Activitywhatch screen = Robolectric.buildActivity(Activitywhatch.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The rows appear only after the main looper has run, so the test waits before counting
        // them.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        // Deleting the first row must leave exactly one row, with a different name.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String deleted = text(row.itemView, R.id.name);
        row.itemView.findViewById(R.id.delete).performClick();
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        assertNotEquals(deleted, text(list.getChildAt(0), R.id.name));

        // Clear removes the rest and shows the empty-list text.
        screen.findViewById(R.id.continue_watching_clear_btn).performClick();
        TestBackend.await(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noitem).getVisibility());
    }

    @Test
    public void favouritesListTheUsersTitles() {
        logIn();
        FavoriteFragment favourites = Robolectric.buildActivity(FavoriteFragment.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("خانه قدیمی", text(list.getChildAt(0), R.id.name));
        assertEquals("کارآگاه", text(list.getChildAt(1), R.id.name));
    }

    private JsonObject user(int index) {
        return server.data.getAsJsonArray("users").get(index).getAsJsonObject();
    }

    @Test
    public void subscriptionsAreListedAndOneCancelled() {
        server.grantSubscription("1", "اشتراک سه ماهه", 90);
        // The stored package title matches the granted plan, which the screen must show as the
        // active one.
        logIn().putString("SUBS_COLUMN_PACKAGE_TITLE", "اشتراک سه ماهه");
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView active = screen.findViewById(R.id.inactive_sub_rv_active);
        RecyclerView past = screen.findViewById(R.id.inactive_sub_rv);
        TestBackend.await(() -> active.getChildCount() == 1 && past.getChildCount() == 1);
        assertEquals("سارا احمدی", text(screen, R.id.active_user_name));
        assertEquals("اشتراک سه ماهه", text(screen, R.id.active_active_plan));
        View row = active.getChildAt(0);
        assertEquals("اشتراک سه ماهه", text(row, R.id.plan_tv));
        assertEquals("اشتراک یک ماهه", text(past.getChildAt(0), R.id.plan_tv));

        row.findViewById(R.id.action_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> "اشتراک با موفقیت لغو شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("اشتراک با موفقیت لغو شد", ShadowToast.getTextOfLatestToast());
        assertTrue(user(0).getAsJsonArray("subscriptions").get(1).getAsJsonObject().has("cancelled"));
    }

    @Test
    public void subscriptionsThatCantBeFetchedLeaveThePullToRefresh() {
        logIn().putString("SUBS_COLUMN_PACKAGE_TITLE", "Free"); // as the start screen stores it
        // The stored server stops answering, so the fetch fails; the shimmer must go and the
        // pull-to-refresh layout stay visible for another try.
        TestBackend.unreachable();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        TestBackend.await(() -> screen.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipe_layout).getVisibility());
    }

    @Test
    public void inviteShowsMyCodeAndTakesAFriendsCode() {
        logIn();
        // Set in Hawk before the screen is built.
        Hawk.put("SHARE_VISIBLE", "true");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TestBackend.await(() -> text(invite, R.id.invite_code).contains("SARA24"));
        assertEquals("کد دعوت شما : SARA24", text(invite, R.id.invite_code));
        assertEquals(" کاربران دعوت شده توسط شما : 1 نفر ", text(invite, R.id.you_invited));
        // Tapping the code copies only the code, without its label, to the clipboard.
        invite.findViewById(R.id.invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SARA24", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Opens the entry form for a friend's code.
        invite.findViewById(R.id.e_inv).performClick();
        TestBackend.await(() -> invite.findViewById(R.id.use_invite_code).getVisibility() == View.VISIBLE);
        EditText code = invite.findViewById(R.id.enter_invite_code);
        code.setText("ALI777");
        // The real key is kept so it can be put back after the failed try.
        String key = server.data.get("api_key").getAsString();
        server.data.addProperty("api_key", "revoked"); // the server turns the first try away
        invite.findViewById(R.id.use).performClick();
        // The wait dialog that the click shows must be dismissed once the request fails.
        Dialog wait = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> "خطا در دریافت اطلاعات".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wait.isShowing());
        server.data.addProperty("api_key", key);

        // An unknown code gets the invalid-code toast.
        code.setText("NOPE00");
        invite.findViewById(R.id.use).performClick();
        TestBackend.await(() -> "کد دعوت معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("کد دعوت معتبر نیست", ShadowToast.getTextOfLatestToast());

        code.setText("ALI777");
        invite.findViewById(R.id.use).performClick();
        TestBackend.await(() -> invite.isFinishing());
        assertEquals("کد دعوت ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals("2", user(0).get("invited_by").getAsString());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }
}
