package org.selsaza.movie;

import android.os.Bundle;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.selsaza.movie.utils.ThemeHelper;

/**
 * Logs in by e-mail and password, through LoginFlowActivity's steps.
 */
public class LoginActivity extends LoginFlowActivity {

    /** What the form asks for: the login type the steps read (Hawk "LOGIN_TYPE"). */
    String loginType = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_login);

        EditText username = findViewById(R.id.username);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> {
            // Stored before checkLogin because the steps read LOGIN_TYPE from Hawk to choose the
            // phone or e-mail request.
            Hawk.put("LOGIN_TYPE", loginType);
            // Only the user name is trimmed; the password is sent exactly as typed.
            checkLogin(username.getText().toString().trim(), password.getText().toString());
        });
    }
}
