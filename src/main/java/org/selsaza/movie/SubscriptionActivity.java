/*
 * Shows the user's current plan and two subscription lists, active and inactive, and lets the user
 * cancel an active plan or open a purchase link. onCreate sets a Persian right-to-left layout
 * direction, binds the views and reads the user id. onStart, which runs each time the activity
 * becomes visible, wires the swipe refresh and, when online, calls loadSubscriptionHistory and
 * showPlanInfo. A single history request fills both lists, each with its own adapter, and swaps
 * each list with its 'no history' text. Cancelling goes through a confirmation dialog in
 * onActionClick and then cancelPlan, which on HTTP 200 recreates the activity so that everything
 * loads again.
 */
package org.selsaza.movie;

import app.adapters.SubscriptionAdapter;
import app.adapters.ActiveSubscriptionAdapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.SubscriptionApi;
import org.selsaza.movie.network.model.SubscriptionHistory;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * Acts as the OnSubscriptionActionListener for ActiveSubscriptionAdapter; onActionClick starts the
 * cancel flow.
 */
public class SubscriptionActivity extends AppCompatActivity implements ActiveSubscriptionAdapter.OnSubscriptionActionListener {
    private RecyclerView inactiveSubRv;
    private RecyclerView activeSubRv;
    private RelativeLayout activePlanCard;
    private TextView userNameTv;
    private TextView activePlanTv;
    private LinearLayout noCurrentSubLayout;
    private LinearLayout subHistoryLayout;
    private LinearLayout subRootLayout;
    private LinearLayout subHistoryLayoutActive;
    private Button upgradeBtn;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private TextView noHistoryTv;
    private TextView noHistoryTvActive;
    private RelativeLayout coordinatorLayout;

    private RelativeLayout shimmerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout historyHeaderLayout;
    private LinearLayout historyHeaderLayoutActive;
    private RelativeLayout activeLayoutTitle;
    private RelativeLayout historyLayoutTitle;
    private RelativeLayout historyLayoutTitleActive;
    private View historyView;
    private View activeView;
    private SubscriptionAdapter inactiveAdapter;
    private ActiveSubscriptionAdapter activeAdapter;
    private String userId;
    /**
     * Replaced by the active list from each successful history response; cancelPlan reads it
     * afterwards.
     */
    private List activeSubscriptions = new ArrayList();
    /**
     * Read from the 'from' intent extra in onCreate. Any non-null value changes where back
     * navigation goes.
     */
    private String from = null;


    /**
     * Runs resetPlanState first, then fills the plan card from stored preferences only when LOGGED
     * is true and hides the card otherwise. A package title of 'Free', in any letter case, maps to
     * a Persian no-subscription label; every other title, the gift one included, is displayed
     * exactly as stored.
     */
    private void showPlanInfo() {
        resetPlanState();
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        if (preferenceStore.getBoolean("LOGGED")) {
            activePlanCard.setVisibility(View.VISIBLE);
            userNameTv.setText(preferenceStore.getString("USER_COLUMN_NAME"));
            String packageTitle = preferenceStore.getString("SUBS_COLUMN_PACKAGE_TITLE");
            if (packageTitle.equalsIgnoreCase("Free")) {
                activePlanTv.setText("بدون اشتراک");
            } else if (packageTitle.equalsIgnoreCase("اشتراک هدیه")) {
                activePlanTv.setText("اشتراک هدیه");
            } else {
                activePlanTv.setText(preferenceStore.getString("SUBS_COLUMN_PACKAGE_TITLE"));
            }
        } else {
            activePlanCard.setVisibility(View.GONE);
        }
    }

