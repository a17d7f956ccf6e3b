package org.selsaza.movie.utils;

import android.app.Activity;
import android.content.Context;

import org.selsaza.movie.R;

/**
 * Applies the dark or light theme that the user chose (saved by MyAppClass in the "push"
 * preferences under "dark"; dark until changed).
 */
public class ThemeHelper {

    public static void apply(Activity activity) {
        boolean dark = activity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", true);
        // This must run before the activity creates its views, since the theme affects only views
        // inflated after it.
        activity.setTheme(dark ? R.style.AppThemeDark : R.style.AppThemeLight);
    }
}
