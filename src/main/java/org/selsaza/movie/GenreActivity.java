/*
 * Shows a grid of genres fetched from a remote service, with pull-to-refresh and an empty state.
 * onCreate builds the grid, gives the adapter the shared items list, and starts a load only when
 * NetworkChecker reports a connection; refresh clears the screen and repeats that check.
 * loadGenres enqueues an asynchronous request whose callback turns each AllGenre into a
 * CommonModels entry, appends it to items and notifies the adapter, or shows the empty layout on a
 * non-200 code or failure. Every callback outcome hides the shimmer placeholder and stops the
 * refresh spinner.
 */
package org.selsaza.movie;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.GenreAdapter;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.home_content.AllGenre;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.GenreApi;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ThemeHelper;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.ShareHelper;

public class GenreActivity extends AppCompatActivity {

    RecyclerView genreList;
    GenreAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter holds this same list, so rows change only by mutating it and then calling
     * notifyDataSetChanged.
     */
    List<CommonModels> items = new ArrayList<>();
    RelativeLayout emptyLayout;
    TextView noItemText;
    RelativeLayout shimmerContainer;

    /**
     * Running sum of dy in the current scroll direction, reset to 0 whenever controlsVisible
     * flips.
     */
    int scrollOffset = 0;
    boolean controlsVisible = true;
    boolean isLoading=false;

    private void loadGenres(){
        GenreApi api = RetrofitClient.getRetrofitInstance().create(GenreApi.class);
        // The raw Callback type means the body must be cast to List and each element to AllGenre
        // by hand.
        api.getGenre("YOUR_API_KEY").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only code 200 counts as success; any other code, including other 2xx codes,
                // takes the empty-state branch.
                if (response.code()==200){
                    shimmerContainer.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // With zero genres the empty layout shows and the loop below adds nothing.
                    if (((List) response.body()).size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    // Entries are appended, not replaced, so a reload relies on refresh having
                    // cleared items first to avoid duplicates.
                    for (int i=0;i<((List) response.body()).size();i++){
                        AllGenre genre = (AllGenre) ((List) response.body()).get(i);
                        CommonModels model = new CommonModels();
                        model.setId(genre.getGenreId());
                        model.setTitle(genre.getName());
                        model.setImageUrl(genre.getImageUrl());
                        items.add(model);
                    }
                    adapter.notifyDataSetChanged();
                    genreList.setVisibility(View.VISIBLE);
                    // Replays the grid's entrance animation now that the list is visible again.
                    genreList.startLayoutAnimation();
                }else {
                    swipeRefresh.setRefreshing(false);
                    shimmerContainer.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                shimmerContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Resets the screen before a reload: it hides the empty state and list and clears items,
     * notifying the adapter so no stale rows remain while the request is pending.
     */
    private void refresh() {
        emptyLayout.setVisibility(View.GONE);
        genreList.removeAllViews();
        genreList.setVisibility(View.GONE);
        genreList.clearAnimation();
        items.clear();
        adapter.notifyDataSetChanged();

        NetworkChecker networkChecker=new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadGenres();
        } else {
            // Offline, a fixed message replaces the empty-state text and the spinner is stopped,
            // since no request will end it.
            noItemText.setText("لطفا اتصال اینترنت خود را بررسی کنید");
            shimmerContainer.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to this activity's closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both theme calls come before setContentView, because a theme only affects views inflated
        // after it is set.
        ThemeHelper.apply(this);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.genre_fragment);
        ImageView backButton=findViewById(R.id.des_back_iv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        emptyLayout=findViewById(R.id.coordinator_lyt);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeRefresh = findViewById(R.id.swipe_layout);
        genreList = findViewById(R.id.recyclerView);

        noItemText = findViewById(R.id.tv_noitem);
        // Default empty-state text is read from Hawk storage under "no_item_found".
        noItemText.setText((CharSequence) Hawk.get("no_item_found"));

        // Column count is fixed from the orientation at creation: 3 columns with 10dp spacing in
        // landscape, 2 columns with 8dp spacing otherwise.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // آپشن landscape - مثلاً 3 ستون
            genreList.setLayoutManager(new GridLayoutManager(this, 3));
            genreList.addItemDecoration(new GridSpacingDecoration(3, ShareHelper.dpToPx(this, 10), true));
        } else {
            // آپشن پورتریت - مثلاً 2 ستون
            genreList.setLayoutManager(new GridLayoutManager(this, 2));
            genreList.addItemDecoration(new GridSpacingDecoration(2, ShareHelper.dpToPx(this, 8), true));
        }
        genreList.setHasFixedSize(true);
        genreList.setNestedScrollingEnabled(false);
        // The adapter receives the items reference itself, which loadGenres and refresh later
        // mutate.
        adapter=new GenreAdapter(this,items,"genre","genre","movie");
        genreList.setAdapter(adapter);
        genreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Example: while controls are visible, dy values 8, 8, 8 sum to 24; the next call
                // sees more than 20, clears controlsVisible and resets the sum, after which only
                // negative dy accumulates until the sum drops below -20.
                if (scrollOffset > 20 && controlsVisible) {
                    controlsVisible = false;
                    scrollOffset = 0;
                } else if (scrollOffset < -20 && !controlsVisible) {
                    controlsVisible = true;
                    scrollOffset = 0;
                }
                // جمع اوکی اسکرول
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrollOffset += dy;
                }
            }

        });
        // Pull-to-refresh goes through refresh, which clears the list before loading again.
        swipeRefresh.setOnRefreshListener(this::refresh);
        // Same check as in refresh, but the offline branch leaves the spinner alone because no
        // refresh has started at creation.
        NetworkChecker networkChecker=new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadGenres();
        } else {
            noItemText.setText("لطفا اتصال اینترنت خود را بررسی کنید");
            shimmerContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
