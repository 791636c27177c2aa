/*
 * A loading screen that uses the request-verification message as its description. It starts no
 * service call of its own, and its Manager registers it under RESEND_SMS with Void result and
 * error types.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.brivemex.common.utils.JWLocalizer;

public class ResendSMSLoadingActivity extends JMSLoadingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.setup_phoneNumber_requestVerification_message, this));
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }


    ///////////////////////////////////////////
    /////////////// INTENTS ///////////////////
    ///////////////////////////////////////////

    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<Void, Void> {

        public Manager(Activity activity) {
            super(activity, ResendSMSLoadingActivity.class, ActivityForResultRequestCode.RESEND_SMS);
        }

        @Override
        public Void parseDataForResult(Intent intent) {
            return null;
        }

        @Override
        public Void parseDataForError(Intent intent) {
            return null;
        }
    }
}
