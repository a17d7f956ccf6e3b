/*
 * Opens a swipeable pager of trailers that starts at a chosen index. onCreate reads the 'position'
 * and 'type' extras and takes the trailer list from TrailerFragment when the type is 'list', or
 * from HomeFragment otherwise. It copies each CommonModels item into a VideoAct and hands the
 * result to VideoListAdapter on a ViewPager2. A null source list triggers back navigation.
 */
package org.selsaza.movie;

import app.adapters.VideoListAdapter;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import app.account.HomeFragment;
import app.account.TrailerFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.VideoAct;

public class TrailerActivity extends AppCompatActivity {

    private List items = new ArrayList();

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trailer_activity);
        // Both extras must be present. parseInt throws on a null or non-numeric position, and
        // type.equals throws on a null type.
        String position = getIntent().getStringExtra("position");
        String type = getIntent().getStringExtra("type");
        int pos = Integer.parseInt(position);
        ViewPager2 viewPager = findViewById(R.id.MainViewPager);
        List videos = new ArrayList<>();
        if (type.equals("list")) {
            this.items = TrailerFragment.getTrailers();
        } else {
            this.items = HomeFragment.getTrailerList();
        }
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                // Several fields are mapped across roles: the description becomes the video URL,
                // the release date the button text, the file size the action id, and the poster
                // URL the action URL.
                VideoAct video = new VideoAct();
                video.ImageUrl = ((CommonModels) this.items.get(i)).getImageUrl();
                video.videoURL = ((CommonModels) this.items.get(i)).getdescription();
                video.videoTitle = ((CommonModels) this.items.get(i)).getTitle();
                video.videoID = ((CommonModels) this.items.get(i)).getId();
                video.ActionType = ((CommonModels) this.items.get(i)).getVideoType();
                video.ActionBtnText = ((CommonModels) this.items.get(i)).getReleaseDate();
                video.ActionId = ((CommonModels) this.items.get(i)).getFileSize();
                video.ActionUrl = ((CommonModels) this.items.get(i)).getPosterUrl();
                videos.add(video);
            }
        } else {
            // After onBackPressed, the code still continues and sets an adapter on an empty video
            // list.
            onBackPressed();
        }
        viewPager.setAdapter(new VideoListAdapter(videos, this));
        // Passing false jumps straight to the page without a smooth scroll. For example, a
        // position of 3 opens directly on the fourth trailer.
        viewPager.setCurrentItem(pos, false);
    }
}
