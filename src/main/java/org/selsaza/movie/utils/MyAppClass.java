/*
 * Sets up process-wide state when the app starts. It keeps a static application context,
 * initializes the Hawk storage library, and turns dark mode on the first time the app runs. On
 * Android 8.0 and later it also registers a low-importance notification channel for downloads.
 */
package org.selsaza.movie.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class MyAppClass extends Application {
    String reserved1 =null;
    String reserved2 =null;
    String reserved3 =null;
    String reserved4 =null;
    String reserved5 =null;
    String reserved6 =null;
    String reserved7 =null;
    String reserved8 =null;
    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Stores the choice under "dark" in the "push" preferences file, the same file that holds the
     * first-run flag.
     */
    public void saveDarkMode(boolean isDarkMode) {
        SharedPreferences sharedPreferences = getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("dark", isDarkMode);
        editor.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getAppContext works for code that runs during or after
        // startup.
        appContext = this;
        com.orhanobut.hawk.Hawk.init(this).build();
        SharedPreferences sharedPreferences = getSharedPreferences("push",Context.MODE_PRIVATE);
        // The "themfirst" flag applies the dark-mode default only on the first launch, so a choice
        // saved later is not overwritten.
        if (!sharedPreferences.getBoolean("themfirst", false)) {
            saveDarkMode(true);
            sharedPreferences.edit().putBoolean("themfirst", true).apply();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String channelId = "download_channel_id";
            String channelName = "download_channel";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
