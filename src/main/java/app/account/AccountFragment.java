/*
 * Builds the account screen of the main activity. onViewCreated reads the login flag and user
 * fields from PreferenceStore, then fills or hides the profile rows and works out the days left on
 * the subscription. It binds each row to a handler that starts an activity or opens a dialog. One
 * slide-animation bundle built there is passed to most launches. The login flag is read once per
 * view, so the rows and the sign-out button keep that state until the view is rebuilt. The movie
 * request row opens a bottom dialog that posts four text fields through Retrofit, and sign-out
 * confirmation hands off to LogoutListener.
 */
package app.account;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.selsaza.movie.DownloadsActivity;
import org.selsaza.movie.InviteActivity;
import org.selsaza.movie.LoginActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.PaymentsActivity;
import org.selsaza.movie.ProfileActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.ReportsActivity;
import org.selsaza.movie.SettingsActivity;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.WebViewActivity;
import org.selsaza.movie.nav_fragments.Activitywhatch;
import org.selsaza.movie.nav_fragments.FavoriteFragment;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.MovieRequestApi;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.PreferenceStore;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AccountFragment extends Fragment {
    private boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit launch; an empty
        // result means startActivity would throw.
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }
    /**
     * Both the profile row and the edit button open ProfileActivity with the shared
     * slide-animation bundle.
     */
    private void openProfile(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(),ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openEditProfile(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openSettings(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openFavorites(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), FavoriteFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    /**
     * setPackage limits the VIEW intent to the Instagram app. When that app is not installed
     * nothing resolves, so the same URL is opened without a package and any browser can take it.
     */
    private void openInstagram(View view) {
        Uri uri = Uri.parse("https://www.instagram.com/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        if (canResolveIntent(getContext(), intent)) {
            startActivity(intent);
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/")));
    }
    /**
     * Re-reads LOGGED at click time rather than using the value captured in onViewCreated. Without
     * a login it opens LoginActivity and shows an error dialog over the current activity. The
     * subscription screen opens only for a logged-in user.
     */
    private void openSubscription(PreferenceStore prefs, Bundle bundle, View view) {
        if (!prefs.getBoolean("LOGGED")) {
            startActivity(new Intent(this.getActivity(), LoginActivity.class));
            new MessageDialog(this.getActivity()).showError(this.getString(R.string.login_first));
            return;
        }
        Intent intent = new Intent(this.getActivity(), SubscriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        this.startActivity(intent, bundle);
    }
    /**
     * Handler for the negative button: cancel closes the dialog and leaves all login data
     * untouched.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * isLoggedIn is the value captured in onViewCreated. True shows a confirmation whose positive
     * button runs LogoutListener. False opens LoginActivity, which matches the label given to the
     * sign-out button for a logged-out user.
     */
    private void showLogoutDialog(boolean isLoggedIn, PreferenceStore prefs, Bundle bundle, View view) {
        if (isLoggedIn) {
            new MaterialAlertDialogBuilder(getActivity(), R.style.AlertDialogTheme)
                    .setMessage("آیا می خواهید از حسابتان خارج شوید؟")
                    .setPositiveButton("بله", new LogoutListener(this, prefs))
                    .setNegativeButton("لغو", (dlg, which) -> AccountFragment.cancelDialog(dlg, which))
                    .create()
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent, bundle);
        }
    }
    private void openPayments(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), PaymentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openInvite(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), InviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openReports(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), ReportsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openMovieRequest(View view) {
        // The shareapp row is the movie request row and opens its dialog; activity is set
        // in onCreateView, so this only works after the view exists.
        showMovieRequestDialog(activity.allowExit);
    }
    private void openWhatsapp(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), Activitywhatch.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    private void openSupport(Bundle bundle, View view) {
        // SUPPORT_TYPE and SUPPORT_LINK come from Hawk and must be stored before a tap, because
        // equals is called on SUPPORT_TYPE. The value "inapp" shows SUPPORT_LINK inside
        // WebViewActivity through the url extra; any other value hands the link to whichever app
        // handles VIEW for it.
        if (Hawk.get("SUPPORT_TYPE").equals("inapp")) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", (String) Hawk.get("SUPPORT_LINK"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, bundle);
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Hawk.get("SUPPORT_LINK")));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This branch starts through the context and builds its own animation bundle, which is
            // the same slide pair as the one passed in.
            Bundle optionsBundle = ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            getContext().startActivity(intent, optionsBundle);
        }
    }
    /**
     * Tries the market: scheme first. If no app handles it, startActivity throws
     * ActivityNotFoundException and the web store page for the same package name opens instead.
     */
    private void rateApp(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }
    private void openDownloads(Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), DownloadsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, bundle);
    }
    /**
     * Holds the host cast to MainActivity, so hosting this fragment elsewhere throws
     * ClassCastException in onCreateView. LogoutListener reaches this package-private field to
     * call finishAffinity.
     */
    MainActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // Inflating with a null root skips the container's layout params and leaves attaching to
        // the fragment manager.
        return inflater.inflate(R.layout.account_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single options bundle is shared by every launch below, so each screen slides in with
        // the same animation pair.
        Bundle optionsBundle = ActivityOptions.makeCustomAnimation(
                getContext(),
                R.anim.slide_in_left,
                R.anim.slide_out_right
        ).toBundle();

        PreferenceStore prefs = new PreferenceStore(getContext());
        // The login flag is captured once here and the click handlers close over it, so a login
        // change does not affect this view until it is recreated.
        boolean isLoggedIn = prefs.getBoolean("LOGGED");

        RelativeLayout layoutnams = view.findViewById(R.id.layoutnams);
        // layoutnams is hidden first and made visible only in the logged-in branch, so a
        // logged-out view never shows it.
        layoutnams.setVisibility(View.GONE);

        if (isLoggedIn) {
            layoutnams.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title))
                    .setText(prefs.getString("USER_COLUMN_NAME"));
            ((TextView) view.findViewById(R.id.email))
                    .setText(prefs.getString("USER_COLUMN_EMAIL"));

            ImageView userImage = view.findViewById(R.id.user_iv);
            String profileUrl = prefs.getString("USER_COLUMN_PROFILE_IMAGE_URL");
            // skipMemoryCache(true) together with DiskCacheStrategy.ALL makes each new view reload
            // the avatar from the disk cache or the network rather than from memory. A null or
            // failing URL ends on the same account icon that serves as placeholder and error
            // image.
            RequestBuilder<?> glide = com.bumptech.glide.Glide.with(getContext())
                    .load(profileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            glide = glide.placeholder(R.drawable.ic_account_circle_black);
            glide = glide.error(R.drawable.ic_account_circle_black);
            glide.into(userImage);
        } else {
            // Logged out: the rows that need an account are hidden. Their listeners below are
            // still attached, but a GONE view receives no clicks.
            view.findViewById(R.id.profile).setVisibility(View.GONE);
            view.findViewById(R.id.invite).setVisibility(View.GONE);
            view.findViewById(R.id.reports).setVisibility(View.GONE);
            view.findViewById(R.id.subscr).setVisibility(View.GONE);
            view.findViewById(R.id.payments).setVisibility(View.GONE);
            view.findViewById(R.id.fav).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.sign_out)).setText("ورود / ثبت نام");
        }

        // Every row gets its listener whatever the login state, and each lambda passes the shared
        // optionsBundle.
        view.findViewById(R.id.profile)
                .setOnClickListener(v1 -> this.openProfile(optionsBundle, v1));
        view.findViewById(R.id.go_edite_profile)
                .setOnClickListener(v1 -> this.openEditProfile(optionsBundle, v1));
        view.findViewById(R.id.payments)
                .setOnClickListener(v1 -> this.openPayments(optionsBundle, v1));
        view.findViewById(R.id.invite)
                .setOnClickListener(v1 -> this.openInvite(optionsBundle, v1));
        view.findViewById(R.id.reports)
                .setOnClickListener(v1 -> this.openReports(optionsBundle, v1));
        view.findViewById(R.id.shareapp)
                .setOnClickListener(this::openMovieRequest);
        view.findViewById(R.id.conwhch)
                .setOnClickListener(v1 -> this.openWhatsapp(optionsBundle, v1));
        view.findViewById(R.id.support)
                .setOnClickListener(v1 -> this.openSupport(optionsBundle, v1));
        view.findViewById(R.id.rate)
                .setOnClickListener(this::rateApp);
        view.findViewById(R.id.dls)
                .setOnClickListener(v1 -> this.openDownloads(optionsBundle, v1));
        view.findViewById(R.id.settings)
                .setOnClickListener(v1 -> this.openSettings(optionsBundle, v1));
        view.findViewById(R.id.fav)
                .setOnClickListener(v1 -> this.openFavorites(optionsBundle, v1));
        view.findViewById(R.id.insta)
                .setOnClickListener(this::openInstagram);

        ((TextView) view.findViewById(R.id.code_team))
                .setText((CharSequence) Hawk.get("COPYRIGHT"));

        TextView subscrButton = view.findViewById(R.id.subscr);
        TextView subscribeDate = view.findViewById(R.id.subscribe_date);
        ImageView subscriber = view.findViewById(R.id.subscriber);

        // The subscription branch relies on "SUBS_COLUMN_EXPIRE_DATE" in dd-MM-yyyy form. If it is
        // missing or parsing fails, result_date1 stays null and no day count is shown.
        if (AccessHelper.hasActiveSubscription((Activity) getContext())) {
            // An active subscription relabels the subscribe row and shows the subscriber badge,
            // with the day count computed below.
            subscrButton.setText("تمدید اشتراک");
            String expireDateStr = prefs.getString("SUBS_COLUMN_EXPIRE_DATE");
            Date result_date1 = null;
            try {
                // SimpleDateFormat parses the date to local midnight of the given day. It is
                // lenient by default, so an out-of-range day such as 32 rolls into the next month
                // instead of throwing.
                result_date1 = expireDateStr == null ? null : new SimpleDateFormat("dd-MM-yyyy")
                        .parse(expireDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date mDate = Calendar.getInstance().getTime();
            // Math.abs drops the sign, so a date already past is counted the same way as one
            // ahead. A null date gives a diff of 0 and a count of 1, but that label is then
            // hidden.
            long diff = result_date1 == null ? 0 : Math.abs(result_date1.getTime() - mDate.getTime());
            // DAYS.convert truncates and then one is added. If the parsed midnight is 2 days 10
            // hours away, the diff converts to 2 and the label shows 3.
            long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
            // more than 1200 days left is shown as unlimited
            String message = diffDays == 0
                    ? "روز پایان اشتراک"
                    : diffDays > 1200
                    ? "اشتراک نامحدود"
                    : "اشتراک باقی مانده : " + diffDays + " روز";
            subscribeDate.setText(message);
            // Only the date text is hidden when parsing failed; the subscriber badge still shows
            // because the subscription is active.
            if (result_date1 == null) subscribeDate.setVisibility(View.GONE);
            subscriber.setVisibility(View.VISIBLE);
        } else {
            subscriber.setVisibility(View.GONE);
            subscribeDate.setVisibility(View.GONE);
        }

        // The listener is attached even for a logged-out user, whose subscr row is GONE and so
        // receives no clicks.
        subscrButton.setOnClickListener(v1 ->
                this.openSubscription(prefs, optionsBundle, v1));

        Button signOutButton = view.findViewById(R.id.sign_out);
        // The lambda passes the captured isLoggedIn, so the button's action matches the label
        // chosen above.
        signOutButton.setOnClickListener(v1 ->
                this.showLogoutDialog(isLoggedIn, prefs, optionsBundle, v1));
    }
    /**
     * Builds a dialog anchored to the bottom of activity. All four text fields must be non-empty
     * after trimming before anything is sent. While a request is pending, a progress bar replaces
     * the button row.
     */
    private void showMovieRequestDialog(boolean allowExit) {
        final Dialog dialog = new Dialog(activity, R.style.dialogman);
        // requestWindowFeature must come before setContentView, or the platform throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

       Window window = dialog.getWindow();
        // Changes to wlp take effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams wlp = window.getAttributes();
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        dialog.setContentView(R.layout.movie_request_dialog);

        TextInputEditText nameEditText = dialog.findViewById(R.id.nameEditText);
        TextInputEditText emailEditText = dialog.findViewById(R.id.emailEditText);
        TextInputEditText movieNameEditText = dialog.findViewById(R.id.movieNameEditText);
        TextInputEditText messageEditText = dialog.findViewById(R.id.messageEditText);
        Button sendButton = dialog.findViewById(R.id.sendButton);
        Button closeButton = dialog.findViewById(R.id.closeButton);
        RelativeLayout buttns = dialog.findViewById(R.id.buttns);
        ProgressBar sendreport = dialog.findViewById(R.id.sendreport);
        TextView title = dialog.findViewById(R.id.title);
        RelativeLayout touch = dialog.findViewById(R.id.touch);
        // Tapping the touch layout closes the dialog without sending anything.
        touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar shows before validation. If any field is empty, the else branch
                // restores the buttons at once, so nothing is sent and no message appears.
                sendreport.setVisibility(View.VISIBLE);
                buttns.setVisibility(View.GONE);
                // Get input values
                String name = nameEditText.getText().toString().trim();
                String email = emailEditText.getText().toString().trim();
                String movieName = movieNameEditText.getText().toString().trim();
                String message = messageEditText.getText().toString().trim();

                if (!name.isEmpty() && !email.isEmpty() && !movieName.isEmpty() && !message.isEmpty()) {
                    // Submit request

                    // Create an instance of the MovieRequestApi interface
                    MovieRequestApi movieRequestApi = RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class);

                   // Retrofit's enqueue runs the call off the main thread and on Android delivers
                   // both callbacks on the main thread, so they can update the dialog's views.
                   movieRequestApi.submitRequest("YOUR_API_KEY",name,email,movieName,message).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Server responded
                            int code = response.code();
                            // Only status 200 counts as sent; any other HTTP status, such as 201
                            // or 500, shows the generic error. Both outcomes restore the button
                            // row and close the dialog.
                            if (code == 200){
                                new MessageDialog(activity).showSuccess("درخواست ارسال شد.");

                        } else {
                                // Request was not successful
                                new MessageDialog(activity).showError(activity.getString(R.string.something_went_text));
                            }
                          sendreport.setVisibility(View.GONE);
                            buttns.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // An error occurred
                            new MessageDialog(activity).showError(activity.getString(R.string.something_went_text));
                            sendreport.setVisibility(View.GONE);
                            buttns.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    sendreport.setVisibility(View.GONE);
                    buttns.setVisibility(View.VISIBLE);
                }
            }
        });

        // Closing does not cancel a request that is already enqueued, so its callback still shows
        // a message later.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
