/*
 * Runs logout when the confirmation dialog's positive button is pressed. The server is told which
 * user and device is leaving, local login data is cleared, and the app restarts at
 * SplashScreenActivity. The request is only enqueued; LogoutResponseCallback gets the reply, and
 * the local clearing does not wait for it.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.selsaza.movie.SplashScreenActivity;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.HomeContentApi;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.PreferenceStore;

class LogoutListener implements DialogInterface.OnClickListener {
    /**
     * The fragment must still be attached, since onClick uses its context, its activity and its
     * activity field.
     */
    final AccountFragment fragment;
    final PreferenceStore preferenceStore;
    LogoutListener(AccountFragment accountFragment, PreferenceStore prefs) {
        this.fragment = accountFragment;
        this.preferenceStore = prefs;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // USER_COLUMN_USER_ID is read for the request before it is removed below, so this call
        // must stay ahead of the clearing.
        String deviceId = Settings.Secure.getString(fragment.getContext().getContentResolver(), "android_id");
        RetrofitClient.getRetrofitInstance()
                .create(HomeContentApi.class)
                .setlog_ot_user("YOUR_API_KEY", preferenceStore.getString("USER_COLUMN_USER_ID"), deviceId)
                .enqueue(new LogoutResponseCallback(this));
        new MessageDialog(fragment.getContext()).showSuccess("خروج از حساب با موفقیت انجام شد.");
        SharedPreferences sharedPref = fragment.getActivity().getSharedPreferences("login_status",Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPref.edit();
        myEdit.putBoolean("login_status", false);
        myEdit.apply();
        myEdit.commit();

        PreferenceStore preferenceStore = new PreferenceStore(fragment.getContext());
        preferenceStore.remove("USER_COLUMN_NAME");
        preferenceStore.remove("USER_COLUMN_EMAIL");
        preferenceStore.remove("USER_COLUMN_STATUS");
        preferenceStore.remove("USER_COLUMN_PROFILE_IMAGE_URL");
        preferenceStore.remove("USER_COLUMN_USER_ID");
        preferenceStore.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
        preferenceStore.putBoolean("LOGGED",false);

        AccessHelper.reset(fragment.getActivity());


        // The splash screen is started before finishAffinity closes every activity of this
        // affinity, so back cannot return to screens built for the signed-out user.
        Intent intent = new Intent(fragment.getActivity(), SplashScreenActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finishAffinity();
    }
}
