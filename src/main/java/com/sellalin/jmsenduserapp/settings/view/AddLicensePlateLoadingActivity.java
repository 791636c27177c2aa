/*
 * Loading screen that sends one license plate, passed in the EXTRA_LICENSE extra, to the user
 * service to be added as a secondary plate. On success it copies the primary plate and the other
 * plates from the response into the stored user, then closes as a success. On failure it turns the
 * error into a message and reports it through onError. The nested Manager starts this screen with
 * the ADD_LICENSE_PLATE request code.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.user.request.UpdateLicensePlate;
import com.brivemex.sdk.api.services.user.response.LicensePlateAndOtherLicensePlatesResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddLicensePlateLoadingActivity extends JMSLoadingActivity {

    public final static String EXTRA_LICENSE  = "EXTRA_LICENSE_PLATE";
    private Disposable disposable;

    /**
     * Both parse methods return null because the result and error types are Void, so callers learn
     * only whether the add succeeded or failed.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<Void, Void> {

        public Manager(Activity activity) {
            super(activity, AddLicensePlateLoadingActivity.class, ActivityForResultRequestCode.ADD_LICENSE_PLATE);
        }

        @Override
        public Void parseDataForResult(Intent data) {
            return null;
        }

        @Override
        public Void parseDataForError(Intent data) {
            return null;
        }
    }

    public AddLicensePlateLoadingActivity() {
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.loader_sending_addLicense, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        // Without the extra, no request is sent and the screen goes straight to its error state.
        if(getIntent().hasExtra(EXTRA_LICENSE)) {
            String licensePlate = getIntent().getExtras().getString(EXTRA_LICENSE);
            UpdateLicensePlate updateLicensePlate = new UpdateLicensePlate(licensePlate);
            // The call runs on the io scheduler and its callbacks run on the main thread, where
            // they update settings and the loading UI. The Disposable is kept so that onDestroy
            // can cancel a request still in flight.
            disposable = JWServicesFactory.INSTANCE
                    .getUserService()
                    .addSecondaryLicensePlates(updateLicensePlate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LicensePlateAndOtherLicensePlatesResponse>() {
                        @Override
                        public void accept(LicensePlateAndOtherLicensePlatesResponse response) throws Exception {
                            User user = getSettings().getUser();
                            // The stored primary plate and the list of other plates are both
                            // replaced with the server's values, rather than the new plate being
                            // appended locally.
                            user.setLicensePlate(response.item.getLicensePlate());
                            user.setOtherLicensePlates(response.item.getOtherLicensePlaces());
                            // Saves the updated user back into settings before the success close,
                            // so the screen that opened this one sees the new plates.
                            getSettings().setUser(user, AddLicensePlateLoadingActivity.this);
                            onCloseAfterSuccess();
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // GENERIC_ERROR and LICENSE_PLATE_ALREADY_EXIST get localized
                            // messages. Any other ResponseException passes on the server's own
                            // code and message. Errors that are not ResponseException use the
                            // default onError().
                            if(throwable instanceof ResponseException){
                                if(((ResponseException)throwable).getJwErrorCode() == ErrorCode.GENERIC_ERROR) {
                                    onError(ErrorCode.GENERIC_ERROR,JWLocalizer.get(R.string.error_generic_message, AddLicensePlateLoadingActivity.this));
                                } else if(((ResponseException)throwable).getJwErrorCode() == ErrorCode.LICENSE_PLATE_ALREADY_EXIST) {
                                    onError(ErrorCode.LICENSE_PLATE_ALREADY_EXIST,JWLocalizer.get(R.string.settings_licensePlates_alreadyExist, AddLicensePlateLoadingActivity.this));
                                } else {
                                    onError(((ResponseException)throwable).getJwErrorCode(), ((ResponseException)throwable).getJwErrorMessage());
                                }
                            } else {
                                onError();
                            }

                        }
                    });
        } else {
            onError();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the extra was missing and no request was ever
        // started.
        if(disposable != null) {
            disposable.dispose();
        }
    }
}
