/*
 * Shows a paged grid of videos fetched from a remote API and filtered by the list type and id
 * passed in the launching intent. onCreate reads the extras, picks the adapter, and loads page 1
 * when a connection is present. The scroll listener asks for the next page at the bottom of the
 * list, and loadMovies picks an endpoint and appends each returned video to the shared items list.
 * The fields page, loading and reachedEnd are shared by the scroll listener, the callbacks and
 * reload, which restarts from page 1 on a swipe refresh. A response for a page that no longer
 * matches the current page is dropped.
 */
package org.selsaza.movie;

import app.adapters.GridImageAdapter;
import app.adapters.MusicAdapter;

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
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.home_content.Video;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.MovieApi;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ThemeHelper;

public class ItemMovieActivity extends AppCompatActivity {
    ProgressBar progressBar;
    TextView noItemText;
    RelativeLayout coordinatorLayout, shimmerContainer;

    RecyclerView recyclerView;
    MusicAdapter musicAdapter;
    GridImageAdapter movieAdapter;
    GridLayoutManager gridLayoutManager;
    SwipeRefreshLayout swipeLayout;
    /**
     * Backing list for whichever adapter onCreate builds; the same instance is handed to the
     * adapter, so it is filled and cleared in place and then followed by notifyDataSetChanged
     * rather than being replaced.
     */
    List items = new ArrayList();

    /**
     * Filter id from the intent; when the extra is absent it becomes null, and loadMovies then
     * asks for the unfiltered movie list.
     */
    String id = "";
    /**
     * True while a scroll-triggered page request is in flight; it blocks further page requests
     * until a response or a failure clears it.
     */
    boolean loading = false;
    /**
     * Set once a 200 response returns an empty list, which stops the scroll listener from asking
     * for more pages until reload clears it.
     */
    boolean reachedEnd = false;
    /**
     * Number of the last page requested; the scroll listener raises it before a request, and a
     * failed page after the first lowers it again.
     */
    int page = 1;
    String type = "";

    /**
     * Intent extra; the value "music" selects the music adapter with two or four columns, and it
     * is also passed to the genre endpoint.
     */
    String typeLoad;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after the super call so it replaces the default transition of
        // the finishing activity.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the right-to-left layout direction from the Persian locale are applied
        // before super.onCreate and setContentView, so the inflated views pick them up.
        ThemeHelper.apply(this);

