package org.selsaza.movie.nav_fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ContinueWatchingAdapter;
import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * The continue-watching list from the local database, opened from the account tab. A row opens
 * its title or deletes it; the clear button empties the list. The rows follow the database, so a
 * delete shows once Room reports it.
 */
public class Activitywhatch extends AppCompatActivity {
    /**
     * The adapter holds this same list, so it is refilled in place, never replaced.
     */
    private final List<WatchHistoryItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the views inflated below already use the theme.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ContinueWatchingAdapter adapter = new ContinueWatchingAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View empty = findViewById(R.id.tv_noitem);
        WatchHistoryViewModel viewModel = ViewModelProviders.of(this).get(WatchHistoryViewModel.class);
        // Runs whenever Room reports a change while this screen is started. Each report replaces
        // the whole list, so deletes and clears show only after the database changes.
        viewModel.getItems().observe(this, stored -> {
            items.clear();
            items.addAll(stored);
            adapter.notifyDataSetChanged();
            empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // clearAll only changes the database; the list empties when the observer above receives
        // the new contents.
        findViewById(R.id.continue_watching_clear_btn).setOnClickListener(v -> viewModel.clearAll());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
