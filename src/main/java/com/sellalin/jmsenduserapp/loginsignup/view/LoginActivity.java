/*
 * Hosts the login screen: LoginFragment goes into the frame container, and when the intent flags
 * an invalid authentication, every social network is logged out and a session-expired warning is
 * shown. A broadcast receiver finishes this activity when the logged-in action arrives. Activity
 * results go first to the social network most recently set by setCurrentSocialNetwork.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bririno.socialnetworks.ERSocial;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.SocialNetworkEngine;

public class LoginActivity extends JMSActivity {

    public static final int PASSWORD_MINIMUM_LENGTH = 6;
    public static final String KEY_SHOW_INVALID_AUTHENTICATION_DIALOG = "key_show_invalid_authentication_dialog";

    public static final String KEY_FROM_EMAIL_VERIFICATION = "key_from_email_verification";

    // Social network currently used for login
    private ERSocial currentSocialNetwork;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver receiverLoggedIn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.first_setup_activity);

        pushFragment(new LoginFragment(), R.id.frame_container);

        // Logging out of every social network first means no social session stays signed in behind
        // the session-expired warning.
        if (getIntent().getBooleanExtra(KEY_SHOW_INVALID_AUTHENTICATION_DIALOG, false)) {
            SocialNetworkEngine.INSTANCE.logoutAll();
            showOkAlertDialog(JWLocalizer.get(R.string.error_sessionExpired_message, this),
                    JWLocalizer.get(R.string.generic_warning, this)
            );
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sellalin.jmsenduserapp.ACTION_LOGGED_IN");
        registerReceiver(receiverLoggedIn, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiverLoggedIn);
    }

    public void setCurrentSocialNetwork(ERSocial currentSocialNetwork) {
        this.currentSocialNetwork = currentSocialNetwork;
    }

    // Lets the current social network handle its sign-in result first
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null until a social login sets it; after that, a result the network claims (true)
        // skips the default handling.
        if (currentSocialNetwork != null) {
            if (currentSocialNetwork.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }
}
