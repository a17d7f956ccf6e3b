/*
 * Shows the signed-in user's payment history as a paged list, fetched through Retrofit's
 * ReportsApi. The page counter and the isLoading and isLastPage flags are shared by the initial
 * load, the pull-to-refresh handler, the bottom-of-list scroll listener and the request callbacks.
 * Each response either appends its items to the list backing the adapter or, on page one, shows an
 * empty or error state. A failed or non-200 request above page one steps the counter back so the
 * same page is asked for again. onCreate applies the theme, inflates a shared list layout and runs
 * initViews, which starts the first load when online and a user id is present.
 */
package org.selsaza.movie;

import app.adapters.PaymentReportAdapter;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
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

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.ReportsApi;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.utils.ThemeHelper;

public class PaymentsActivity extends AppCompatActivity {

    /**
     * Raw list passed to the adapter as the same object; loadPayments appends to it and refresh
     * clears it, each time followed by notifyDataSetChanged so the adapter redraws.
     */
    private List items = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private PaymentReportAdapter paymentsAdapter;
    private RelativeLayout emptyLayout, shimmerContainer, adContainer;
    /**
     * isLoading blocks a second scroll-triggered request while one is pending; isLastPage stops
     * further paging after an empty page until a refresh clears it.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * page holds the number of the last page requested, starting at 1.
     */
    private int page = 1, retryCount = 0;
    private boolean hasMore = true;
    private String userId = "";



    private void loadPayments(String userId, int requestedPage) {
        // The device's ANDROID_ID is sent with every request, together with the user id and page
        // number.
        String deviceid = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        ReportsApi api = RetrofitClient.getRetrofitInstance().create(ReportsApi.class);

        Call call = api.gettuserpayments("YOUR_API_KEY", userId, requestedPage, deviceid);


        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // directly.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response.code() == 200) {

                    // Example: scrolling down moves page from 2 to 3; if page 3 comes back empty,
                    // isLastPage is set and the scroll listener makes no more requests until a
                    // refresh resets it, while page stays at 3.
                    if (((List) response.body()).size() == 0) {

                        isLastPage = true;
                    }
                    isLoading = false;

                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(ProgressBar.GONE);
                    shimmerContainer.setVisibility(RelativeLayout.GONE);
                    // An empty first page means the user has no payments, so the empty layout and
                    // message are shown instead of a blank list.
                    if ((((List) response.body()).size() == 0) && (page == 1)) {
                        emptyLayout.setVisibility(RelativeLayout.VISIBLE);
                        emptyText.setText(" چیزی پیدا نشد");
                        page = 1;
                    } else {
                        emptyLayout.setVisibility(RelativeLayout.GONE);
                        // Later pages are appended, so earlier rows stay in place while scrolling
                        // continues.
                        items.addAll((Collection) response.body());

                    }

                    paymentsAdapter.notifyDataSetChanged();

                } else {

                    // Non-200 responses show the response message and stop loading as a failure
                    // does.
                    new MessageDialog(PaymentsActivity.this).show(response.message());
                    isLoading = false;
                    progressBar.setVisibility(ProgressBar.GONE);
                    swipeRefresh.setRefreshing(false);
                    shimmerContainer.setVisibility(RelativeLayout.GONE);
                    if (page == 1) {
                        emptyLayout.setVisibility(RelativeLayout.VISIBLE);
                    } else {
                        // Example: a request for page 3 that fails drops page to 2, so the next
                        // scroll to the bottom asks for page 3 again.
                        page--;
                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // Failure resets isLoading and takes the page back, so the next scroll to the
                // bottom asks for the failed page again.
                isLoading = false;
                progressBar.setVisibility(ProgressBar.GONE);
                swipeRefresh.setRefreshing(false);
                shimmerContainer.setVisibility(RelativeLayout.GONE);
                new MessageDialog(PaymentsActivity.this).show(t.getMessage());

                if (page == 1) {
                    emptyLayout.setVisibility(RelativeLayout.VISIBLE);
                } else {
                    page--;
                }
            }
        });
    }

    private void initViews() {


        swipeRefresh = findViewById(R.id.swipe_layout);
        emptyLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        adContainer = findViewById(R.id.adView);

        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("خرید های شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));

        PreferenceStore prefStore = new PreferenceStore(PaymentsActivity.this.getApplicationContext());

        // userId comes from stored preferences; the first load below runs only when it is not
        // null.
        userId = prefStore.getString("USER_COLUMN_USER_ID");


        recyclerView = findViewById(R.id.recyclerView);

        // A one-column grid with zero spacing, so it lays rows out like a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, ShareHelper.dpToPx(this, 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 100 item views cached off screen before they are recycled.
        recyclerView.setItemViewCacheSize(100);

        paymentsAdapter = new PaymentReportAdapter(this, items);
        recyclerView.setAdapter(paymentsAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh resets the paging state and empties both the list and its views before
                // asking for page 1 again.
                isLastPage = false;
                recyclerView.removeAllViews();
                page = 1;
                items.clear();
                paymentsAdapter.notifyDataSetChanged();

                NetworkChecker networkChecker = new NetworkChecker(PaymentsActivity.this);

                // Offline, the spinner stops and the no-internet message shows over the now empty
                // list.
                if (networkChecker.isConnected()) {
                    loadPayments(userId, page);
                } else {
                    emptyText.setText(getString(R.string.no_internet));
                    shimmerContainer.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only once the list cannot scroll further down,
                // so a request fires when the bottom is reached, at most one at a time and never
                // after the last page.
                if (!recyclerView.canScrollVertically(1) && isLoading == false && isLastPage == false) {
                    // page is advanced before the request; a failed request rolls it back.
                    page++;
                    isLoading = true;

                    progressBar.setVisibility(View.VISIBLE);


                    loadPayments(userId, page);
                }
            }
        });

        NetworkChecker networkChecker = new NetworkChecker(this);

        if (networkChecker.isConnected()) {

            // With a user id the first page loads; without one, a login message replaces the list.
            if (userId != null) {
                loadPayments(userId, page);

            } else {
                emptyText.setText(this.getString(R.string.please_login_first_to_see_favorite_list));
                shimmerContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            emptyText.setText(this.getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same slide animations as the toolbar's up button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        // setTheme runs before setContentView, so the inflated layout takes AppThemeDark.
        setTheme(R.style.AppThemeDark);


        setContentView(R.layout.fragment_movies);

        initViews();

        // The shared fragment_movies layout has a continue-watching clear button that this screen
        // hides.
        findViewById(R.id.continue_watching_clear_btn).setVisibility(View.GONE);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow closes the screen with slide animations; the item still goes on
        // to the superclass handler.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }


}
