package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.account.TrailerFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selsaza.movie.models.CommonModels;

@RunWith(RobolectricTestRunner.class)
public class TrailerActivityTest {

    /** A trailer as the trailer tab keeps it (fields as it maps the server's slide). */
    private static CommonModels trailer(String id, String title, String video, String type, String actionId) {
        CommonModels t = new CommonModels();
        t.setId(id);
        t.setTitle(title);
        t.setdescription(video);
        t.setVideoType(type);
        t.setReleaseDate("تماشا");
        t.setFileSize(actionId);
        return t;
    }

    @Test
    public void theTrailerListPlaysFromTheTappedReelAndItsButtonOpensTheTitle() {
        List trailers = TrailerFragment.getTrailers();
        trailers.clear();
        trailers.add(trailer("3", "تریلر راه ابریشم", "https://backend.example/trailers/10.mp4", "tvseries", "10"));
        trailers.add(trailer("2", "تریلر فراتر از ستاره ها", "https://backend.example/trailers/4.mp4", "movie", "4"));
        // as TrailerListAdapter opens the second reel of the trailer tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrailerActivity.class);
        intent.putExtra("position", "1");
        intent.putExtra("type", "list");
        TrailerActivity activity = Robolectric.buildActivity(TrailerActivity.class, intent).setup().get();

        ViewPager2 pager = activity.findViewById(R.id.MainViewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("تریلر فراتر از ستاره ها", ((TextView) page.findViewById(R.id.VideoTitle)).getText().toString());
        assertEquals("https://backend.example/trailers/4.mp4",
                shadowOf((VideoView) page.findViewById(R.id.videoView)).getVideoPath());

        page.findViewById(R.id.watch_now_bt).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("movie", details.getStringExtra("vType"));
        assertEquals("4", details.getStringExtra("id"));
    }
}
