package org.selsaza.movie;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

/**
 * Logs in by phone number and password: LoginActivity's form and steps with the login type
 * "phone".
 */
public class LoginSMSActivity extends LoginActivity {

    /**
     * Set in the constructor so the value is in place before onCreate wires the login button that
     * stores it.
     */
    public LoginSMSActivity() {
        loginType = "phone";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set by the superclass, so these views exist only after this call.
        super.onCreate(savedInstanceState);
        EditText username = findViewById(R.id.username);
        username.setHint(R.string.login_phone_hint);
        username.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
