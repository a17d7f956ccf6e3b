package org.selsaza.movie;

/**
 * Logs in by phone number and password: LoginActivity's form and steps with the login type
 * "phone".
 */
public class LoginSMSActivity extends LoginActivity {

    public LoginSMSActivity() {
        loginType = "phone";
        layout = R.layout.activity_login_sms;
    }
}
