/*
 * Shows a loading screen while it either reloads the current user's profile or signs the user up
 * with a social-network account, depending on a boolean extra in the launch intent. On the sign-up
 * path, the device is registered first, and only then is a SignupWithSN request built from the
 * social user held in settings and sent on the io scheduler. Results are handled on the main
 * thread. A returned user is saved to settings before the email-verification state decides the
 * next screen. A user-already-exists error closes the activity with a cancelled result. The nested
 * Manager launches this activity for a result and turns the returned intent back into a User or an
 * ErrorCode.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.JWSocialUser;
import com.sellalin.jmsenduserapp.model.user.User;
import com.brivemex.common.tracking.RegisterDeviceOperation;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.request.SNProvider;
import com.brivemex.sdk.api.services.authentication.request.SignupWithSN;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocialSignUpRequestActivity extends EmailVerificationLooperActivity {

    private static final String EXTRA_PASSWORD = "extra_password";
    private static final String EXTRA_USE_VERIFY_MAIL_LAYOUT = "extra_use_verify_mail_layout ";

    /**
     * Builds extras carrying the password that onRegistrySuccess copies into the sign-up request;
     * if the key is absent, the request gets a null password.
     */
    public static Bundle getIntent(final String defaultPassword) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PASSWORD, defaultPassword);
        return bundle;
    }

    /**
     * Builds extras whose flag, when true, makes onCreate load the user profile instead of sending
     * a sign-up request.
     */
    public static Bundle getBundle(boolean use_verify_mail_layout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_USE_VERIFY_MAIL_LAYOUT, use_verify_mail_layout);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.login_request_message, this));

        // The flag's value is tested, so getBundle(false) takes the sign-up branch.
        if (getIntent().getBooleanExtra(EXTRA_USE_VERIFY_MAIL_LAYOUT, false)) {
            setupUIAsLoader();

            // The profile request runs on the io scheduler and reports on the main thread to the
            // success and error consumers this class inherits.
            userService.getUserProfile(false).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccessUserProfileConsumer, onErrorUserProfileConsumer);
        } else {
            // The sign-up request is sent once the device registration has completed
            new RegisterDeviceOperation(this) {

                @Override
                public void onRegistrySuccess() {
                    // A social user must already be stored in settings, because its fields are
                    // read below without a null check.
                    JWSocialUser socialUser = getSettings().getSocialUser();

                    String defaultPassword = getIntent().hasExtra(EXTRA_PASSWORD) ? getIntent().getExtras().getString(EXTRA_PASSWORD) : null;

                    SignupWithSN request = new SignupWithSN();
                    request.setFirstName(socialUser.getFirstName());
                    request.setLastName(socialUser.getLastName());
                    request.setEmail(socialUser.getEmail());
                    request.setIdentifier(socialUser.getIdentifier());
                    request.setPassword(defaultPassword);
                    // The app's provider enum is translated into the SDK's enum by getSNProvider.
                    request.setProvider(getSNProvider(socialUser.getProvider()));
                    request.setProviderToken(socialUser.getToken());
                    request.setProviderTokenSecret(socialUser.getTokenSecret());

                    authenticationService.signUpWithSN(request).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // The user is stored before branching, so settings hold the
                                // signed-up account whether or not its email is verified yet.
                                User user = new User(response.item);
                                getSettings().setUser(user, SocialSignUpRequestActivity.this);
                        if (user.isEmailVerified()) {
                                    emailAlreadyVerified(user);
                        } else {
                            setupUIToRetryEmailVerification(user.getEmail());
                        }
                            }, throwable -> {
                                // Only a ResponseException carries a server error code.
                                // JW_USER_ALREADY_EXISTS ends the activity through
                                // onCloseAfterError, other codes go to onError with the server
                                // message, and any other throwable gets the generic onError.
                                if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        if (exception.getJwErrorCode() == ErrorCode.JW_USER_ALREADY_EXISTS) {
                            onCloseAfterError(exception.getJwErrorCode());
                        } else {
                            onError(exception.getJwErrorCode(), exception.getJwErrorMessage());
                        }
                    } else {
                        onError();
                    }
                    });
                }

                @Override
                public void onRegistryError() {
                    onError();
                }
            };
        }
    }

    /**
     * Maps each listed provider to the SDK constant of the same name. FACEBOOK and every value not
     * listed, GOOGLE for example, yield SDK FACEBOOK.
     */
    private SNProvider getSNProvider(com.sellalin.jmsenduserapp.model.user.SNProvider
                                             provider) {
        switch (provider) {
            case TWITTER:
                return SNProvider.TWITTER;
            case LINKEDIN:
                return SNProvider.LINKEDIN;
            case APPLE:
                return SNProvider.APPLE;
            case FACEBOOK:
            default:
                return SNProvider.FACEBOOK;
        }
    }

    @SuppressWarnings("EnumSwitchStatementWhichMissesCases")
    @Override
    protected String getErrorMessage(final ErrorCode errorCode) {
        if (errorCode != null) {
            switch (errorCode) {
                case JW_NOT_EXISTING_USER:
                    return JWLocalizer.get(R.string.error_login_notExistingUser_message, this);
                case JW_INVALID_CREDENTIALS:
                    return JWLocalizer.get(R.string.error_login_invalidCredentials_message, this);
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onCloseAfterError(final ErrorCode errorCode) {
        final Intent intent = new Intent();
        intent.putExtra("error_code", errorCode == null ? null : errorCode.name());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    @DrawableRes
    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }

    /**
     * Ties this activity to the SOCIAL_SIGNUP_REQUEST request code and decodes its result intent.
     */
    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<User, ErrorCode> {

        public Manager(final Activity activity) {
            super(activity, SocialSignUpRequestActivity.class, ActivityForResultRequestCode.SOCIAL_SIGNUP_REQUEST);
        }

        @Override
        public User parseDataForResult(final Intent data) {
            // Reads the "user" extra and casts it to User.
            return (User) data.getSerializableExtra("user");
        }

        @Override
        public ErrorCode parseDataForError(final Intent data) {
            // Returns null for a null intent, a missing or empty "error_code", or a name that
            // matches no constant, because valueOf throws in that case. For example,
            // "JW_USER_ALREADY_EXISTS", as written by onCloseAfterError, comes back as that
            // constant.
            if (data == null) {
                return null;
            } else {
                final String string = data.getStringExtra("error_code");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    try {
                        return ErrorCode.valueOf(string);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
    }
}