    /**
     * Row taps need no action on this screen; the method exists only because the listener
     * interface requires it.
     */
    @Override
    public void onItemClick() {
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button calls cancelPlan with the
     * subscription id and the row position. Both buttons dismiss the dialog, and setCancelable
     * lets a back press or an outside tap close it without cancelling.
     */
    @Override
    public void onActionClick(String subid, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("هشدار");
        builder.setIcon(R.drawable.ic_warning);
        builder.setMessage("آیا می خواهید این اشتراک را لغو کنید؟");
        builder.setPositiveButton("بله", (dialogInterface, i) -> {
            cancelPlan(subid, position);
            dialogInterface.dismiss();
        });
        builder.setNegativeButton("لغو", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }


    /**
     * Loads both subscription lists in one call. Only a 200 response updates the UI; other codes
     * leave the shimmer visible and the content hidden, and a failed request shows the content.
     */
    private void loadSubscriptionHistory() {
        SubscriptionApi api = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        Call apiCall = api.getSubscriptionHistory("YOUR_API_KEY", userId);
        apiCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SubscriptionHistory history = (SubscriptionHistory) response.body();
                if (response.code() == 200) {
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    // Kept in the field so cancelPlan works on the list from the latest response.
                    activeSubscriptions = history.getActiveSubscription();
                    if (history.getActiveSubscription().size() > 0) {
                        // With at least one active plan, the upgrade button is relabelled to read
                        // as a renewal.
                        upgradeBtn.setText("تمدید اشتراک");
                        noHistoryTvActive.setVisibility(View.GONE);
                        subHistoryLayoutActive.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful response instead of updating
                        // the old one, so a refresh replaces the rows completely.
                        activeAdapter = new ActiveSubscriptionAdapter(history.getActiveSubscription(), SubscriptionActivity.this);
                        activeSubRv.setAdapter(activeAdapter);
                    } else {
                        noHistoryTvActive.setVisibility(View.VISIBLE);
                        subHistoryLayoutActive.setVisibility(View.GONE);
                    }
                    if (history.getInactiveSubscription().size() > 0) {
                        noHistoryTv.setVisibility(View.GONE);
                        subHistoryLayout.setVisibility(View.VISIBLE);
                        // The inactive list gets its own adapter type, separate from the active
                        // one, and its own empty-text toggle.
                        inactiveAdapter = new SubscriptionAdapter(history.getInactiveSubscription(), SubscriptionActivity.this);
                        inactiveSubRv.setAdapter(inactiveAdapter);
                    } else {
                        noHistoryTv.setVisibility(View.VISIBLE);
                        subHistoryLayout.setVisibility(View.GONE);
                    }

                    // On success this is the only place the progress bar is hidden.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {
                progressBar.setVisibility(View.GONE);
                // The content shows, so a pull to refresh can ask again.
                shimmerLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. onCreate
     * and onStart use these fields straight away, so calling either before this would dereference
     * null views.
     */
    private void bindViews() {
        upgradeBtn = findViewById(R.id.upgrade_bt);
        toolbar = findViewById(R.id.subscription_toolbar);
        inactiveSubRv = findViewById(R.id.inactive_sub_rv);
        activeSubRv = findViewById(R.id.inactive_sub_rv_active);
        noCurrentSubLayout = findViewById(R.id.no_current_sub_layout);
        progressBar = findViewById(R.id.progress_bar);
        subHistoryLayout = findViewById(R.id.sub_history_layout);
        subHistoryLayoutActive = findViewById(R.id.sub_history_layout_active);
        noHistoryTv = findViewById(R.id.no_history_tv);
        noHistoryTvActive = findViewById(R.id.no_history_tv_active);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        subRootLayout = findViewById(R.id.sub_root_layout);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        historyHeaderLayout = findViewById(R.id.history_header_layout);
        historyHeaderLayoutActive = findViewById(R.id.history_header_layout_active);
        activeLayoutTitle = findViewById(R.id.active_layout_title);
        historyLayoutTitle = findViewById(R.id.history_layout_title);
        historyLayoutTitleActive = findViewById(R.id.history_layout_title_active);
        historyView = findViewById(R.id.history_view);
        activeView = findViewById(R.id.active_view);
        activePlanCard = findViewById(R.id.active_plan_card_view);
        userNameTv = findViewById(R.id.active_user_name);
        activePlanTv = findViewById(R.id.active_active_plan);
    }


    /**
     * Delegates to AccessHelper.reset. showPlanInfo calls it before every plan display.
     */
    private void resetPlanState() {
        AccessHelper.reset(this);
    }

    /**
     * When the activity was opened with a 'from' extra, back starts MainActivity with
     * FLAG_ACTIVITY_NEW_TASK and finishes this screen instead of popping the back stack. Without
     * the extra, back works normally and adds a slide animation.
     */
    public void onBackPressed() {
        if (from != null) {
            Intent intent = new Intent(SubscriptionActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // ThemeHelper.apply runs before super.onCreate here, and setTheme then applies the dark
        // theme before the layout is inflated.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.activity_subscription);
        this.from = getIntent().getStringExtra("from");
        // Sets the layout direction on the Resources configuration to that of the Persian locale,
        // which is right-to-left, and updateConfiguration pushes the change into this Resources
        // object.
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        bindViews();

        // Colours are set in code for the toolbar, the section titles and the list headers.
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        historyView.setBackgroundColor(getResources().getColor(R.color.colorButtonFocusedTV));
        activeView.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));
        activeLayoutTitle.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        historyLayoutTitle.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        historyLayoutTitleActive.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        historyHeaderLayout.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));
        historyHeaderLayoutActive.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("اشتراک من");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both lists use a vertical LinearLayoutManager with divider lines. setHasFixedSize tells
        // each RecyclerView that item changes do not resize it.
        this.inactiveSubRv.setLayoutManager(new LinearLayoutManager(this));
        this.inactiveSubRv.setHasFixedSize(true);
        this.inactiveSubRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        this.activeSubRv.setLayoutManager(new LinearLayoutManager(this));
        this.activeSubRv.setHasFixedSize(true);
        this.activeSubRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Read once per creation; loadSubscriptionHistory and cancelPlan both send this id.
        userId = new PreferenceStore(getApplicationContext()).getString("USER_COLUMN_USER_ID");
    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it follows the same 'from' rule as the
            // system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs on every start, including after recreate and on return from the browser, so the lists
     * and the plan card load again each time the screen becomes visible.
     */
    protected void onStart() {
        super.onStart();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh swaps the list for the shimmer; loadSubscriptionHistory's callback
                // swaps them back.
                shimmerLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                if (new NetworkChecker(SubscriptionActivity.this).isConnected()) {
                    SubscriptionActivity.this.loadSubscriptionHistory();
                    SubscriptionActivity.this.showPlanInfo();
                    return;
                }
                // Offline, coordinatorLayout is shown and subRootLayout hidden, and the spinner
                // and progress bar are stopped, because no request was sent.
                SubscriptionActivity.this.shimmerLayout.setVisibility(View.GONE);
                SubscriptionActivity.this.swipeRefreshLayout.setRefreshing(false);
                SubscriptionActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                SubscriptionActivity.this.subRootLayout.setVisibility(View.GONE);
                SubscriptionActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        // The list stays hidden until a load callback makes it visible.
        this.swipeRefreshLayout.setVisibility(View.GONE);
        if (new NetworkChecker(this).isConnected()) {
            loadSubscriptionHistory();
            showPlanInfo();
        } else {
            this.shimmerLayout.setVisibility(View.GONE);
            this.swipeRefreshLayout.setRefreshing(false);
            this.coordinatorLayout.setVisibility(View.VISIBLE);
            this.subRootLayout.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
        upgradeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PreferenceStore preferenceStore = new PreferenceStore(SubscriptionActivity.this.getApplicationContext());
                // subLink first holds the user id and is then prefixed with the stored SUB_LINK.
                // For example, a SUB_LINK of 'P' and an id of '42' give the URI 'P42'.
                String subLink = preferenceStore.getString("USER_COLUMN_USER_ID");
                subLink = preferenceStore.getString("SUB_LINK") + subLink;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(subLink));
                // NEW_TASK is needed because the activity is started from the application context.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Builds the slide-animation options that are passed with the browser intent.
                Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.getAppContext().startActivity(browserIntent, bundle);
            }
        });
    }


    /**
     * Sends the cancel request for subid. On HTTP 200 it recreates the activity, so onStart
     * reloads both lists and the plan card, and then shows a success toast.
     */
    public void cancelPlan(String subid, int position) {
        SubscriptionApi api = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        Call apiCall = api.cancelSubscription("YOUR_API_KEY", userId, subid);
        apiCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers any 2xx code, so a 2xx other than 200 reaches the inner
                // else. For example, 204 shows the error toast ending in ': 204'.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        List temp = activeSubscriptions;
                        activeSubscriptions.clear();
                        activeSubscriptions.addAll(temp);
                        if (activeSubscriptions.size() == 0) resetPlanState();
                        recreate();
                        Toast.makeText(SubscriptionActivity.this, "اشتراک با موفقیت لغو شد", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SubscriptionActivity.this, "لغو اشتراک با خطا مواجه شد : " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubscriptionActivity.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable ex) {
                // A network failure is only printed to the log; no toast or dialog is shown.
                ex.printStackTrace();
            }
        });
    }
}
