/*
 * Abstract Room database type that also owns a static pool of four worker threads.
 */
package org.selsaza.movie.database.downlaod;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DownloadDatabase extends RoomDatabase {

    static final ExecutorService executor = Executors.newFixedThreadPool(4);
}
