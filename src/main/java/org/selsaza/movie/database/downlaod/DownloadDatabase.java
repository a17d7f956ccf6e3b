package org.selsaza.movie.database.downlaod;

import androidx.room.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DownloadDatabase extends h_2 {

    /**
     * Shared pool of four threads for work on this database.
     */
    static final ExecutorService executor = Executors.newFixedThreadPool(4);
}
