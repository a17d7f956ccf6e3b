package org.selsaza.movie.utils;

import android.app.Activity;
import android.content.Intent;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;

/**
 * Opens a star's titles (ItemMovieActivity on the star) from the cast lists of the details screen,
 * the home screen and the star list. The image and the source tag are not needed there.
 */
public class CastNavigator {

    public static void openFromDetails(String id, String name, String imageUrl, Activity activity, String from) {
        open(id, name, activity);
    }

    public static void openFromMain(String id, String name, String imageUrl, Activity activity, String from) {
        open(id, name, activity);
    }

    public static void openFromActorsList(String id, String name, String imageUrl, Activity activity, String from) {
        open(id, name, activity);
    }

    /**
     * Every entry point ends here. imageUrl and from are dropped, so the star screen gets only the
     * id, the name and the type "star".
     */
    private static void open(String id, String name, Activity activity) {
        Intent intent = new Intent(activity, ItemMovieActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", name);
        intent.putExtra("type", "star");
        activity.startActivity(intent);
        // This must follow startActivity directly to replace the default transition.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