        setTheme(R.style.AppThemeDark);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);

        // requireNonNull turns a missing action bar into an immediate exception; the same title
        // extra also fills the header text below.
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
        typeLoad = getIntent().getStringExtra("type_load");

        ((TextView) findViewById(R.id.notif_add_text)).setText(getIntent().getStringExtra("title"));
        ImageView imageView = findViewById(R.id.des_back_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both branches build the grid the same way and differ only in column count and adapter:
        // in portrait a music list gets 2 columns and other lists get 3, and landscape doubles
        // these to 4 and 6.
        RecyclerView.Adapter adapter = null;
        if (typeLoad != null && typeLoad.equals("music")) {
            int columns = 2;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = 4;
            }
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            musicAdapter = new MusicAdapter(this, items, "genre");
            adapter = musicAdapter;
        } else {

            int columns = 3;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = 6;
            }
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            movieAdapter = new GridImageAdapter(this, items);
            adapter = movieAdapter;
        }

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the bottom of the list is reached
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading && !reachedEnd) {
                        // Collection lists are loaded only once; scrolling never asks for a second
                        // page for them.
                        if (!type.equalsIgnoreCase("collection")) {
                            // The page is raised and loading is set before the request, so
                            // repeated scroll-state changes at the bottom can't start duplicate
                            // requests.
                            page++;
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadMovies(page, type);
                        }
                    }
                }
            }
        });
        // The first page is requested only when a connection is found; otherwise the empty-state
        // view shows the offline message and nothing loads until a swipe refresh.
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadMovies(page, type);
        } else {
            noItemText.setText("به اینترنت متصل نیستید");
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(() -> reload());
    }

    /**
     * Builds one request for the given page and type and enqueues it; the callbacks run later on
     * the main thread and update the shared list and views. Some branches take the page from the
     * parameter and some from the field, which hold the same number when this is called.
     */
    private void loadMovies(int page, String type) {
        MovieApi movieApi = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call apiCall = null;
        // the endpoint depends on the list type; without an id all movies are listed
        if (id == null) {
            apiCall = movieApi.getMovies("YOUR_API_KEY", page);
        } else if (type.equalsIgnoreCase("country")) {
            apiCall = movieApi.getMovieByCountryId("YOUR_API_KEY", id, page);
        } else if (type.equalsIgnoreCase("genre")) {
            apiCall = movieApi.getMovieByGenreId("YOUR_API_KEY", id, ItemMovieActivity.this.page, typeLoad);
        } else if (type.equalsIgnoreCase("series")) {
            apiCall = movieApi.getTvSerieslast("YOUR_API_KEY", ItemMovieActivity.this.page);
        } else if (type.equalsIgnoreCase("category")) {
            apiCall = movieApi.getMovieBycategoryId("YOUR_API_KEY", id, ItemMovieActivity.this.page);
        } else if (type.equalsIgnoreCase("collection")) {
            apiCall = movieApi.getMovieBycollectionId("YOUR_API_KEY", id, ItemMovieActivity.this.page);
        } else if (type.equalsIgnoreCase("age_group")) {
            apiCall = movieApi.getcontent_by_age_groupId("YOUR_API_KEY", id, ItemMovieActivity.this.page);
        } else {
            // Any type not matched above falls through to the star lookup by id.
            apiCall = movieApi.getMovieByStarId("YOUR_API_KEY", id, page);

        }
        apiCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for before a refresh is stale.
                if (page != ItemMovieActivity.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // An empty page marks the end of the list; on page 1 it also shows the
                    // empty-state view, while any non-empty page hides it.
                    if (((List) response.body()).size() == 0) {
                        reachedEnd = true;
                    }
                    if (((List) response.body()).size() == 0 && ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }
                    // Each Video is copied into a CommonModels item for the adapter; for example,
                    // a result whose IsTvseries is "1" becomes "tvseries" even in a genre list,
                    // and every result of a series list becomes "tvseries".
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        Video movie = (Video) ((List) response.body()).get(i);
                        CommonModels item = new CommonModels();
                        item.setImageUrl(movie.getThumbnailUrl());
                        item.setTitle(movie.getTitle());
                        item.setimdb(movie.getimdbrating());
                        item.setQuality(movie.getimdbrating());
                        item.setReleaseDate(movie.getRelease());
                        item.setisPersian(movie.getisPersian());
                        item.setlast_ep_added(movie.getlast_ep_added());
                        if (type.equalsIgnoreCase("series") || movie.getIsTvseries().equals("1")) {
                            item.setVideoType("tvseries");
                        } else {
                            item.setVideoType("movie");
                        }
                        item.setId(movie.getVideosId());
                        items.add(item);
                    }
                    // Only the adapter that onCreate built for this typeLoad exists, so the same
                    // test must pick it here; the other adapter field is null.
                    if (typeLoad != null && typeLoad.equals("music")) {
                        musicAdapter.notifyDataSetChanged();
                    } else {
                        movieAdapter.notifyDataSetChanged();
                    }
                    // The list is made visible and animated only for the first page, since later
                    // pages append to a list that is already on screen.
                    if (ItemMovieActivity.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }
                } else {
                    // A non-200 code ends the request the same way a network failure does.
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // After a failed later page, the items already shown stay visible, and the page
                    // goes back so the next scroll asks for it again.
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemMovieActivity.this.page--;
                    }
                }
                // After any response the swipe layout is shown, and the loading shimmer, if still
                // visible, fades out over 600 ms and is then set GONE so it stops taking up layout
                // space.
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
                if (page != ItemMovieActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemMovieActivity.this.page--;
                }
            }
        });
    }

    /**
     * Resets paging to page 1, empties the shared list and refreshes the adapter before the new
     * request, so the first response fills an empty grid. Setting page to 1 also makes the
     * callbacks of older in-flight pages drop themselves, since they compare against it.
     */
    private void reload() {
        recyclerView.setVisibility(View.GONE);
        recyclerView.clearAnimation();
        coordinatorLayout.setVisibility(View.GONE);
        reachedEnd = false;
        page = 1;
        items.clear();
        recyclerView.removeAllViews();
        if (typeLoad != null && typeLoad.equals("music")) {
            musicAdapter.notifyDataSetChanged();
        } else {
            movieAdapter.notifyDataSetChanged();
        }
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadMovies(page, type);
        } else {
            noItemText.setText("به اینترنت متصل نیستید");
            // Offline, no callback will run, so the refresh spinner is stopped here.
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The toolbar's up arrow finishes the activity with the same slide transition as the back
        // button.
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
