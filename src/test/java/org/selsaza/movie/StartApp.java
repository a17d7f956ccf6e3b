package org.selsaza.movie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.selsaza.movie.backend.BackendServer;

/**
 * The start command (see README): starts the app under Robolectric against the backend stand-in,
 * from its launcher as Android does, follows the start screen to the screen it opens, prints that
 * screen's visible text and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws IOException, ClassNotFoundException {
        BackendServer server = TestBackend.start();
        try {
            // The screen the start screen opens is built from that same intent, as Android would
            // build it.
            Intent next = TestBackend.launch();
            // Any screen is accepted here, so its class is resolved from the intent's component.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // let the screen's own requests land
            for (int i = 0; i < 150; i++) {
                LockSupport.parkNanos(20_000_000L);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getSimpleName());
            print(root);
            // The decor view's size comes from the qualifiers: 411 by 891 dp at xhdpi is 822 by
            // 1782 pixels. Native graphics mode draws real pixels.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // A relative path, resolved against the working directory of the test run.
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    /** Prints the text of every view that is shown on the screen. */
    private static void print(View view) {
        // A hidden view, or one with no area on screen, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
