package org.selsaza.movie.database.continueWatching;

import android.content.Context;

import androidx.room.g_2;
import androidx.room.h_2;

import dao.ContinueWatchingDao;

public abstract class ContinueWatchingDatabase extends h_2 {
    public abstract ContinueWatchingDao getContinueWatchingDao();

    private static ContinueWatchingDatabase instance;
    /**
     * Synchronized so concurrent first callers share one instance; the application context avoids
     * holding an activity.
     */
    public static synchronized ContinueWatchingDatabase getInstance(Context c) {
        if (instance == null) {
            // The database file is named "Content_Watching_DB"; renaming it starts an empty store.
            instance = g_2.a(c.getApplicationContext(), ContinueWatchingDatabase.class, "Content_Watching_DB").b().a();
        }
        return instance;
    }
}
