/*
 * Shows the name, e-mail and picture that loginWithCredentials saved in PreferenceStore; nothing
 * is fetched from the server.
 */
package org.selsaza.movie;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * The signed-in user's profile as the login stored it: picture, name and e-mail.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate so the inflated views use it.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PreferenceStore prefs = new PreferenceStore(this);
        ((TextView) findViewById(R.id.profile_name)).setText(prefs.getString("USER_COLUMN_NAME"));
        ((TextView) findViewById(R.id.profile_email)).setText(prefs.getString("USER_COLUMN_EMAIL"));
        // When the url is missing or fails to load, the account icon is shown in its place.
        Glide.with(this).load(prefs.getString("USER_COLUMN_PROFILE_IMAGE_URL"))
                .placeholder(R.drawable.ic_account_circle_black)
                .error(R.drawable.ic_account_circle_black)
                .into((ImageView) findViewById(R.id.profile_image));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back.
        onBackPressed();
        return true;
    }
}
