/*
 * Submits a phone-verification PIN to the user service while a loading screen shows, then reports
 * the outcome to the caller. onCreate reads the PIN, number and country calling code from intent
 * extras and combines the last two through Settings. It subscribes on the io scheduler and
 * observes results on the main thread. Success sets RESULT_OK and finishes; failures go to the
 * base class onError. The subscription is kept so onDestroy can dispose it, and the nested Manager
 * starts this activity for a result under its request code.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PhoneNumberVerificationActivity extends JMSLoadingActivity {

    public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    public static final String EXTRA_COUNTRY_PHONE_CODE = "EXTRA_COUNTRY_PHONE_CODE";
    /**
     * The key string is "VERIFICATION_CODE", not the constant's own name, so callers must put the
     * extra using this constant.
     */
    public static final String EXTRA_VERIFICATION_CODE = "VERIFICATION_CODE";

    private Disposable verificationDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String verificationPinCode = getIntent().getStringExtra(EXTRA_VERIFICATION_CODE);
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        String countryCallingCode = getIntent().getStringExtra(EXTRA_COUNTRY_PHONE_CODE);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.setup_phoneNumber_verification_message, this));

        // The complete number comes from Settings.getCompletePhoneNumber with the country code
        // passed first. A missing extra arrives here as null.
        verificationDisposable = JWServicesFactory
                .INSTANCE
                .getUserService()
                .verifyPhoneNumber(verificationPinCode, Settings.get(this).getCompletePhoneNumber(countryCallingCode, phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        PhoneNumberVerificationActivity.this.setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server errors carry a JW error code and message, and both are passed on.
                        // Any other throwable gets the no-argument onError.
                        if (throwable instanceof ResponseException) {
                            ResponseException e = (ResponseException) throwable;
                            onError(e.getJwErrorCode(), e.getJwErrorMessage());
                        } else {
                            onError();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from calling setResult or finish on a destroyed activity
        // when the request is still running.
        if (verificationDisposable != null) {
            verificationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }


    ///////////////////////////////////////////
    /////////////// INTENTS ///////////////////
    ///////////////////////////////////////////

    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<Void, Void> {

        /**
         * Both result types are Void and both parse methods return null, so the caller learns only
         * whether the step succeeded or failed, not any data.
         */
        public Manager(Activity activity) {
            super(activity, PhoneNumberVerificationActivity.class, ActivityForResultRequestCode.PHONE_NUMBER_VERIFICATION);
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
