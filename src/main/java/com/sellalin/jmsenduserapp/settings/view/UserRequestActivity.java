/*
 * Fetches the user's profile behind a loading screen, stores it in settings and returns it to the
 * caller as an activity result. The Manager starts the activity with the social-signup request
 * code. It unpacks either the serialized User from the "user" extra or an ErrorCode from the
 * "error_code" extra. Success goes through onCloseAfterSuccess, which reads the user back from
 * settings. Failure goes through onError, which gets the server's code and message when the
 * exception is a ResponseException.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRequestActivity extends JMSLoadingActivity{

    public static final String EXTRA_USER = "user";


    public static class Manager extends JMSLoadingDialogFragmentManager<User, ErrorCode> {

        public Manager(Activity activity) {
            super(activity, UserRequestActivity.class, ActivityForResultRequestCode.SOCIAL_SIGNUP_REQUEST);
        }

        @Override
        public User parseDataForResult(Intent data) {
            // A null intent, as when the activity set no data, yields null.
            if(data == null) {
                return null;
            }else{
                return (User) data.getSerializableExtra(EXTRA_USER);
            }
        }

        @Override
        public ErrorCode parseDataForError(Intent data) {
            if(data == null){
                return null;
            }else {
                String errorCodeStr = data.getStringExtra("error_code");
                // An empty extra, or a name that matches no ErrorCode constant, gives null rather
                // than an exception.
                if (TextUtils.isEmpty(errorCodeStr)) {
                    return null;
                } else {
                    try {
                        return ErrorCode.valueOf(errorCodeStr);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
    }

    @Override
    public void onCloseAfterSuccess() {
        Intent intent = new Intent();
        // The user is read back from Settings, so the result carries what onCreate stored just
        // before.
        intent.putExtra(EXTRA_USER, Settings.get(UserRequestActivity.this).getUser());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.generic_updatingData_message, this));

        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // they update views and finish the activity.
        JWServicesFactory.INSTANCE.getUserService().getUserProfile(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r) -> {
                    User user = new User(r.item);
                    getSettings().setUser(user, this);
                    loadingViewModel.setDescription(JWLocalizer.get(R.string.login_request_message, this));
                    onCloseAfterSuccess();

                }, (e) -> {
                    // Only a ResponseException carries a server error code and message; any other
                    // failure falls back to the no-argument onError.
                    if(e instanceof ResponseException) {
                        ResponseException ex = (ResponseException) e;
                        onError(ex.getJwErrorCode(), ex.getJwErrorMessage());
                    } else {
                        onError();
                    }
                });
    }

    @Override
    protected String getErrorMessage(ErrorCode errorCode) {
        // Only the not-existing-user and invalid-credentials codes get localized messages; any
        // other code, or null, returns null.
        if(errorCode != null){
            switch(errorCode){
                case JW_NOT_EXISTING_USER:
                    return JWLocalizer.get(R.string.error_login_notExistingUser_message, this);
                case JW_INVALID_CREDENTIALS:
                    return JWLocalizer.get(R.string.error_login_invalidCredentials_message, this);
                default:
                    return null;
            }
        }else{
            return null;
        }
    }

    @Override
    public void onCloseAfterError(ErrorCode errorCode) {
        Intent data = new Intent();
        // Uses the same encoding that Manager.parseDataForError reads back: the constant's name,
        // or a null extra for a null code.
        data.putExtra("error_code", errorCode == null ? null : errorCode.name());
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
