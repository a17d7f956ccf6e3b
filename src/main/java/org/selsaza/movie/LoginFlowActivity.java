/*
 * Subclasses call checkLogin with the form's values. It hides the keyboard, shows progressDialog
 * and asks the server about this device. It then either opens the device list or calls
 * loginWithCredentials, whose success calls checkSubscription, whose success opens the splash
 * screen. progressDialog stays open across these chained requests and is closed by an error branch
 * or by the final restart. Each request runs through Retrofit's enqueue, so each step starts from
 * the previous step's callback rather than from a return value.
 */
package org.selsaza.movie;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.LoginApi;
import org.selsaza.movie.network.apis.SubscriptionApi;
import org.selsaza.movie.network.model.ActiveStatusNew;
import org.selsaza.movie.network.model.User;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

/**
 * The login steps that the login screens and the device list share: checkLogin asks whether this
 * device may log in (by e-mail, or by phone when Hawk's LOGIN_TYPE is "phone"); past the account's
 * device limit it keeps the credentials (EMAIL_LOGIN, PASS_LOGIN) and opens ActiveDeviceActivity
 * with from=login and user_id, else it logs in, stores the user, the session and the subscription,
 * and restarts at the splash screen.
 */
public abstract class LoginFlowActivity extends AppCompatActivity {

    /**
     * Created in onCreate and shared by all three requests: only checkLogin shows it, and the
     * error branches and checkSubscription's success close it.
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, so a subclass must call super.onCreate before checkLogin shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f");
        // Not cancelable, so back or an outside tap cannot dismiss it while a request is in
        // flight.
        progressDialog.setCancelable(false);
    }

    /**
     * Upper-cases only the first character: null or empty gives "", a string already starting
     * upper-case is returned as is, and "acme" becomes "Acme".
     */
    private String capitalizeFirst(String s) {
        if (s == null || s.length() == 0) return "";
        char first = s.charAt(0);
        return Character.isUpperCase(first) ? s : Character.toUpperCase(first) + s.substring(1);
    }

