/*
 * Shows the account's active devices as a single-column list fetched from a reports endpoint, and,
 * when the screen is opened with a "from" extra, uses the device count to decide whether to call
 * the inherited login methods again. onCreate resolves the user id, from the intent in login-flow
 * mode (after a non-cancelable notice showing the stored login limit) or from preferences
 * otherwise, and then calls setupViews, which wires the list and starts the first request.
 * loadActiveDevices fills the shared items and deviceCodes lists in the Retrofit callback and
 * toggles the shimmer, empty and refresh views. Pull-to-refresh resets page and items and requests
 * again.
 */
package org.selsaza.movie;

import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.ActiveDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.models.GetActiveDeviceModel;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.ReportsApi;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.utils.ThemeHelper;

public class ActiveDeviceActivity extends LoginFlowActivity {



    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private ActiveDeviceAdapter adapter;
    /**
     * The same list object is passed to the adapter in setupViews, and the response callback fills
     * it and then notifies the adapter.
     */
    private List items = new ArrayList();
    /**
     * Holds one device_code per returned device, in response order, and is read only by the
     * login-limit check.
     */
    private List deviceCodes = new ArrayList();
    /**
     * page is set to 1 on refresh and read in both callbacks to decide whether the empty-state
     * container should be shown.
     */
    private int page = 1, count = 0;
    private RecyclerView recyclerView;
    private RelativeLayout coordinatorLayout;
    private RelativeLayout shimmerContainer;
    private TextView emptyText;
    private String userId = "";
    /**
     * Non-null only when the activity was started with the "from" extra, and every login-flow
     * branch keys off it.
     */
    String fromSource=null;







