package org.selsaza.movie;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * A list screen whose list the server sends whole (the live TV categories, the countries): the
 * list screens' layout, a shimmer until the list comes, the empty message when none does, and a
 * pull to load it again.
 */
public abstract class WholeListActivity<T> extends AppCompatActivity {
    SwipeRefreshLayout swipeLayout;
    RecyclerView.Adapter adapter;

    /** The request for the whole list. */
    protected abstract Call<List<T>> request();

    /** Puts the loaded entries (none after an error) in place of the adapter's. */
    protected abstract void fill(List<T> loaded);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        // Set before super.onCreate so the dark theme applies to the list screens' views.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);
        findViewById(R.id.des_back_iv).setOnClickListener(v -> onBackPressed());
        swipeLayout = findViewById(R.id.swipe_layout);
        // A pull sends the same request again and replaces the whole list.
        swipeLayout.setOnRefreshListener(this::load);
    }

    /** Titles the screen, shows the list with the adapter and loads it. */
    protected void show(int title, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        ((TextView) findViewById(R.id.notif_add_text)).setText(title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
        // Subclasses call show from onCreate after super.onCreate, because the views used here
        // come from the layout set there.
        load();
    }

    private void load() {
        // With no connection, no request is sent: the empty message reads as not connected and
        // loading ends with no entries.
        if (!new NetworkChecker(this).isConnected()) {
            ((TextView) findViewById(R.id.tv_noitem)).setText("به اینترنت متصل نیستید");
            loaded(new ArrayList<>());
            return;
        }
        request().enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // Any code other than 200 is treated as an empty list.
                loaded(response.code() == 200 ? response.body() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                loaded(new ArrayList<>());
            }
        });
    }

    private void loaded(List<T> list) {
        // Ends the pull spinner and the shimmer whatever the outcome.
        swipeLayout.setRefreshing(false);
        findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
        fill(list);
        adapter.notifyDataSetChanged();
        // The empty message shows only when the adapter has no rows after fill.
        findViewById(R.id.coordinator_lyt).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
