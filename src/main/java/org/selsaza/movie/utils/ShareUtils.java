package org.selsaza.movie.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a blog post: its title as the subject, and the title, full content and image link as the
 * text. The context may be any context, so the share sheet starts in a new task.
 */
public class ShareUtils {

    public static void share(String title, String content, String imageUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null content or image link appears in the text as "null".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + content + "\n\n" + imageUrl);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an activity throws without this flag.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