    /**
     * Must run after setContentView and after fromSource is set, because the adapter receives
     * fromSource when it is built.
     */
    private void setupViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);


        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("\u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0634\u0645\u0627");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));


        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 with zero-dp spacing yields a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new org.selsaza.movie.utils.GridSpacingDecoration(1, ShareHelper.dpToPx(this, 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(100);

        adapter = new ActiveDeviceAdapter(this, items,fromSource);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        // When connected with a non-null userId, it starts the load and returns, and the shimmer
        // stays visible until the callback hides it. Otherwise it sets a message and shows the
        // empty container at once. In login-flow mode, userId comes from getStringExtra, which
        // returns null when "user_id" is absent.
        if (new NetworkChecker(this).isConnected()) {
            if (userId != null) {
                loadActiveDevices(userId,page);
                return;
            }
            emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
        } else {
            emptyText.setText(getString(R.string.no_internet));
        }
        shimmerContainer.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the views and the data before reloading so that old rows are not shown. When offline,
     * it has to stop the refresh spinner itself, because no callback will run.
     */
    private void refreshList() {
        recyclerView.removeAllViews();
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();

        if (new NetworkChecker(this).isConnected()) {
            loadActiveDevices(userId,page);
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Sends the token, the user id and this device's ANDROID_ID. Both lists are cleared first, so
     * each call replaces the earlier results instead of adding to them.
     */
    public void loadActiveDevices(String userId, int page) {

        String android_id = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        items.clear();
        deviceCodes.clear();


        final String token = "YOUR_API_KEY";
        final ReportsApi reportsApi = RetrofitClient.getRetrofitInstance().create(ReportsApi.class);
        Call<List<GetActiveDeviceModel>> call = reportsApi.gettuseractivedevice(token, userId, android_id);

        call.enqueue(new Callback<List<GetActiveDeviceModel>>() {
            @Override
            public void onResponse(@NonNull final Call<List<GetActiveDeviceModel>> call, @NonNull final Response<List<GetActiveDeviceModel>> response) {
                // Only HTTP 200 counts as success. Any other code shows the response message in a
                // dialog and leaves the spinner, progress bar and shimmer as they were.
                if (response.code() == 200) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.setVisibility(View.GONE);

                    PreferenceStore prefs = new PreferenceStore(getApplicationContext());
                    // LOGIN_LIMIT is stored as text. Integer.parseInt throws NumberFormatException
                    // if that value is null or is not a decimal integer.
                    int  loginLimitInt = Integer.parseInt(prefs.getString("LOGIN_LIMIT"));

                    // An empty first page shows the empty container. In login-flow mode, zero
                    // devices is treated like being under the limit, so checkLogin is retried with
                    // the stored email and password.
                    if (response.body().size() == 0 && ActiveDeviceActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(" \u0686\u06cc\u0632\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                        ActiveDeviceActivity.this.page =1;

                        if(fromSource!=null){
                            String userName = prefs.getString("EMAIL_LOGIN");
                            String password = prefs.getString("PASS_LOGIN");

                            checkLogin(userName,password);
                        }

                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                        items.addAll(response.body());

                        for(int i=0;i<response.body().size();i++) {
                            deviceCodes.add(response.body().get(i).getdevice_code());
                        }
                             // Login-flow decision, for example with LOGIN_LIMIT 3: 2 devices
                             // calls checkLogin; exactly 3 devices shows progressDialog and calls
                             // loginWithCredentials for each device whose code is "yes"; 4 or more
                             // does nothing here.
                             if(fromSource!=null){

                                    if(items.size() < loginLimitInt){
                                        String userName = prefs.getString("EMAIL_LOGIN");
                                        String password = prefs.getString("PASS_LOGIN");

                                        checkLogin(userName,password);

                                    }else if(items.size() == loginLimitInt){

                                        for (int i=0;i<deviceCodes.size();i++) {

                                            // Each matching code starts its own call, so two "yes"
                                            // entries give two loginWithCredentials calls.
                                            if(deviceCodes.get(i).equals("yes")){

                                                progressDialog.show();
                                                String userName = prefs.getString("EMAIL_LOGIN");
                                                String password = prefs.getString("PASS_LOGIN");

                                                loginWithCredentials(userName,password);


                                            }


                                        }

                                    }
                             }
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    new MessageDialog(ActiveDeviceActivity.this).show(response.message());

                }
            }

            // Runs on a network or conversion failure. It always clears the spinners and shows the
            // error text, but shows the empty container only when page is 1.
            @Override
            public void onFailure(Call<List<GetActiveDeviceModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                shimmerContainer.setVisibility(View.GONE);
                new MessageDialog(ActiveDeviceActivity.this).show(t.getMessage());
                if (ActiveDeviceActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }



    @Override
    public void onBackPressed() {
        // Keeps the default back handling and adds the same slide-out animation used by the Up
        // button.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme helper runs before setTheme and setContentView, so the dark style applies to
        // the inflated layout.
        ThemeHelper.apply(this);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_movies);

        PreferenceStore prefs = new PreferenceStore(getApplicationContext());

        String loginLimit = prefs.getString("LOGIN_LIMIT");


        // The "from" extra selects login-flow mode. In that mode the user id comes from the
        // "user_id" extra instead of preferences.
        fromSource = getIntent().getStringExtra("from");

        if(fromSource!=null){
            userId=getIntent().getStringExtra("user_id");

            // The notice cannot be dismissed by tapping outside it, and its only button closes it.
            // The device request started by setupViews runs while the notice is open.
            new MaterialAlertDialogBuilder(this,R.style.AlertDialogTheme)
                    .setMessage("\u062a\u0639\u062f\u0627\u062f \u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0627\u06cc \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f" +
                            " \u0645\u062c\u0627\u0632 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647" +
                            " \u062c\u062f\u06cc\u062f \u0628\u0627\u06cc\u062f \u06cc\u06a9\u06cc \u0627\u0632 \u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0627\u06cc \u0642\u0628\u0644\u06cc \u0631\u0627" +
                            " \u0627\u0632 \u0633\u06cc\u0633\u062a\u0645 \u062e\u0627\u0631\u062c \u06a9\u0646\u06cc\u062f. \u062d\u062f\u0627\u06a9\u062b\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0642\u0627\u0628\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 : "+loginLimit)
                    .setPositiveButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setCancelable(false).create().show();

        }else {
            userId = prefs.getString("USER_COLUMN_USER_ID");
        }

        // Runs only after userId and fromSource are resolved, because the first request and the
        // adapter depend on them.
        setupViews();

        // The inflated layout includes a continue-watching clear button that this screen hides.
        findViewById(R.id.continue_watching_clear_btn).setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The Up arrow finishes with the same slide animation as back, and the item is still
        // passed on to super.
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }





}
