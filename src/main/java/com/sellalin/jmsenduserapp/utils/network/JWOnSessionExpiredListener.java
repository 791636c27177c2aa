/*
 * Handles SDK session expiry by soft-resetting the stored settings. Unless the expiry came from a
 * silent login, it also opens the login screen with an invalid-authentication dialog and
 * broadcasts an invalid-authentication action.
 */
package com.sellalin.jmsenduserapp.utils.network;

import android.content.Intent;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.sdk.api.JWSdkAPI;

public class JWOnSessionExpiredListener implements JWSdkAPI.Configuration.OnSessionExpiredListener {

    private final Settings settings;

    JWOnSessionExpiredListener(final android.content.Context context) {
        settings = Settings.get(context);
    }

    @Override
    public void onSessionExpired(final boolean isSilentLogin) {
        // Uses the application-wide context rather than the one given to the constructor.
        final android.content.Context context = JMSApplication.getStaticInstance();
        // The reset happens in both modes; only the screen and broadcast steps depend on
        // isSilentLogin.
        settings.softReset(context);

        // show login screen with message about invalid authentication
        // open to login activity only if not in silent mode (isSilentLogin = false)
        if (!isSilentLogin) {
            final Intent startActivity = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because the application context is not an activity.
            startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity.putExtra("key_show_invalid_authentication_dialog", true);
            context.startActivity(startActivity);
            context.sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));
        }
    }
}
