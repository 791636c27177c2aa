/*
 * Runs the PIN setup request as a loading screen. The PIN arrives as an intent extra built by
 * getBundle and is sent through the user service on an IO thread, with the outcome observed on the
 * main thread. Success ends the activity with RESULT_OK, and failure goes to onError. The nested
 * Manager lets callers start it for a result under the SETUP_PIN request code.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SetupPinActivity extends JMSLoadingActivity {

    private static final String EXTRA_NEW_PIN = "EXTRA_NEW_PIN";

    private Disposable pinDisposable;

    public static Bundle getBundle(String newPin) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NEW_PIN, newPin);
        return bundle;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.generic_updatingData_message, this));

        // Stays null when the extra is missing, and setupPinCode is still called with that null.
        String pin = null;
        if (getIntent().hasExtra(EXTRA_NEW_PIN)) {
            pin = getIntent().getExtras().getString(EXTRA_NEW_PIN);
        }

        // The subscription is kept so onDestroy can cancel it.
        pinDisposable = JWServicesFactory.INSTANCE.getUserService().setupPinCode(pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(final Response response) throws Exception {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // A ResponseException carries the service error code and message into
                        // onError. Any other throwable falls back to the no-argument onError.
                        if (throwable instanceof ResponseException) {
                            ResponseException cast = (ResponseException) throwable;
                            onError(cast.getJwErrorCode(), cast.getJwErrorMessage());
                            return;
                        } else {
                            onError();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late response from calling setResult or finish on an activity that is
        // already being destroyed.
        if (pinDisposable != null) {
            pinDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Neither success nor failure carries data, so both parse methods return null and the listener
     * types are Void.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<Void, Void> {

        public Manager(final Activity activity) {
            super(activity, SetupPinActivity.class, ActivityForResultRequestCode.SETUP_PIN);
        }

        @Override
        public Void parseDataForResult(final Intent data) {
            return null;
        }

        @Override
        public Void parseDataForError(final Intent data) {
            return null;
        }
    }
}
