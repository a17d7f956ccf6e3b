package app.continuewatching;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest {

    private static List<WatchHistoryItem> await(WatchHistoryViewModel model, Predicate<List<WatchHistoryItem>> done)
            throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WatchHistoryItem> items = model.getItems().getValue();
            if (items != null && done.test(items)) {
                return items;
            }
            Thread.sleep(25);
        }
        fail("continue-watching list never reached the expected state: " + model.getItems().getValue());
        return null;
    }

    @Test
    public void savedProgressIsListedUpdatedAndDeletedByContentId() throws Exception {
        WatchHistoryViewModel model = new WatchHistoryViewModel(RuntimeEnvironment.getApplication());
        model.getItems().observeForever(items -> { });

        model.insert(new WatchHistoryItem("42", "فیلم", "http://img/42.jpg", 0.25f, 1200L, "http://s/42.mp4", "mp4", "movie"));
        List<WatchHistoryItem> items = await(model, l -> l.size() == 1);
        assertEquals("42", items.get(0).getContentId());
        assertEquals("فیلم", items.get(0).name);
        assertEquals("movie", items.get(0).vType);

        model.update(new WatchHistoryItem("42", "فیلم", "http://img/42.jpg", 0.5f, 2400L, "http://s/42.mp4", "mp4", "movie"));
        items = await(model, l -> l.size() == 1 && l.get(0).getPosition() == 2400L);
        assertEquals(0.5f, items.get(0).getProgress(), 0f);

        // the list's delete button builds a fresh item from the id, as ContinueWatchingAdapter does
        model.delete(new WatchHistoryItem("42", "فیلم", "http://img/42.jpg", 0f, 0L, "", "mp4", "movie"));
        await(model, List::isEmpty);
    }
}
