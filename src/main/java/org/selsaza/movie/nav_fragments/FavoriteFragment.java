package org.selsaza.movie.nav_fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.account.FavouriteFragment;

import org.selsaza.movie.R;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * The user's favourite list, opened from the account tab (an activity, despite its name): the
 * feed tab's FavouriteFragment under this screen's toolbar.
 */
public class FavoriteFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is already set when the layout is inflated.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the earlier FavouriteFragment itself.
        // Adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.favorite_container, new FavouriteFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and leaves this screen.
        onBackPressed();
        return true;
    }
}