    /**
     * Sends the real login for a device that checkLogin cleared. It picks the phone or e-mail
     * endpoint from Hawk's LOGIN_TYPE, and on success saves the user and session, then hands on to
     * checkSubscription without closing progressDialog.
     */
    protected void loginWithCredentials(String username, String password) {
        // ANDROID_ID goes with the credentials, so the server sees the same device id that
        // checkLogin asked about.
        String android_id = Settings.Secure.getString(MyAppClass.getAppContext().
                        getContentResolver(),
                Settings.Secure.ANDROID_ID);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
        final String token = "YOUR_API_KEY";
        LoginApi loginApi = RetrofitClient.getRetrofitInstance().create(LoginApi.class);

        // Only the exact value "phone" selects the phone endpoint; any other value uses the e-mail
        // one.
        String loginType = Hawk.get("LOGIN_TYPE");


        Call<User> call = null;
        if (loginType.equals("phone")) {
            call =   loginApi.postLoginStatus_phone(token, username, password,
                     android_id,"plus","android",getDeviceName());
        } else {
            call = loginApi.postLoginStatus(token, username, password,
                    android_id,"plus","android",getDeviceName());
        }


        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull final Call<User> call, @NonNull final Response<User> response) {
                // Only an HTTP 200 whose status equals "success", ignoring case, logs in; a 200
                // with another status shows the body's data text to the user.
                if (response.code() == 200) {
                    if (response.body().getStatus().
                            equalsIgnoreCase("success")) {
                        User user = response.body();
                        // ProfileActivity reads the name, e-mail and picture url back under these
                        // same keys.
                        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
                        prefs.putString("USER_COLUMN_NAME", user.getName());
                        prefs.putString("USER_COLUMN_EMAIL", user.getEmail());
                        prefs.putString("USER_COLUMN_STATUS", user.getStatus());
                        prefs.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                        prefs.putString("USER_COLUMN_USER_ID", user.getUserId());
                        prefs.putString("USER_TOKEN", user.gettoken());
                        prefs.putBoolean("LOGGED", true);

                        // A separate "login_status" preferences file; SettingsActivity keeps its
                        // push switch in this same file under the key "status".
                        SharedPreferences.Editor editor = getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();

                        editor.putBoolean("login_status", true);
                        editor.apply();
                        editor.commit();

                        // The dialog stays open here; checkSubscription closes it once the
                        // subscription is saved.
                        checkSubscription(user.getUserId());



                    } else {

                        new MessageDialog(LoginFlowActivity.this).show(response.body().getData());
                        progressDialog.dismiss();


                    }
                } else {
                    // Any non-200 code, and onFailure below, closes the dialog and shows the
                    // generic error text.
                    progressDialog.cancel();
                    new MessageDialog(LoginFlowActivity.this).show(getString(R.string.error_toast));

                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.cancel();
                new MessageDialog(LoginFlowActivity.this).show(getString(R.string.error_toast));
            }
        });


    }

    /**
     * Names the device for the login request from Build's manufacturer and model.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Compared case-insensitively so the maker is not repeated: manufacturer "acme" with model
        // "ACME X1" gives "ACME X1", while model "X1" gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Asks the server whether this device may log in before sending the real login; the answer
     * decides between loginWithCredentials and the device list.
     */
    public void checkLogin(String username,String password) {
        String android_id = Settings.Secure.getString(MyAppClass.getAppContext().
                        getContentResolver(),
                Settings.Secure.ANDROID_ID);

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

        // Shown here and left open through loginWithCredentials and checkSubscription.
        progressDialog.show();


        final String token = "YOUR_API_KEY";
        LoginApi loginApi = RetrofitClient.getRetrofitInstance().create(LoginApi.class);

        String loginType = Hawk.get("LOGIN_TYPE");

        Call<User> call = null;
        if (loginType.equals("phone")) {
            // The phone check sends only the number and the device id, no password.
            call = loginApi.postLoginCheckNumber(token, username, android_id);
        } else {
            call = loginApi.postLoginCheck(token, username, password, android_id);
        }


        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull final Call<User> call, @NonNull final Response<User> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().
                            equalsIgnoreCase("success")) {


                            // Only the exact data "user_device_is_ok" lets the login go on; any
                            // other data on a successful check sends the user to the device list.
                            if(response.body().getData().equals("user_device_is_ok")){


                                loginWithCredentials(username,password);


                            }else{

                                // Saved under EMAIL_LOGIN and PASS_LOGIN through the application
                                // context, so the values outlive this activity, which the flags
                                // below remove.
                                PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());

                                prefs.putString("EMAIL_LOGIN",username);
                                prefs.putString("PASS_LOGIN",password);

                                Intent intent = new Intent(LoginFlowActivity.this, ActiveDeviceActivity.class);
                                // NEW_TASK with CLEAR_TASK starts ActiveDeviceActivity in a fresh
                                // task, so back does not return to the login form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("from", "login");
                                // user_id comes from the check response, not from stored
                                // preferences, since no user has been saved yet at this point.
                                intent.putExtra("user_id", response.body().getUserId());
                                startActivity(intent);

                            }

                    } else {

                        new MessageDialog(LoginFlowActivity.this).show(response.body().getData());
                        progressDialog.dismiss();


                    }
                } else {
                    progressDialog.cancel();
                    new MessageDialog(LoginFlowActivity.this).show(getString(R.string.error_toast));

                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.cancel();
                new MessageDialog(LoginFlowActivity.this).show(getString(R.string.error_toast));
            }
        });

    }

    /**
     * Fetches the account's subscription for userId, stores its fields and restarts the app at the
     * splash screen.
     */
    public void checkSubscription(String userId) {
        SubscriptionApi movieApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        Call<ActiveStatusNew> call = movieApi.getActiveStatus("YOUR_API_KEY", userId);
        call.enqueue(new Callback<ActiveStatusNew>() {
            @Override
            public void onResponse(@NonNull final Call<ActiveStatusNew> call, @NonNull final Response<ActiveStatusNew> response) {

                if (response.code() == 200 && response.body() != null) {
                    ActiveStatusNew activeStatus = response.body();
                    PreferenceStore prefs = new PreferenceStore(getApplicationContext());
                    prefs.putString("SUBS_COLUMN_STATUS", activeStatus.getStatus());
                    prefs.putString("SUBS_COLUMN_PACKAGE_TITLE", activeStatus.getPackageTitle());
                    prefs.putString("SUBS_COLUMN_EXPIRE_DATE", activeStatus.getExpireDate());
                    prefs.putString("SUBS_COLUMN_EXPIRE_TIME_ST", activeStatus.getexpire_Time());

                    // Keeps the first nine characters of the expire time as an int: "1234567890"
                    // gives 123456789. The string must have at least nine characters, all digits,
                    // or substring or parseInt throws.
                    int currentTime = Integer.parseInt(activeStatus.getexpire_Time().substring(0, 9));
                    prefs.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", currentTime);





                    // restart at the splash screen
                    Intent intent = new Intent(LoginFlowActivity.this, SplashScreenActivity.class);
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // the splash screen is left on its own; the dialog is cancelled afterwards.
                    LoginFlowActivity.this.startActivity(intent);
                    LoginFlowActivity.this.finishAffinity();
                    LoginFlowActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    progressDialog.cancel();

                }
            }

            @Override
            public void onFailure(Call<ActiveStatusNew> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
