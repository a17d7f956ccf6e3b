/*
 * Each switch shows its stored value when the screen opens and writes the new value as soon as it
 * is flipped.
 */
package org.selsaza.movie;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * The settings the app reads: whether push messages are shown (read by MyFirebaseMessagingService)
 * and the dark theme (saved by MyAppClass, applied by ThemeHelper as each screen is created).
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Push messages share the "login_status" file that the login writes, under the key
        // "status"; with nothing stored they count as on.
        SharedPreferences push = getSharedPreferences("login_status", MODE_PRIVATE);
        SwitchCompat pushSwitch = findViewById(R.id.push_switch);
        pushSwitch.setChecked(push.getBoolean("status", true));
        pushSwitch.setOnCheckedChangeListener((button, on) -> push.edit().putBoolean("status", on).apply());

        SwitchCompat darkSwitch = findViewById(R.id.dark_switch);
        // Dark mode is read from the "push" file under "dark" and is on when nothing is stored.
        darkSwitch.setChecked(getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", true));
        darkSwitch.setOnCheckedChangeListener((button, on) -> {
            ((MyAppClass) getApplication()).saveDarkMode(on);
            // recreate rebuilds this screen so ThemeHelper applies the new theme at once.
            recreate();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
