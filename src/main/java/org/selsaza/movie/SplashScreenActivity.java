/*
 * Runs the launch sequence that picks a backend, loads its remote configuration and decides which
 * screen comes next. Every known server gets a test request at once, and the first one to answer
 * with success is saved as SERVER_URL. That server's ip_limit flag decides whether a country
 * lookup runs first. Configuration is then fetched and cached in PreferenceStore and Hawk, and an
 * update dialog may be offered. After that the flow either checks the stored user's subscription,
 * opens the next screen, or shows a blocking warning. Network callbacks share state through fields
 * (isIranCountry, failureCount, serverConnected), so the order in which responses arrive shapes
 * the flow.
 */
package org.selsaza.movie;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.core.app.ActivityCompat;

import java.util.Locale;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.ConfigurationApi;
import org.selsaza.movie.network.apis.SubscriptionApi;
import org.selsaza.movie.network.model.ActiveStatusNew;
import org.selsaza.movie.network.model.config.ApkUpdateInfo;
import org.selsaza.movie.network.model.config.Configuration;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.VideoStore;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    Button tryAgainButton;
    ProgressBar progressBar;
    TextView serverLogView;
    ImageView logoView;

    /**
     * Loop counter shared by testServerConnections. It is static, so it outlives the activity
     * instance. It is reset to 0 whenever every server has failed. Callbacks never read it
     * directly, because by the time they run the loop has already finished.
     */
    static int serverIndex;
    String movieId = null;
    String videoType = null;
    /**
     * Both are reset at the start of each testServerConnections round. failureCount counts error
     * responses plus status "false" answers. serverConnected makes sure only the first successful
     * server is acted on.
     */
    int failureCount = 0;
    boolean serverConnected = false;
    /**
     * 1 means the flow may continue into the app, and 0 leads to the IP warning. It is set by
     * testServerConnections when ip_limit is not "true", or by fetchCountryCode. It is then read
     * by fetchConfiguration and continueAfterUpdatePrompt.
     */
    static int isIranCountry;

    PreferenceStore appPrefs;
    String versionName;

    /**
     * Returns true when posting notifications is already granted or the platform is below M.
     * Otherwise it starts the system request with code 1 and returns false, and the flow then
     * resumes in onRequestPermissionsResult.
     */
    private boolean ensureNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The server test starts whatever the user answered, because grantResults is not checked.
        // Only the request code decides whether the flow resumes.
        if (requestCode == 1) {
            testServerConnections();
        }
    }

    /**
     * Opens the following screen and always finishes the splash. A movieId from the launch intent
     * or a share link takes priority and opens DetailsActivity with the id, type and "splash"
     * origin.
     */
    private void openNextScreen() {
        progressBar.setProgress(100);

        if (movieId != null) {
            Intent i = new Intent(SplashScreenActivity.this, DetailsActivity.class);
            i.putExtra("id", movieId);
            i.putExtra("vType", videoType);
            i.putExtra("from", "splash");
            startActivity(i, ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
        } else {
            Intent mainIntent;
            // Routing without a deep link: a logged-in user goes to MainActivity. Otherwise
            // CONFIG_COLUMN_MANDATORY_LOGIN, stored by fetchConfiguration, chooses between
            // LoginSMSActivity and MainActivity.
            if(appPrefs.getBoolean("LOGGED")){
                mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
            }else{
                if(appPrefs.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")){
                    mainIntent = new Intent(SplashScreenActivity.this, LoginSMSActivity.class);
                } else {
                    mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                }

            }
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SplashScreenActivity.this.startActivity(mainIntent);
            SplashScreenActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // Finishing here keeps the splash out of the back stack on both branches.
        SplashScreenActivity.this.finish();
    }

    /**
     * Fills the progress bar and shows a dialog whose only button closes the whole task through
     * exitApp. It is used when isIranCountry is not 1 and no stored user id is present.
     */
    private void showIpWarning(){
        progressBar.setProgress(100);
        new AlertDialog.Builder(this)
                .setMessage("\u0648\u0631\u0648\u062f\u0020\u0628\u0647\u0020\u0628\u0631\u0646\u0627\u0645\u0647\u0020\u0641\u0642\u0637\u0020\u0628\u0627\u0020ip\u0020\u0627\u06cc\u0631\u0627\u0646\u0020\u0645\u0645\u06a9\u0646\u0020\u0627\u0633\u062a\u002e\u0020\u0644\u0637\u0641\u0627\u0020\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\u0020\u0642\u0646\u062f\u0020\u0634\u06a9\u0646\u0020\u062e\u0648\u062f\u0020\u0631\u0627\u0020\u062e\u0627\u0645\u0648\u0634\u0020\u06a9\u0646\u06cc\u062f\u0020\u0648\u0020\u0628\u0631\u0646\u0627\u0645\u0647\u0020\u0631\u0627\u0020\u062f\u0648\u0628\u0627\u0631\u0647\u0020\u0627\u062c\u0631\u0627\u0020\u06a9\u0646\u06cc\u062f\u002e")
                .setPositiveButton("\u0645\u062a\u0648\u062c\u0647\u0020\u0634\u062f\u0645", this::exitApp)
                .create()
                .show();
    }

    /**
     * Asks SERVER_URL + "json/" for a JSON object with countryCode and status, and sets
     * isIranCountry from it. Every outcome (match, mismatch, JSON error, network error) ends in
     * fetchConfiguration, so the flow never stalls here.
     */
    private void fetchCountryCode() {
        PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());
        StringRequest myReq = new StringRequest(Request.Method.GET, prefs.getString("SERVER_URL") + "json/", new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Log.d("RESPONSE_SERVER", json.toString());
                try {
                    JSONObject jobject = new JSONObject(json);
                    String country = jobject.getString("countryCode");
                    String status = jobject.getString("status");

                    Log.e("ERROR_SERVER", jobject.toString());

                    // isIranCountry becomes 1 only when status is "success" and countryCode is
                    // "IR". For example, status "success" with country "DE" gives 0, and so does
                    // status "fail" with "IR".
                    if (status.equals("success")) {
                        if (country.equals("IR")) {
                            isIranCountry = 1;
                            progressBar.setProgress(40);
                        } else {
                            isIranCountry = 0;
                        }
                    } else {
                        isIranCountry = 0;
                    }

                    fetchConfiguration();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing countryCode or status key makes getString throw, and that is
                    // handled like a non-matching country.
                    isIranCountry = 0;
                    fetchConfiguration();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ERROR_SERVER", volleyError.toString());
                isIranCountry = 0;
                fetchConfiguration();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The request times out after 5000 ms and is retried once with a backoff multiplier of
        // 1.0, so the error listener fires after at most two attempts.
        myReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));
        myReq.setShouldCache(false);
        requestQueue.add(myReq);
    }

    /**
     * Compares the server's version code string with the installed package's versionCode. If the
     * package lookup fails, the installed version counts as 1. A non-numeric versionCode makes
     * Integer.parseInt throw NumberFormatException.
     */
    private boolean isUpdateRequired(String versionCode) {
        int versionNumber = 1;
        try {
            versionNumber = MyAppClass.getAppContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Strictly greater means newer. Server "42" against installed 41 returns true, and "41"
        // against 41 returns false.
        return Integer.parseInt(versionCode) > versionNumber;
    }

    /**
     * finishAffinity closes every activity of this task below and including the splash, so the app
     * leaves the screen.
     */
    private void exitApp(DialogInterface dialogInterface, int which) {
        finishAffinity();
        finish();
    }

    private void openTelegram(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + ""));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("tg://resolve?domain=" + ""));
            startActivity(i);
        }
    }

    private void retryConnect(View v) {
        testServerConnections();
    }

    private void onGoInAppClick(View v) {
        openNextScreen();
    }


    /**
     * Clears nothing itself: clearLoginSession has already run before this dialog appears. It
     * starts LoginSMSActivity in a new task and finishes the splash.
     */
    private void onLoginClick(View v) {
        Intent loginIntent = new Intent(SplashScreenActivity.this, LoginSMSActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SplashScreenActivity.this.startActivity(loginIntent);
        finish();
        SplashScreenActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Hands the APK URL to any app that handles ACTION_VIEW and closes the splash, so the launch
     * flow does not continue after an update is chosen.
     */
    private void downloadUpdate(ApkUpdateInfo update, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getApkUrl())));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Runs when the user skips an optional update. It picks up the flow that fetchConfiguration
     * would have taken without an update.
     */
    private void continueAfterUpdatePrompt(Dialog d, View v) {

        d.dismiss();

        // Unlike fetchConfiguration, a user with a stored id goes to checkSubscription even when
        // isIranCountry is 0. Only users without an id see the IP warning.
        if (isIranCountry == 1) {
            String userId = appPrefs.getString("USER_COLUMN_USER_ID");
            if (userId != null && !userId.equals("")) {
                checkSubscription(userId);
            } else {
                openNextScreen();
            }
        } else {
            String userId = appPrefs.getString("USER_COLUMN_USER_ID");
            if (userId != null && !userId.equals("")) {
                checkSubscription(userId);
            } else {
                showIpWarning();
            }
        }
    }

    /**
     * Builds a bottom-aligned, untitled dialog with a transparent background from dialog_update.
     * It fills in the change log and version name, and binds the update and continue buttons to
     * downloadUpdate and continueAfterUpdatePrompt.
     */
    public void showUpdateDialog(ApkUpdateInfo update) {
        Dialog myDialog = new Dialog(this, R.style.PauseDialogdark);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(true);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = myDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        // This sizes the activity's own window to fill the screen, not the dialog window, whose
        // attributes are only given bottom gravity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.BOTTOM;

        window.setAttributes(wlp);
        myDialog.setContentView(R.layout.dialog_update);


        changeLogsView = myDialog.findViewById(R.id.change_logs);
        continueButton = myDialog.findViewById(R.id.goinapp);
        updateButton = myDialog.findViewById(R.id.updateapp);

        changeLogsView.setText(update.getWhatsNew());
        TextView textView = myDialog.findViewById(R.id.dfjhg);

        updateButton.setOnClickListener(v -> downloadUpdate(update, v));
        // The APK URL is kept in Hawk under UPDATE_LINK whenever the dialog is shown, whether or
        // not the user taps update.
        Hawk.put("UPDATE_LINK", update.getApkUrl());
        textView.setText(update.getVersionName());

        // A non-skippable update hides the continue button, which leaves download as the only
        // button in the dialog.
        if (!update.isSkipable()) {
            continueButton.setVisibility(View.GONE);
        }

        continueButton.setOnClickListener(v -> continueAfterUpdatePrompt(myDialog, v));

        myDialog.show();

    }

    // Queries every known server; the first one that answers with success becomes SERVER_URL.
    public void testServerConnections() {
        tryAgainButton.setVisibility(View.GONE);
        failureCount = 0;
        serverConnected = false;
        // Sends one request per entry of AllowedUrls.allowedUrls in the same loop, so all servers
        // are probed in parallel rather than one after another. An empty list sends nothing and
        // never shows the retry button.
        for (serverIndex = 0; serverIndex < AllowedUrls.allowedUrls.size(); serverIndex++) {
            // The callbacks run after the loop has finished, when serverIndex already equals the
            // list size. The local copy keeps each callback tied to its own URL.
            int index = serverIndex;
            String test = AllowedUrls.allowedUrls.get(index) + "rest-api/v130/test?API-KEY=YOUR_API_KEY";
            StringRequest request = new StringRequest(Request.Method.GET, test, new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    Log.d("RESPONSE_SERVER", json.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String status = jsonObject.getString("status");
                        String ipLimit = jsonObject.getString("ip_limit");

                        if (status.equals("success")) {
                            // Volley delivers responses on the main thread one at a time, so this
                            // flag lets only the earliest successful server set SERVER_URL and
                            // continue. Later successes are ignored.
                            if (!serverConnected) {
                                serverConnected = true;
                                appPrefs.putString("SERVER_URL", AllowedUrls.allowedUrls.get(index));
                                serverLogView.setText("متصل به سرور");
                                progressBar.setProgress(20);
                                // Servers that report ip_limit "true" need the country lookup
                                // before configuration. Any other value skips the lookup and marks
                                // the flow as allowed by setting isIranCountry to 1.
                                if (ipLimit.equals("true")) {
                                    fetchCountryCode();
                                } else {
                                    fetchConfiguration();
                                    progressBar.setProgress(40);
                                    isIranCountry = 1;
                                }
                            }
                        } else if (status.equals("false")) {
                            // A status other than "success" or "false" changes neither counter nor
                            // UI. For example, with three servers, two network errors and one
                            // "false" reach 3 and show the retry button, while a single success
                            // stops counting toward it.
                            failureCount++;
                            // every server has failed: offer a retry
                            if (failureCount >= AllowedUrls.allowedUrls.size()) {
                                serverIndex = 0;
                                serverLogView.setText("خطا در اتصال به سرور");
                                tryAgainButton.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body, or one missing status or ip_limit, shows the retry
                        // button at once without touching failureCount.
                        serverIndex = 0;
                        serverLogView.setText("خطا در اتصال به سرور");
                        tryAgainButton.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    Log.e("ERROR_SERVER", volleyError.toString());

                    // Network errors and timeouts count as failures alongside "false" answers.
                    // Each server can add at most one to failureCount per round, so the total
                    // reaches the list size only when no server succeeded.
                    failureCount++;
                    if (failureCount >= AllowedUrls.allowedUrls.size()) {
                        serverIndex = 0;
                        serverLogView.setText("خطا در اتصال به سرور");
                        tryAgainButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Each server gets its own request queue. Every request uses the same 5000 ms timeout
            // with one retry as in fetchCountryCode.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            request.setRetryPolicy(new DefaultRetryPolicy(5000,
                    1,
                    1.0f));

            request.setShouldCache(false);
            requestQueue.add(request);
        }
    }

    /**
     * Removes all five cached subscription keys so that values from an earlier check cannot
     * outlive a new response.
     */
    public void clearSubscriptionData() {
        appPrefs.remove("SUBS_COLUMN_STATUS");
        appPrefs.remove("SUBS_COLUMN_PACKAGE_TITLE");
        appPrefs.remove("SUBS_COLUMN_EXPIRE_DATE");
        appPrefs.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
        appPrefs.remove("SUBS_COLUMN_EXPIRE_TIME_INT");
    }

    /**
     * Logs the user out locally: it removes the profile and subscription keys, sets LOGGED to
     * false and sets login_status to false in its own preferences file. After this, openNextScreen
     * no longer treats the user as logged in.
     */
    public void clearLoginSession() {

        appPrefs.remove("USER_COLUMN_NAME");
        appPrefs.remove("USER_COLUMN_EMAIL");
        appPrefs.remove("USER_COLUMN_STATUS");
        appPrefs.remove("USER_COLUMN_PROFILE_IMAGE_URL");
        appPrefs.remove("USER_COLUMN_USER_ID");

        appPrefs.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
        appPrefs.remove("SUBS_COLUMN_EXPIRE_TIME_INT");
        appPrefs.remove("SUBS_COLUMN_STATUS");
        appPrefs.remove("SUBS_COLUMN_PACKAGE_TITLE");
        appPrefs.remove("SUBS_COLUMN_EXPIRE_DATE");
        appPrefs.putBoolean("LOGGED", false);

        SharedPreferences UserSharedPreferences = getSharedPreferences("login_status", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = UserSharedPreferences.edit();
        myEdit.putBoolean("login_status", false);
        myEdit.apply();
        myEdit.commit();
    }

    /**
     * Shows the dialog_log_out dialog, styled like the update dialog, after checkSubscription has
     * logged the user out.
     */
    private void showLoginDialog() {
        Dialog myDialog = new Dialog(this, R.style.PauseDialogdark);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(true);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = myDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.BOTTOM;

        window.setAttributes(wlp);
        myDialog.setContentView(R.layout.dialog_log_out);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(myDialog.getWindow().getAttributes());

        Button buttonGoInApp, buttonLogin;

        buttonGoInApp = myDialog.findViewById(R.id.goinapp);
        buttonLogin = myDialog.findViewById(R.id.login);


        // "Go in" runs openNextScreen, which with LOGGED now false routes by the mandatory-login
        // setting. "Login" always opens LoginSMSActivity.
        buttonGoInApp.setOnClickListener(v -> onGoInAppClick(v));
        buttonLogin.setOnClickListener(v -> onLoginClick(v));
        myDialog.show();

    }

    /**
     * Returns true once for the key "firstTimee" and then stores false, so later calls return
     * false. It depends on prefs and prefsEditor, which onStart assigns just before calling it.
     */
    public boolean isFirstLaunch() {
        if (prefs.getBoolean("firstTimee", true)) {
            prefsEditor.putBoolean("firstTimee", false);
            prefsEditor.commit();
            prefsEditor.apply();
            return true;
        } else
            return false;
    }

    /**
     * Same one-shot pattern as isFirstLaunch, with its own key, so it fires once independently of
     * the other two checks.
     */
    public boolean isFirstLaunchInThisVersion() {
        if (prefs.getBoolean("firstTimeinthisversion", true)) {
            prefsEditor.putBoolean("firstTimeinthisversion", false);
            prefsEditor.commit();
            prefsEditor.apply();
            return true;
        } else
            return false;
    }

    /**
     * A third independent one-shot flag. Its first true result triggers the defaults written in
     * onStart.
     */
    public boolean isFirstLaunchV2() {
        if (prefs.getBoolean("firstTimeinthisversion2", true)) {
            prefsEditor.putBoolean("firstTimeinthisversion2", false);
            prefsEditor.commit();
            prefsEditor.apply();
            return true;
        } else
            return false;
    }
    /**
     * The activity-private preferences used by the three one-shot checks. They are null until
     * onStart runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch URI takes priority over extras when choosing a title. Without either, movieId
        // stays null and openNextScreen uses normal routing.
        Uri data = getIntent().getData();

        if (data == null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                movieId = b.getString("id");
                videoType = b.getString("vType");
            }
        } else {
            // Any path containing "/share/movie/" is a movie, and every other URI path is treated
            // as a series. For example, "/share/movie/123.html" gives id "123" with type "movie",
            // and "/share/series/77.html" gives "77" with "tvseries".
            if (data.getPath().contains("/share/movie/")) {
                movieId = data.getPath().replace("/share/movie/", "").replace(".html", "");
                videoType = "movie";
            } else {
                movieId = data.getPath().replace("/share/series/", "").replace(".html", "");
                videoType = "tvseries";
            }
        }

        appPrefs = new PreferenceStore(getApplicationContext());

        setContentView(R.layout.splashscreen_activity);

        serverLogView = findViewById(R.id.serverlog);
        progressBar = findViewById(R.id.progress_bar);
        logoView = findViewById(R.id.srclogo);

        // Shows the logo URL cached by an earlier fetchConfiguration, with the bundled logo as
        // placeholder. When nothing is cached, the layout's image stays.
        String imglogoUrl = Hawk.get("app_logo");
        if (imglogoUrl != null && !imglogoUrl.equals("")) {
            Glide.with(MyAppClass.getAppContext()).load(imglogoUrl).placeholder(R.drawable.applogo).into(logoView);
        }

        tryAgainButton = findViewById(R.id.tryagain);
        findViewById(R.id.telegram_btn).setOnClickListener(v -> {
            openTelegram(v);
        });
        tryAgainButton.setOnClickListener(v -> retryConnect(v));

        // On S and above the server test waits for notification permission. If it is not yet
        // granted, the test starts from onRequestPermissionsResult instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ensureNotificationPermission()) {
                testServerConnections();
            }
        } else {
            testServerConnections();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Forces the resources' layout direction to that of the "fa" locale each time the activity
        // starts.
        android.content.res.Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));

        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        prefs = getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The very first launch starts logged out, both in login_status and in LOGGED.
        if (isFirstLaunch()) {
            SharedPreferences.Editor myEdit = getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
            myEdit.putBoolean("login_status", false);
            myEdit.putBoolean("status", true);
            myEdit.apply();
            myEdit.commit();
            appPrefs.putBoolean("LOGGED", false);

        }
        if (isFirstLaunchInThisVersion()) {

            // Clears every Hawk entry once, including app_logo and the lists. onStart runs after
            // onCreate has queued the server tests, but their callbacks arrive later on the main
            // thread, so fetchConfiguration's Hawk writes land after this wipe.
            Hawk.deleteAll();

        }
        if (isFirstLaunchV2()) {
            // One-time defaults: size 20, white colour, transparent background, colour codes 1 and
            // 0, and both flags false.
            appPrefs.putInt("TXT_SIZE", 20);
            appPrefs.putInt("TXT_COLOR", Color.WHITE);
            appPrefs.putInt("BG_COLOR", Color.TRANSPARENT);
            appPrefs.putInt("txt_COLOR_CODE", 1);
            appPrefs.putInt("BG_COLOR_CODE", 0);
            appPrefs. putBoolean("SECRET_PROFILE",false);
            appPrefs. putBoolean("IS_SHOWED",false);
        }


    }

    TextView changeLogsView;
    Button continueButton, updateButton;

    /**
     * Loads the configuration from the selected server through Retrofit. It caches the values,
     * then either shows the update dialog or continues to the subscription check, the next screen,
     * or the IP warning. A non-200 code, a null body or a transport failure shows the error text
     * and the retry button.
     */
    public void fetchConfiguration() {
        ConfigurationApi configurationApi = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);

        configurationApi.getConfigurationData("YOUR_API_KEY").enqueue(new Callback() {
            @Override
            public void onResponse(Call apiCall, retrofit2.Response response) {
                if (response.code() == 200) {

                    org.selsaza.movie.network.model.config.Configuration configuration = ((Configuration) response.body());
                    // A 200 response can still carry no body, for example when it cannot be
                    // converted. That case is handled like a failed call.
                    if (configuration == null) {
                        serverLogView.setText("خطا در اتصال به سرور");
                        tryAgainButton.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setProgress(60);
                        Hawk.put("COUNTRY_LIST", configuration.getCountry());
                        Hawk.put("GENRE_LIST", configuration.getGenre());
                        VideoStore.tvCategories = configuration.getTvCategory();

                        // openNextScreen reads this value to decide whether a logged-out user must
                        // pass through LoginSMSActivity.
                        appPrefs.putBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", configuration.getAppConfig().getMandatoryLogin());


                        appPrefs.putBoolean("PAYMENT_CONFIG_RAZORPAY_ENABLE", configuration.getPaymentConfig().getRazorpayEnable());
                        appPrefs.putString("PAYMENT_CONFIG_RAZOR_PAY_KEY_ID", configuration.getPaymentConfig().getRazorpayKeyId());
                        appPrefs.putBoolean("PAYMENT_CONFIG_OFFLINE_PAYMENT_ENABLED", configuration.getPaymentConfig().isOfflinePaymentEnable());
                        appPrefs.putString("INTRO_VIDEO", configuration.getPaymentConfig().getPaypalClientId());


                        appPrefs.putString("PAYMENT_CONFIG_CURRENCY_SYMBOL", configuration.getPaymentConfig().getCurrencySymbol());


                        // Each stored key is filled from the getter named beside it, even where
                        // the names differ. checkSubscription compares LOGIN_CHECK with "1".
                        appPrefs.putString("LOGIN_CHECK", configuration.getPaymentConfig().getRazorpayExchangeRate());
                        appPrefs.putString("IS_APP_FREE", configuration.getPaymentConfig().getRazorpayKeySecret());
                        appPrefs.putString("IS_DOWNLOAD_FREE", configuration.getPaymentConfig().getPaypalEmail());
                        appPrefs.putString("SUB_LINK", configuration.getPaymentConfig().getOfflinePaymentTitle());
                        appPrefs.putString("VERSION_CODE", configuration.getApkUpdateInfo().getVersionCode());
                        appPrefs.putString("LOGIN_OPEN", configuration.getPaymentConfig().getOfflinePaymentInstruction());
                        appPrefs.putString("LOGIN_LIMIT", configuration.getAppConfig().getlogin_limit());


                        ApkUpdateInfo update = configuration.getApkUpdateInfo();


                        // The old logo URL is read before it is overwritten, so it can be compared
                        // with the new one below.
                        String oldImgUrl = Hawk.get("app_logo");
                        Hawk.put("app_logo", configuration.getAppConfig().getapp_logo());
                        Hawk.put("LOGIN_TYPE", configuration.getAppConfig().getlogin_type());
                        Hawk.put("SUPPORT_LINK", configuration.getAppConfig().getsupport_link());
                        Hawk.put("SUPPORT_TYPE", configuration.getAppConfig().getsupport_type());
                        Hawk.put("TERMS", configuration.getAppConfig().getshop_site_url());
                        Hawk.put("COPYRIGHT", configuration.getAppConfig().getadm_download_link());
                        Hawk.put("CONTACT_US", configuration.getAppConfig().getvlc_download_link());
                        Hawk.put("LANDING_PAGE", configuration.getAppConfig().getmx_download_link());
                        Hawk.put("SHARE_VISIBLE", String.valueOf(configuration.getAppConfig().getGenreVisible()));
                        Hawk.put("COUNTRY_VISIBLE", String.valueOf(configuration.getAppConfig().getCountryVisible()));

                        Hawk.put("LIVETV_VISIBLE", String.valueOf(configuration.getAppConfig().getProgramGuideEnable()));
                        Hawk.put("EXTERNAL_PLAYER", String.valueOf(configuration.getAppConfig().getvideo_not_played()));
                        Hawk.put("COUNTING_VISIBLE", String.valueOf(configuration.getAppConfig().getwebsite_url()));
                        Hawk.put("INTERNAL_DOWNLOAD", String.valueOf(configuration.getAppConfig().gettrailer_not_played()));
                        Hawk.put("EXTERNAL_DOWNLOAD", String.valueOf(configuration.getAppConfig().getdownloads_link()));




                        // The logo is reloaded only when a previous URL existed and has changed.
                        // On a run with no cached URL, the view keeps its current image until
                        // onCreate loads it on the next launch.
                        if (oldImgUrl != null && !oldImgUrl.equals("")) {
                            if (!oldImgUrl.equals(configuration.getAppConfig().getapp_logo())) {
                                Glide.with(MyAppClass.getAppContext()).load(configuration.getAppConfig().getapp_logo()).placeholder(R.drawable.applogo).into(logoView);
                            }
                        }

                        if(getPackageName().equals(configuration.getAppConfig().getfree_sub_edu_link())){

                        }




                        // isFinishing keeps the dialog from being attached to an activity that is
                        // already closing.
                        if (isUpdateRequired(update.getVersionCode()) && !isFinishing()) {
                            showUpdateDialog(update);
                        } else {

                            // A stored user id leads to the subscription check, and no id opens
                            // the next screen. When isIranCountry is 0 the IP warning is shown
                            // whether or not a user id exists.
                            if (isIranCountry == 1) {

                                String userId = appPrefs.getString("USER_COLUMN_USER_ID");
                                if (userId != null && !userId.equals("")) {
                                    checkSubscription(userId);
                                } else {
                                    openNextScreen();
                                }
                            } else {
                                showIpWarning();
                            }
                        }
                    }
                } else {
                    // A non-200 response shows the error text and the retry button, so the user
                    // can start a new round with testServerConnections.
                    serverLogView.setText("خطا در اتصال به سرور");
                    tryAgainButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call apiCall, Throwable throwable) {
                serverLogView.setText("خطا در اتصال به سرور");
                tryAgainButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the user id, the installed versionName and the device ANDROID_ID to the subscription
     * endpoint. It refreshes the cached subscription fields and either logs the user out or opens
     * the next screen.
     */
    private void checkSubscription(String userId) {


        try {
            // When the package lookup fails, versionName keeps its previous value, which is null
            // on a first call.
            versionName = MyAppClass.getAppContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        String uid = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        SubscriptionApi subscriptionApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        subscriptionApi.getActiveStatusappNew("YOUR_API_KEY",userId, versionName, uid).enqueue(new Callback() {
            @Override
            public void onResponse(Call apiCall, retrofit2.Response response) {
                if (response.code() == 200) {
                    progressBar.setProgress(100);
                    ActiveStatusNew as = (ActiveStatusNew) response.body();
                    // Old subscription values are removed before the new ones are written, so no
                    // key from a previous state survives.
                    clearSubscriptionData();
                    appPrefs.putString("SUBS_COLUMN_STATUS", as.getStatus());
                    appPrefs.putString("SUBS_COLUMN_PACKAGE_TITLE", as.getPackageTitle());
                    appPrefs.putString("SUBS_COLUMN_EXPIRE_DATE", as.getExpireDate());
                    appPrefs.putString("SUBS_COLUMN_EXPIRE_TIME_ST", as.getexpire_Time());
                    // Only the first nine characters are parsed. For example, "1234567890" is
                    // stored as 123456789. A value shorter than nine characters makes substring
                    // throw, and a non-digit makes parseInt throw.
                    appPrefs.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(as.getexpire_Time().substring(0, 9)));


                    // Logout happens only when LOGIN_CHECK is "1" and user_valid_id is neither
                    // empty nor "1". For example, LOGIN_CHECK "1" with id "0" clears the session,
                    // while id "1" or "" continues normally.
                    if (appPrefs.getString("LOGIN_CHECK").equals("1") && (!((ActiveStatusNew) response.body()).getuser_valid_id().equals("") && !((ActiveStatusNew) response.body()).getuser_valid_id().equals("1"))) {
                        clearLoginSession();
                        showLoginDialog();
                    } else {
                        openNextScreen();
                    }
                }
            }

            @Override
            public void onFailure(Call apiCall, Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }
}
