/*
 * Shows a paged grid of live TV channels for the category id passed in the launching intent, with
 * three columns, or six in landscape. onCreate sets up the grid and requests page 1 when
 * connected. The scroll listener requests the next page at the bottom, and loadChannels appends
 * each returned page to the shared items list behind the adapter. The fields page, loading and
 * reachedEnd link the scroll listener, the callbacks and the swipe-refresh reload, and a response
 * whose page no longer matches the current page is dropped.
 */
package org.selsaza.movie;

import app.adapters.ChannelListAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.LiveTvApi;
import org.selsaza.movie.utils.NetworkChecker;

public class ItemTVActivity extends AppCompatActivity {
    ProgressBar progressBar;
    TextView noItemText;
    RelativeLayout coordinatorLayout, shimmerContainer;

    RecyclerView recyclerView;
    ChannelListAdapter channelAdapter;
    GridLayoutManager gridLayoutManager;
    SwipeRefreshLayout swipeLayout;
    /**
     * Shared with the adapter, so pages are appended and cleared in place and then followed by
     * notifyDataSetChanged.
     */
    List items = new ArrayList();

    String id = "";
    /**
     * True while a scroll-triggered page request is in flight; it keeps the scroll listener from
     * starting another until the callback clears it.
     */
    boolean loading = false;
    /**
     * Set when a 200 response returns no channels; it stops further page requests until reload
     * clears it.
     */
    boolean reachedEnd = false;
    /**
     * Last page requested; the scroll listener raises it, and a failed page beyond the first
     * lowers it again, so after a failed page 3 the next scroll asks for page 3 once more.
     */
    int page = 1;
    String type = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and right-to-left direction are set before super.onCreate and setContentView
        // so the inflated layout uses them.
        setTheme(R.style.AppThemeDark);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);

        swipeLayout = findViewById(R.id.swipe_layout);
        noItemText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recyclerView);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        ((TextView) findViewById(R.id.notif_add_text)).setText(getIntent().getStringExtra("title"));
        ImageView imageView = findViewById(R.id.des_back_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Three columns in portrait, doubled to six in landscape; the orientation is read once,
        // here at creation.
        int columns = 3;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 6;
        }
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        channelAdapter = new ChannelListAdapter(this, items, "page");


        recyclerView.setAdapter(channelAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the bottom of the list is reached
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading && !reachedEnd) {
                        // The page and loading flag are set before the request, so further scroll
                        // events at the bottom can't start a second request for the same page.
                        page++;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadChannels(page, type);
                    }
                }
            }
        });
        // Without a connection the offline message shows and nothing loads until a swipe refresh.
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadChannels(page, type);
        } else {
            noItemText.setText("به اینترنت متصل نیستید");
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(() -> reload());
    }

    /**
     * Enqueues one category request built from the id field and the given page; its callbacks then
     * update the shared list, the paging fields and the views.
     */
    private void loadChannels(int page, String type) {
        LiveTvApi liveTvApi = RetrofitClient.getRetrofitInstance().create(LiveTvApi.class);
        Call apiCall = liveTvApi.getTvChannelByCategory("YOUR_API_KEY", id, page);

        apiCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for before a refresh is stale.
                if (page != ItemTVActivity.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // An empty page ends paging; on page 1 it also shows the empty-state view, and
                    // any non-empty page hides it.
                    if (((List) response.body()).size() == 0) {
                        reachedEnd = true;
                    }
                    if (((List) response.body()).size() == 0 && ItemTVActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }
                    // The returned elements are appended as they are, with no conversion step, and
                    // only when the page is not empty.
                    if (((List) response.body()).size() > 0) {
                        items.addAll((Collection) response.body());
                    }
                    channelAdapter.notifyDataSetChanged();
                    // Only the first page reveals and animates the grid; later pages extend a grid
                    // already on screen.
                    if (ItemTVActivity.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }
                } else {
                    // A non-200 code is handled like a network failure: loading clears, and either
                    // the empty state shows or the page goes back by one.
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // After a failed later page, the items already shown stay visible, and the page
                    // goes back so the next scroll asks for it again.
                    if (ItemTVActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemTVActivity.this.page--;
                    }
                }
                // On each response the shimmer, if still visible, fades out over 600 ms and is
                // then set GONE so it stops taking up layout space.
                swipeLayout.setVisibility(View.VISIBLE);
                if (shimmerContainer.getVisibility() == View.VISIBLE) {
                    shimmerContainer.animate().alpha(0.0f)
                            .setDuration(600)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    shimmerContainer.setVisibility(View.GONE);
                                }
                            });
                }
            }

            // A network failure clears loading so the next scroll can retry the failed page; the
            // empty state shows only if the first page failed.
            @Override
            public void onFailure(Call call, Throwable t) {
                if (page != ItemTVActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemTVActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemTVActivity.this.page--;
                }
            }
        });
    }

    /**
     * Resets to page 1 and empties the list and the grid before requesting again; the new page
     * value also makes callbacks for older pages drop themselves, since they test against it.
     */
    private void reload() {
        recyclerView.setVisibility(View.GONE);
        recyclerView.clearAnimation();
        coordinatorLayout.setVisibility(View.GONE);
        reachedEnd = false;
        page = 1;
        items.clear();
        recyclerView.removeAllViews();

        channelAdapter.notifyDataSetChanged();
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadChannels(page, type);
        } else {
            noItemText.setText("به اینترنت متصل نیستید");
            // Offline, no callback will run, so the refresh spinner is stopped here.
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The up arrow finishes the activity with the same slide transition as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
