/*
 * Shows the signed-in user's reports in a one-column list that is fetched over Retrofit. onCreate
 * builds the screen through initViews, which reads the stored user id and, when the device is
 * online, starts loadReports; otherwise it writes a message into the empty-state layout.
 * loadReports sends the user id and the device's ANDROID_ID, and its callback appends the returned
 * items to reportList, the list handed to ReportAdapter, then calls notifyDataSetChanged. A swipe
 * refresh empties the list and sets pageCount to 1 before loading again. Each result path, whether
 * success, error code or failure, clears isLoading and hides the progress bar, shimmer and refresh
 * spinner.
 */
package org.selsaza.movie;

import app.adapters.ReportAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.ReportsApi;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ThemeHelper;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.ShareHelper;

public class ReportsActivity extends AppCompatActivity {
    private RelativeLayout shimmerLayout;
    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    /**
     * This list is passed to ReportAdapter when the adapter is built, and the code changes it only
     * through clear and addAll, each followed by notifyDataSetChanged.
     */
    private List reportList = new ArrayList();
    private boolean isLoading = false;
    private ProgressBar progressBar;
    /**
     * Refresh sets this to 1. The callbacks compare it with 1 to decide whether an empty or failed
     * result should show the empty-state layout.
     */
    private int pageCount = 1;
    private int offset = 0;
    private RelativeLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvNoItem;
    private int lastPosition = 0;
    private boolean firstLoad = true;
    private RelativeLayout adView;
    /**
     * Holds the id read from PreferenceStore in initViews, and is sent with every reports request.
     */
    private String userId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_movies);
        initViews();
        findViewById(R.id.continue_watching_clear_btn).setVisibility(View.GONE);
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        tvNoItem = findViewById(R.id.tv_noitem);
        adView = findViewById(R.id.adView);
        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("گزارش های شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));

        // This id drives both the first load below and every refresh, so it is read before either
        // can run.
        userId = new PreferenceStore(getApplicationContext()).getString("USER_COLUMN_USER_ID");
        this.recyclerView = findViewById(R.id.recyclerView);
        // A one-column grid with zero-dp spacing, which lays out like a plain vertical list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(1, ShareHelper.dpToPx(this, 0), true));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setItemViewCacheSize(100);
        this.adapter = new ReportAdapter(this, this.reportList);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter told before reloading, because loadReports
                // appends with addAll; without this a refresh would stack the new results under
                // the old ones.
                ReportsActivity.this.recyclerView.removeAllViews();
                ReportsActivity.this.pageCount = 1;
                ReportsActivity.this.reportList.clear();
                ReportsActivity.this.adapter.notifyDataSetChanged();
                // When offline no callback will arrive, so this path stops the spinner and shows
                // the no-internet text itself.
                if (new NetworkChecker(ReportsActivity.this).isConnected()) {
                    loadReports(userId, pageCount);
                    return;
                }
                ReportsActivity.this.tvNoItem.setText(ReportsActivity.this.getString(R.string.no_internet));
                ReportsActivity.this.shimmerLayout.setVisibility(View.GONE);
                ReportsActivity.this.swipeRefreshLayout.setRefreshing(false);
                ReportsActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
            }
        });
        // Only the online case with a non-null user id returns early and leaves the shimmer
        // showing until a callback hides it. Every other case falls through to hide the shimmer
        // and show coordinatorLayout with the text set here.
        if (new NetworkChecker(ReportsActivity.this).isConnected()) {
            if (this.userId != null) {
                loadReports(this.userId, this.pageCount);
                return;
            }
            this.tvNoItem.setText(getString(R.string.please_login_first_to_see_favorite_list));
        } else {
            this.tvNoItem.setText(getString(R.string.no_internet));
        }

        this.shimmerLayout.setVisibility(View.GONE);

        this.coordinatorLayout.setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-back transition after the normal back handling; the up arrow below uses
        // the same animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void loadReports(String userID, int page) {

        // SuppressLint silences lint's hardware-identifier warning for this ANDROID_ID read
        // through the application context.
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        ReportsApi reportsApi = RetrofitClient.getRetrofitInstance().create(ReportsApi.class);
        // Retrofit runs the request off the main thread and delivers onResponse or onFailure on
        // the main thread, so the views can be touched directly in the callbacks.
        Call call = reportsApi.gettuserreport("YOUR_API_KEY", userID, androidId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only HTTP 200 updates the list; any other code shows the error message and stops
                // loading as a failure does.
                if (response.code() == 200) {
                    ReportsActivity.this.isLoading = false;
                    ReportsActivity.this.swipeRefreshLayout.setRefreshing(false);
                    ReportsActivity.this.progressBar.setVisibility(View.GONE);
                    ReportsActivity.this.shimmerLayout.setVisibility(View.GONE);

                    // An empty body while pageCount is 1 means there are no reports, so the
                    // empty-state layout is shown with a 'nothing found' text. Otherwise the items
                    // are appended; for example, three returned reports on a cleared list leave
                    // reportList at size 3 with the empty-state layout hidden.
                    if (((List) response.body()).size() == 0 && ReportsActivity.this.pageCount == 1) {
                        ReportsActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                        ReportsActivity.this.tvNoItem.setText(" چیزی پیدا نشد");
                        ReportsActivity.this.pageCount = 1;
                    } else {
                        ReportsActivity.this.coordinatorLayout.setVisibility(View.GONE);
                        ReportsActivity.this.reportList.addAll((Collection) response.body());
                    }
                    // Called in both branches, so the adapter redraws even when nothing was added.
                    ReportsActivity.this.adapter.notifyDataSetChanged();
                } else {
                    // response.message() is the HTTP reason phrase, shown in a dialog.
                    new MessageDialog(ReportsActivity.this).show(response.message());
                    ReportsActivity.this.isLoading = false;
                    ReportsActivity.this.swipeRefreshLayout.setRefreshing(false);
                    ReportsActivity.this.progressBar.setVisibility(View.GONE);
                    ReportsActivity.this.shimmerLayout.setVisibility(View.GONE);
                    // The empty-state layout appears only when pageCount is 1.
                    if (ReportsActivity.this.pageCount == 1) {
                        ReportsActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {
                ReportsActivity.this.isLoading = false;
                ReportsActivity.this.progressBar.setVisibility(View.GONE);
                ReportsActivity.this.swipeRefreshLayout.setRefreshing(false);
                ReportsActivity.this.shimmerLayout.setVisibility(View.GONE);
                // The exception's message text is what the user sees in the dialog.
                new MessageDialog(ReportsActivity.this).show(ex.getMessage());
                if (ReportsActivity.this.pageCount == 1) {
                    ReportsActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
