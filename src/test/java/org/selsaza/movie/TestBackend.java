package org.selsaza.movie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

/**
 * For tests: starts the backend stand-in and points the app at it, as the servers the start
 * screen probes and as the stored server; and runs the main looper until a network answer has
 * landed. Stop the server with stop() after the test.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() {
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
}
