package org.selsaza.movie.nav_fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.selsaza.movie.R;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * The continue-watching list from the local database, opened from the account tab.
 */
public class Activitywhatch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
