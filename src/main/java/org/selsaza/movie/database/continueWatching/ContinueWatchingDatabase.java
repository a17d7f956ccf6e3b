/*
 * Room database for the continue-watching table, reached through one lazily built, process-wide
 * instance.
 */
package org.selsaza.movie.database.continueWatching;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.continuewatching.ContinueWatchingDao;

public abstract class ContinueWatchingDatabase extends RoomDatabase {
    public abstract ContinueWatchingDao getContinueWatchingDao();

    private static ContinueWatchingDatabase instance;
    public static synchronized ContinueWatchingDatabase getInstance(Context c) {
        if (instance == null) {
            // The application context keeps the instance from holding an Activity; a schema
            // version change with no migration wipes and recreates the tables.
            instance = Room.databaseBuilder(c.getApplicationContext(), ContinueWatchingDatabase.class, "Content_Watching_DB").fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}
