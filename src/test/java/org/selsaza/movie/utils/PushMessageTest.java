/*
 * Delivers a push message to MyFirebaseMessagingService as a start intent whose extras carry the
 * message fields. The tests check the notification it posts through Robolectric's
 * NotificationManager shadow. The notification is posted asynchronously, so each test waits until
 * exactly one is shown.
 */
package org.selsaza.movie.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import org.selsaza.movie.SplashScreenActivity;
import org.selsaza.movie.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * A movie message with the given id; tests change its extras to cover other kinds.
     */
    private static Intent message(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra("id", id).putExtra("vtype", "movie").putExtra("open", "movie")
                .putExtra("headings", "فیلم تازه").putExtra("contents", "هم اکنون ببینید");
    }

    @Test
    public void aMessageShowsANotificationThatOpensItsTitle() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // startCommand hands the intent to the service as if the system had started it.
        Robolectric.buildService(MyFirebaseMessagingService.class, message("3")).create().startCommand(0, 1);
        TestBackend.await(() -> notifications.size() == 1);

        // Looked up under 3, the number of the message's id.
        Notification shown = notifications.getNotification(3);
        assertEquals("فیلم تازه", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("id"));
        // The type arrives as the extra vtype but is expected under vType in the intent that opens
        // the title.
        assertEquals("movie", open.getStringExtra("vType"));
    }

    @Test
    public void aMessageThatOpensTheHomeNeedsNoId() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        Intent home = message("3").putExtra("open", "home");
        // With open set to home and no id, the service must still post a notification.
        home.removeExtra("id");
        Robolectric.buildService(MyFirebaseMessagingService.class, home).create().startCommand(0, 1);
        TestBackend.await(() -> notifications.size() == 1);
        // With no id to look up by, the test takes the only notification shown.
        assertEquals("فیلم تازه", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
