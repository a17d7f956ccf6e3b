/*
 * Runs the invite and free-subscription screen: it shows the user's own invite code, lets them
 * enter someone else's code, and rewards following or sharing on Instagram and Telegram. onCreate
 * applies the theme and a right-to-left layout, wires the click handlers, then starts two
 * independent Retrofit calls. loadInviteCode fills in the user's code and how many people they
 * invited. verifyFreeSubscription checks the device and, unless it already has a free
 * subscription, goes on to checkUserInvited to decide whether the code-entry form is shown. A
 * reward granted by addFreeSubscription is only recorded in static fields, which onStart reads
 * when the user comes back and then restarts the app from SplashScreenActivity.
 */
package org.selsaza.movie;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.FavouriteApi;
import org.selsaza.movie.network.model.RatingModel;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ThemeHelper;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.ShareHelper;

public class InviteActivity extends AppCompatActivity {

    TextView shareButton;
    TextView invitedView;
    TextView completedView;
    TextView telegramButton;
    TextView instagramButton;
    TextView inviteCodeText;
    /**
     * Holds placeholder text until loadInviteCode succeeds and replaces it with the server's
     * message. The copy and share handlers read it when clicked, so before that response arrives
     * they use the placeholder.
     */
    String inviteCode = "کد دعوت";
    TextInputEditText inviteCodeInput;
    LinearLayout useCodeLayout;
    Button useButton;
    ImageView bgTopImage;
    ImageView shareImage;
    RelativeLayout submitCodeLayout;
    RelativeLayout getCodeLayout;
    LinearLayout enterCodeTab;
    LinearLayout getCodeTab;
    LinearLayout moreLayout;
    /**
     * Blocks the screen only while verifyInviteByUser waits for the server. It is made
     * non-cancelable, so every callback path of that call must cancel it.
     */
    private ProgressDialog progressDialog;
    PreferenceStore prefs;
    ProgressBar getCodeProgress;
    ProgressBar enterCodeProgress;
    ImageView backImage;
    /**
     * Static, so it is shared by every instance of this activity and outlives a single one.
     * onCreate sets it to 0, a successful reward in addFreeSubscription increments it, and onStart
     * treats any non-zero value as a reason to restart.
     */
    static int inviteCount;
    /**
     * Server message saved alongside inviteCount so that onStart can show it later, after the user
     * has left and returned.
     */
    static String inviteMessage;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out animation as the back image, so both ways of leaving look the
        // same.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // استفاده از ThemeHelper برای تنظیم تم
        ThemeHelper.apply(this);

        super.onCreate(savedInstanceState);

        prefs = new PreferenceStore(getApplicationContext());

        // Right-to-left layout for Persian
        Configuration configuration = getResources().getConfiguration();
        // The layout direction is taken from a Persian locale, which mirrors the layout
        // right-to-left. updateConfiguration has to run before setContentView, or the views would
        // inflate left-to-right.
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // Comes after ThemeHelper.apply and before setContentView, so the views inflated next use
        // this style.
        setTheme(R.style.AppThemeDark);


        setContentView(R.layout.activity_invite);

        // Clears any count left over from an earlier instance. Without this, the onStart that
        // follows this onCreate would see a stale value and restart the app straight away.
        inviteCount = 0;

        progressDialog = new ProgressDialog(InviteActivity.this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);


        inviteCodeText = findViewById(R.id.invite_code);
        instagramButton = findViewById(R.id.gotoinsta);
        shareButton = findViewById(R.id.shareapp);
        telegramButton = findViewById(R.id.gototel);
        useCodeLayout = findViewById(R.id.use_invite_code);
        inviteCodeInput = findViewById(R.id.enter_invite_code);
        backImage = findViewById(R.id.img_back);
        bgTopImage = findViewById(R.id.image_View_bg_top);
        submitCodeLayout = findViewById(R.id.submiy_intive_code);
        getCodeLayout = findViewById(R.id.get_invite_code);
        completedView = findViewById(R.id.you_complited);
        shareImage = findViewById(R.id.share_code);
        invitedView = findViewById(R.id.you_invited);

