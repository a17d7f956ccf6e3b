package org.selsaza.movie.utils;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessHelperTest {

    /** Stores the server's answer as the start screen does after its subscription check. */
    private static void storeSubscription(PreferenceStore prefs, String status, long expireSeconds) {
        prefs.putString("SUBS_COLUMN_STATUS", status);
        prefs.putString("SUBS_COLUMN_EXPIRE_TIME_ST", String.valueOf(expireSeconds));
        // Only the first 9 digits of the seconds are kept, so the value fits in an int: 1712345678
        // gives 171234567. A value of fewer than 9 digits throws here.
        prefs.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(String.valueOf(expireSeconds).substring(0, 9)));
    }

    @Test
    public void accessHoldsForACurrentSubscriptionOnlyUntilItExpires() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(activity);
        // Seconds, the unit the expiry is stored in.
        long now = System.currentTimeMillis() / 1000;
        prefs.putBoolean("LOGGED", true);
        // Clears any answer left from an earlier check, so this test starts from the stored state.
        AccessHelper.reset(activity);

        // 3 * 86400 = 259200 seconds, which is three days ahead.
        storeSubscription(prefs, "active", now + 3 * 86400);
        AccessHelper.checkAccess(activity);
        assertTrue(AccessHelper.hasActiveSubscription(activity));

        // expired a minute ago: the stored status still says active, the expiry time decides
        storeSubscription(prefs, "active", now - 60);
        assertTrue(AccessHelper.hasActiveSubscription(activity)); // the last check's answer, until reset
        AccessHelper.reset(activity);
        // After reset, the answer follows the stored expiry even before checkAccess runs again.
        assertFalse(AccessHelper.hasActiveSubscription(activity));
        AccessHelper.checkAccess(activity);
        assertFalse(AccessHelper.hasActiveSubscription(activity));

        // a current subscription of a user who has logged out gives no access
        storeSubscription(prefs, "active", now + 3 * 86400);
        // Being logged out outweighs a subscription that is still current.
        prefs.putBoolean("LOGGED", false);
        AccessHelper.reset(activity);
        assertFalse(AccessHelper.hasActiveSubscription(activity));
    }
}
