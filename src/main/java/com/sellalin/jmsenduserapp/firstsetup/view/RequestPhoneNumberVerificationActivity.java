/*
 * Sends a phone number, with an optional new PIN, to the user service's setupPhoneNumber call
 * behind a loading screen. onCreate reads the extras, builds the complete number through Settings,
 * subscribes on the io scheduler and observes on the main thread. On success it marks the stored
 * user's phone status as PENDING with the new number, saves the user, returns the country code and
 * number in a result intent and finishes. Errors go to the base class onError. An invalid-password
 * code shows the localized password criteria in place of the server message.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RequestPhoneNumberVerificationActivity extends JMSLoadingActivity {

    public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    public static final String EXTRA_COUNTRY_PHONE_CODE = "EXTRA_COUNTRY_PHONE_CODE";
    /**
     * Read in onCreate. When the intent lacks this extra, the PIN sent to setupPhoneNumber is
     * null.
     */
    private static final String EXTRA_NEW_PIN = "EXTRA_NEW_PIN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.setup_phoneNumber_requestVerification_message, this));

        // Each extra is checked with hasExtra before it is read from getExtras, so a missing one
        // becomes null instead of being looked up in a bundle that may not exist.
        final String newPin = getIntent().hasExtra(EXTRA_NEW_PIN) ? getIntent().getExtras().getString(EXTRA_NEW_PIN) : null;
        final String phoneNumber = getIntent().hasExtra(EXTRA_PHONE_NUMBER) ? getIntent().getExtras().getString(EXTRA_PHONE_NUMBER) : null;
        final String countryPhoneCode = getIntent().hasExtra(EXTRA_COUNTRY_PHONE_CODE) ? getIntent().getExtras().getString(EXTRA_COUNTRY_PHONE_CODE) : null;

        JWServicesFactory
                .INSTANCE
                .getUserService()
                .setupPhoneNumber(newPin, Settings.get(this).getCompletePhoneNumber(countryPhoneCode, phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {

                        // The cached user is changed in place and saved through setUser, so any
                        // later read of the user from Settings sees the number as pending.
                        User user = getSettings().getUser();
                        user.setPhoneNumberStatus(User.PhoneNumberStatus.PENDING);
                        // The stored number is the same complete form that was sent to the server,
                        // not the raw local number.
                        user.setPhoneNumber(getSettings().getCompletePhoneNumber(countryPhoneCode, phoneNumber));
                        getSettings().setUser(user, RequestPhoneNumberVerificationActivity.this);

                        Intent intent = new Intent();
                        // The result keys are "EXTRA_NEW_..." strings that differ from
                        // EXTRA_PHONE_NUMBER and EXTRA_COUNTRY_PHONE_CODE. The values are the raw
                        // inputs, not the combined number.
                        intent.putExtra("EXTRA_NEW_COUNTRY_PHONE_CODE", countryPhoneCode);
                        intent.putExtra("EXTRA_NEW_PHONE_NUMBER", phoneNumber);
                        RequestPhoneNumberVerificationActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseException) {
                            ResponseException e = (ResponseException) throwable;
                            ErrorCode errorCode = e.getJwErrorCode();

                            // For JW_INVALID_PASSWORD the server message is replaced by the
                            // localized password criteria text, so the user sees the required
                            // criteria.
                            if (errorCode == ErrorCode.JW_INVALID_PASSWORD) {
                                onError(errorCode, JWLocalizer.get(R.string.signUp_setupPassword_criteria, RequestPhoneNumberVerificationActivity.this));
                            } else {
                                onError(errorCode, e.getJwErrorMessage());
                            }

                        } else {
                            onError();
                        }
                    }
                });
    }

    ///////////////////////////////////////////
    /////////////// INTENTS ///////////////////
    ///////////////////////////////////////////

    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<Void, Void> {

        /**
         * Both parse methods return null, so this Manager does not parse the new-number extras
         * that are set on success.
         */
        public Manager(Activity activity) {
            super(activity, RequestPhoneNumberVerificationActivity.class, ActivityForResultRequestCode.REQUEST_PHONE_NUMBER_VERIFICATION);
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
