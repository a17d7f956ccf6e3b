package org.selsaza.movie;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.database.continueWatching.ContinueWatchingDatabase;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

/**
 * For tests: starts the backend stand-in and points the app at it, as the servers the start
 * screen probes and as the stored server, on an app as a new process finds it; and runs the main
 * looper until a network answer has landed. Stop the server with stop() after the test.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() {
        // what the app keeps in static fields outlives a test in this JVM, not a process
        AccessHelper.reset(null);
        Thread clear = new Thread(() -> ContinueWatchingDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        BackendServer server = BackendServer.start();
        AllowedUrls.allowedUrls = Arrays.asList(server.url());
        new PreferenceStore(MyAppClass.getAppContext()).putString("SERVER_URL", server.url());
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the app from its launcher as Android does, waits until the start screen opens the
     * next screen, and returns the intent it opened it with.
     */
    public static Intent launch() {
        // the user has allowed notifications before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app from its launcher and runs the main screen it opens. */
    public static MainActivity launchMain() {
        Intent next = launch();
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start screen opened " + next.getComponent());
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