        getCodeProgress = findViewById(R.id.progress_get_code);
        enterCodeProgress = findViewById(R.id.progress_enter_code);
        enterCodeTab = findViewById(R.id.e_inv);
        getCodeTab = findViewById(R.id.g_inv);
        moreLayout = findViewById(R.id.more);
        useButton = findViewById(R.id.use);

        // The stored value is compared with the string "true", so the key must already be stored
        // when this screen opens. Any other value leaves the share image at its layout visibility.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) {
            shareImage.setVisibility(View.VISIBLE);
        }


        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the text when the image is clicked, so it contains whatever inviteCode
                // holds at that moment, placeholder or real code.
                String shareMessage = "سلام \n" +
                        " میدونستی اگه اپلیکیشن فیلم استار پلاس رو نصب کنی و کد دعوت من رو وارد کنی سه روز اشتراک رایگان دریافت میکنی؟ \n" +
                        " پس زود باش نصبش کن که کلی فیلم و سریال جذاب منتظرته. \n" +
                        " کد دعوت من : " + inviteCode;
                ShareHelper.shareText(InviteActivity.this, shareMessage);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with the same animation as onBackPressed.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        enterCodeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already showing does nothing. Otherwise this tab is
                // highlighted, the other tab's background is cleared with resource 0, and the two
                // content layouts swap visibility.
                if (submitCodeLayout.getVisibility() == View.VISIBLE) {

                } else {
                    enterCodeTab.setBackground(getResources().getDrawable(R.drawable.bg_btn_register));
                    getCodeTab.setBackgroundResource(0);
                    submitCodeLayout.setVisibility(View.VISIBLE);
                    getCodeLayout.setVisibility(View.GONE);
                }

            }
        });

        getCodeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the enter-code tab: it only acts when the get-code layout is hidden,
                // and it highlights this tab with a different drawable.
                if (getCodeLayout.getVisibility() == View.VISIBLE) {

                } else {
                    getCodeTab.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));
                    enterCodeTab.setBackgroundResource(0);
                    submitCodeLayout.setVisibility(View.GONE);
                    getCodeLayout.setVisibility(View.VISIBLE);
                }

            }
        });




        // Both requests run asynchronously, and their callbacks may arrive in either order. They
        // update separate views, so the order does not matter: the code text and invited count
        // here, the entry form and completed view in the other.
        loadInviteCode();
        verifyFreeSubscription();

        inviteCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard label is a fixed generic string. Only the code itself is copied,
                // without the prefix shown in inviteCodeText.
                ClipData clip = ClipData.newPlainText("label", inviteCode);
                clipboard.setPrimaryClip(clip);

                new MessageDialog(InviteActivity.this).show("کپی شد");
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is ignored. The local inviteCode shadows the
                // field, so the typed code is sent, not the user's own code.
                if (inviteCodeInput != null && !inviteCodeInput.getText().toString().trim().equals("")) {
                    String inviteCode = inviteCodeInput.getText().toString().trim();
                    verifyInviteByUser(inviteCode);
                }

            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirmation, Instagram is opened only if its package is installed, and the
                // reward request goes out right after the launch. If the package is missing, only
                // a message is shown and no request is sent.
                new AlertDialog.Builder(InviteActivity.this)
                        .setTitle("توجه")
                        .setMessage("اشتراک زمانی برای شما فعال خواهد شد که صفحه را فالو کرده باشید.")
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isAppInstalled("com.instagram.android")) {
                                    Uri uri = Uri.parse("http://instagram.com/_u/" );
                                    Intent instagramIntent=new Intent(Intent.ACTION_VIEW,uri);
                                    // Restricting the intent to the Instagram package makes it
                                    // open in that app. If that package cannot handle it, the
                                    // catch retries without a package so any browser can.
                                    instagramIntent.setPackage("com.instagram.android");
                                    try {
                                        startActivity(instagramIntent);
                                    }catch (ActivityNotFoundException e){
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" )));
                                    }
                                    addFreeSubscription("insta");
                                }else {
                                              new MessageDialog(InviteActivity.this).show("اینستاگرام نصب نیست");
                                }
                            }
                        })
                        .create()
                        .show();


            }
        });

        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike Instagram, there is no install check. ACTION_VIEW goes to any handler for
                // the link, and the catch falls back to a general link when none exists. The
                // reward request is tagged "telegram".
                new AlertDialog.Builder(InviteActivity.this)
                        .setTitle("توجه")
                        .setMessage("اشتراک زمانی برای شما فعال خواهد شد که عضو کانال شده باشید.")
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Uri uri = Uri.parse("https://t.me/+exampleinvite");
                                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, uri);

                                try {
                                    startActivity(telegramIntent);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" )));
                                }
                                addFreeSubscription("telegram");
                            }
                        })
                        .create()
                        .show();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On confirmation, the share sheet is opened and a reward tagged "shareapp" is
                // requested at the same moment.
                new AlertDialog.Builder(InviteActivity.this)
                        .setTitle("توجه")
                        .setMessage("لطفا این پیام را باید نفر به اشتراک بگذارید.")
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShareHelper.shareText(InviteActivity.this, "");
                                addFreeSubscription("shareapp");
                            }
                        })
                        .create()
                        .show();


            }
        });


    }

    /**
     * Sends the user id, the device's ANDROID_ID and the source tag ("insta", "telegram" or
     * "shareapp") to the server. A success is only recorded here, because the user is usually in
     * the other app. For example, after a Telegram tap the count goes from 0 to 1, and the next
     * onStart shows the message and restarts. A non-success status shows the server's message.
     * Other HTTP codes and failures change nothing.
     */
    private void addFreeSubscription(String appname) {
        String deviceID = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ((FavouriteApi) RetrofitClient.getRetrofitInstance().create(FavouriteApi.class))
                .add_telegram_insta_free_sub("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID"), deviceID, appname)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            // On a 200 response the body is cast to RatingModel and its status is
                            // read. Only the text "success" counts, in any letter case.
                            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                                // Picked up in onStart when the user comes back from the external app
                                inviteCount = inviteCount + 1;
                                inviteMessage = ((RatingModel) response.body()).getMessage();
                            } else {
                                new MessageDialog(InviteActivity.this).show(((RatingModel) response.body()).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                    }
                });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app.
     * That exception is the only route to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks by device id alone. "have_free_sub" hides the entry form and its spinner and shows
     * the completed view. Any other success message passes the decision to checkUserInvited. A
     * non-success status or a network failure shows an error and hides the form.
     */
    private void verifyFreeSubscription() {
        String deviceID = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ((FavouriteApi) RetrofitClient.getRetrofitInstance().create(FavouriteApi.class))
                .verifydevicefreesub("YOUR_API_KEY", deviceID)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                                // The message, not the status, separates a device that already has
                                // a free subscription from one that does not.
                                if (((RatingModel) response.body()).getMessage().equals("have_free_sub")) {
                                    useCodeLayout.setVisibility(View.GONE);
                                    enterCodeProgress.setVisibility(View.GONE);
                                    completedView.setVisibility(View.VISIBLE);
                                } else {
                                    checkUserInvited();
                                }
                            } else {
                                new MessageDialog(InviteActivity.this).showError(((RatingModel) response.body()).getMessage());
                                useCodeLayout.setVisibility(View.GONE);
                                enterCodeProgress.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                        new MessageDialog(InviteActivity.this).showError("خطا در دریافت اطلاعات");
                        useCodeLayout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * On success the message is the user's own code. It is shown with a prefix and stored in
     * inviteCode for copying and sharing. The invited count comes from getuser_rates_count. If it
     * is "3", the line reads with 3 in it. If it is null or empty, the line keeps its layout text.
     */
    private void loadInviteCode() {
        ((FavouriteApi) RetrofitClient.getRetrofitInstance().create(FavouriteApi.class))
                .verifyinvitecode("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID"))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                                RatingModel rm = (RatingModel) response.body();
                                inviteCodeText.setText("کد دعوت شما : " + ((RatingModel) response.body()).getMessage());
                                inviteCode = ((RatingModel) response.body()).getMessage();
                                if (rm.getuser_rates_count() != null) {
                                    if (!rm.getuser_rates_count().equalsIgnoreCase(""))
                                        invitedView.setText(" کاربران دعوت شده توسط شما : " + rm.getuser_rates_count() + " نفر ");
                                }
                                getCodeProgress.setVisibility(View.GONE);
                            } else {
                                getCodeProgress.setVisibility(View.GONE);
                                inviteCodeText.setText(((RatingModel) response.body()).getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                        // On a network failure the exception's own message is shown where the code
                        // would be.
                        inviteCodeText.setText(error.getMessage());
                        getCodeProgress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Checks by user id whether this account has already used an invite code. Success shows the
     * completed view. Any other status reveals the entry form, which stays hidden until this
     * answer arrives.
     */
    private void checkUserInvited() {
        ((FavouriteApi) RetrofitClient.getRetrofitInstance().create(FavouriteApi.class))
                .checkuserinvited("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID"))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            // The spinner is hidden for any 200 response, before the status is
                            // examined.
                            enterCodeProgress.setVisibility(View.GONE);
                            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                                useCodeLayout.setVisibility(View.GONE);
                                completedView.setVisibility(View.VISIBLE);
                            } else {
                                useCodeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                        new MessageDialog(InviteActivity.this).showError("خطا در دریافت اطلاعات");
                        useCodeLayout.setVisibility(View.GONE);
                        enterCodeProgress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The parameter shadows the field, so the typed code is sent together with the user id and
     * device id. The progress dialog is shown before the request and cancelled on all four
     * callback paths: success, non-success status, non-200 code and failure.
     */
    private void verifyInviteByUser(String inviteCode) {
        String deviceID = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        progressDialog.show();
        ((FavouriteApi) RetrofitClient.getRetrofitInstance().create(FavouriteApi.class))
                .verifyinvitebyuser("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID"), inviteCode, deviceID)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                                new MessageDialog(InviteActivity.this).show(((RatingModel) response.body()).getMessage());
                                progressDialog.cancel();
                                // After a successful redeem, the app goes back through
                                // SplashScreenActivity and this screen is finished.
                                Intent redirect = new Intent(InviteActivity.this, SplashScreenActivity.class);
                                startActivity(redirect);
                                finish();
                            } else {
                                new MessageDialog(InviteActivity.this).showError(((RatingModel) response.body()).getMessage());
                                progressDialog.cancel();
                            }
                        } else {
                            new MessageDialog(InviteActivity.this).showError("خطا در دریافت اطلاعات");
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                        new MessageDialog(InviteActivity.this).showError("خطا در دریافت اطلاعات");
                        progressDialog.cancel();
                    }
                });


    }

    @Override
    public void onStart() {
        super.onStart();
        // A free subscription was granted while the user was away: restart from the splash screen
        if (inviteCount != 0) {
            new MessageDialog(InviteActivity.this).show(inviteMessage);
            Intent splashIntent = new Intent(this, SplashScreenActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so the splash screen
            // becomes its only activity. finishAffinity then closes this screen and those below it
            // in the task. inviteCount is not cleared here; the next onCreate of this screen
            // resets it.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(splashIntent);
            finishAffinity();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }
    }


}
