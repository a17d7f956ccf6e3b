/*
 * Drives DownloadsActivity under Robolectric using downloads kept in Hawk under
 * "my_downloads_temp" and real files in the app's external Movies directory. The first test writes
 * two files and seeds two entries before the activity is built. It then checks the order of the
 * list, a size label, the play intent behind the download icon, and that a confirmed delete
 * removes both the file and its stored entry. The second test builds the screen with nothing
 * stored and expects the empty view in place of the list.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.utils.MyAppClass;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    /** A download as the details screen stores it. */
    private EpiModel download(String id, String title, File file) {
        // Only the id, title and file path differ between entries; season and episode stay empty
        // strings.
        EpiModel model = new EpiModel();
        model.setid(id);
        model.setserial(title);
        model.setSeson("");
        model.setEpi("");
        model.setpath(file.getPath());
        return model;
    }

    @Test
    public void storedDownloadsAreListedNewestFirstAndOneIsPlayedAndRemoved() throws Exception {
        File dir = MyAppClass.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File first = new File(dir, "first.mp4");
        File second = new File(dir, "second.mp4");
        // The two sizes differ so the label can be traced: the 1024-byte second file is expected
        // to read "1.00 Kb".
        Files.write(first.toPath(), new byte[2048]);
        Files.write(second.toPath(), new byte[1024]);
        List<EpiModel> stored = new ArrayList<>();
        // Entries are stored first-then-second, and the screen must show them reversed, so the
        // last stored sits on top.
        stored.add(download("10", "فیلم اول", first));
        stored.add(download("11", "فیلم دوم", second));
        Hawk.put("my_downloads_temp", stored);

        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class,
                new Intent(MyAppClass.getAppContext(), DownloadsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand before getChildCount and getChildAt are used.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        View top = list.getChildAt(0);
        // The top row is the second stored entry, which confirms newest-first order; its name text
        // ends with a newline.
        assertEquals("فیلم دوم\n", ((TextView) top.findViewById(R.id.name)).getText().toString());
        assertEquals("1.00 Kb", ((TextView) top.findViewById(R.id.download_size)).getText().toString());

        top.findViewById(R.id.download_icon).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content://org.selsaza.movie.provider/downloads/Movies/second.mp4", play.getData().toString());
        assertEquals("video/*", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Deleting first shows a confirmation dialog, and nothing is removed until its positive
        // button is clicked.
        top.findViewById(R.id.delet_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the confirmation posted before the file and the
        // stored list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertTrue(first.exists());
        // Only the first entry, id "10", stays stored, and its file is untouched.
        List<EpiModel> left = Hawk.get("my_downloads_temp");
        assertEquals(1, left.size());
        assertEquals("10", left.get(0).getid());
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoStoredDownloadsTheEmptyViewShows() {
        // No entries are stored under the key here, so the empty container must be visible and the
        // list gone.
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
