package org.selsaza.movie;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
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
 * screen probes and as the stored server, on an app as a new process finds it; runs the main
 * looper until a network answer has landed; starts the app as Android does and does what a user
 * does on its screens. Stop the server with stop() after the test.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() {
        // what the app keeps in static fields outlives a test in this JVM, not a process
        AccessHelper.reset(null);
        // Room refuses clearAllTables on the main thread, so it runs on its own thread. join makes
        // the test start with an empty history.
        Thread clear = new Thread(() -> ContinueWatchingDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            // If interrupted, the tables may not be empty, so the test fails instead of going on.
            throw new AssertionError(e);
        }
        BackendServer server = BackendServer.start();
        // The start screen probes only the servers in this list.
        AllowedUrls.allowedUrls = Arrays.asList(server.url());
        new PreferenceStore(MyAppClass.getAppContext()).putString("SERVER_URL", server.url());
        return server;
    }

    /** Points the app at a server that no longer answers, so its requests fail as offline ones do. */
    public static void unreachable() {
        // Started, then stopped: the address was valid a moment ago, but nothing answers there
        // now.
        BackendServer gone = BackendServer.start();
        new PreferenceStore(MyAppClass.getAppContext()).putString("SERVER_URL", gone.url());
        gone.stop();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        // 500 rounds of 20 ms make the ten seconds. The condition is checked before each round, so
        // a condition that already holds returns at once. On timeout this returns without failing
        // and leaves the failure to the caller's assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000L);
            // Parking lets the server and network threads run; idle then runs what they posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores the session of the user as the login does. */
    public static PreferenceStore logIn(String userId) {
        PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());
        prefs.putBoolean("LOGGED", true);
        prefs.putString("USER_COLUMN_USER_ID", userId);
        return prefs;
    }

    /** Runs the start screen with the intent as Android does; the user has allowed notifications before. */
    public static SplashScreenActivity splash(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the screen opens the next one; the intent it opened it with. */
    public static Intent nextScreen(Activity screen) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept from the call that
        // finds it. The result is null on timeout.
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Starts the app from its launcher as Android does, waits until the start screen opens the
     * next screen, and returns the intent it opened it with.
     */
    public static Intent launch() {
        return nextScreen(splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
    }

    /** Starts the app from its launcher and runs the main screen it opens. */
    public static MainActivity launchMain() {
        Intent next = launch();
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start screen opened " + next.getComponent());
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Starts the app and opens the tab of the bottom bar's item; its fragment. */
    public static <T extends Fragment> T tab(int item, Class<T> type) {
        MainActivity activity = launchMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav)).setSelectedItemId(item);
        // Searches the fragments held after the switch and returns the first one of the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " is no tab");
    }

    /** Drags the list up by far more than its height and lets go. */
    public static void swipeUp(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts in the middle, 10 pixels above the bottom edge.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20 moves of 500 px, 10 ms apart: 10,000 px in 200 ms.
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 500, 0));
        }
        // Lets go at the last move's point, y minus 10,000.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y - 10000, 0));
    }

    /** Pulls to refresh: calls the listener the screen gave its swipe layout. */
    public static void pull(View swipeLayout) {
        try {
            // SwipeRefreshLayout has no getter for its listener, so its private field is read. If
            // the screen set none, the call below throws.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
