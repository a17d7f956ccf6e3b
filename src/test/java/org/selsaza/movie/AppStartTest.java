/*
 * Checks what the application's onCreate sets up: the download notification channel, and the
 * dark-mode and first-theme flags in the push preferences, which a second onCreate must not reset.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.utils.MyAppClass;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAsTheManifestJoinsIt() {
        // Robolectric creates the application named in the manifest and runs its onCreate before
        // the test.
        MyAppClass app = (MyAppClass) RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("download_channel_id"));

        SharedPreferences push = app.getSharedPreferences("push", Context.MODE_PRIVATE);
        assertTrue(push.getBoolean("dark", false));
        assertTrue(push.getBoolean("themfirst", false));
        // a later start keeps what the user saved
        app.saveDarkMode(false);
        app.onCreate();
        assertFalse(push.getBoolean("dark", true));
    }
}
