package org.selsaza.movie.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

/**
 * Converts list spacings from dp to pixels and shares a text through the system's share sheet.
 */
public class ShareHelper {

    public static int dpToPx(Context context, int dp) {
        // This rounds to the nearest pixel. For example, 5 dp at density 1.5 is 7.5, which gives 8
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title shows the system's default chooser title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
