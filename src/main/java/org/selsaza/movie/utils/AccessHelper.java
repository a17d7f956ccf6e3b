package org.selsaza.movie.utils;

import android.app.Activity;

import org.selsaza.movie.R;

/**
 * The subscription access check. A user has access while logged in with the subscription that the
 * server's last check (stored by the start screen under SUBS_COLUMN_*) reported as active, until
 * its expiry time. The answer of a check is kept until reset, as after a cancellation or a logout.
 */
public class AccessHelper {
    /**
     * Null means not checked since the last reset. It is static, so all screens share one answer.
     */
    private static Boolean access;

    public static void checkAccess(Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity.getApplicationContext());
        // SUBS_COLUMN_EXPIRE_TIME_INT keeps the first 9 of the 10 digits of the expiry in epoch
        // seconds, so the time now is taken in tens of seconds.
        long now = System.currentTimeMillis() / 10000;
        // A missing login, status or expiry reads as false, null or 0, and each of these denies
        // access.
        access = prefs.getBoolean("LOGGED")
                && "active".equalsIgnoreCase(prefs.getString("SUBS_COLUMN_STATUS"))
                && prefs.getInt("SUBS_COLUMN_EXPIRE_TIME_INT") > now;
    }

    /**
     * The kept answer stands even after the expiry passes, until reset is called.
     */
    public static boolean hasActiveSubscription(Activity activity) {
        if (access == null) checkAccess(activity);
        return access;
    }

    public static void reset(Activity activity) {
        access = null;
    }

    public static boolean isLoggedIn(Activity activity) {
        return new PreferenceStore(activity.getApplicationContext()).getBoolean("LOGGED");
    }

    /** Tells the user that playing or downloading this needs a login with an active subscription. */
    public static void showLoginRequired(Activity activity) {
        new MessageDialog(activity).show(activity.getString(R.string.login_first));
    }
}
