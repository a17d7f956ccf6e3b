package org.selsaza.movie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.selsaza.movie.utils.ThemeHelper;

/**
 * Logs in by e-mail and password.
 */
public class LoginActivity extends AppCompatActivity {

    /** What the form asks for: the login type (Hawk "LOGIN_TYPE") and its layout. */
    String loginType = "email";
    int layout = R.layout.activity_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(layout);
    }
}
