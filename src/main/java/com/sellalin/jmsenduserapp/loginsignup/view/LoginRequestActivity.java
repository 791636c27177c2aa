/*
 * Runs one login request behind the loading screen and hands the outcome back to the fragment that
 * started it. The caller fills the intent with one of the getBundle overloads. onCreate registers
 * the device first, and only on success calls loginWithSN or login, depending on whether a social
 * user extra is present. Both calls run on the io scheduler and deliver on the main thread to
 * shared consumers. The success consumer stores the user and either completes or switches to the
 * email-retry UI; the error consumer clears pending biometric data and maps the error. Manager
 * turns the returned intent back into a User or an ErrorCode.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririno.socialnetworks.ERSocialUser;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.user.SNProvider;
import com.sellalin.jmsenduserapp.model.user.User;
import com.brivemex.common.tracking.RegisterDeviceOperation;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao;
import com.brivemex.sdk.api.services.authentication.response.UserResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginRequestActivity extends EmailVerificationLooperActivity {
    public static final String EXTRA_IDENTIFIER = "identifier";
    public static final String EXTRA_PASSWORD = "password";

    /**
     * The provider travels as its enum name and is rebuilt with SNProvider.valueOf in onCreate.
     */
    private static final String EXTRA_PROVIDER = "provider";
    private static final String EXTRA_SOCIAL_USER = "social_user";

    // usingTouchID: the credentials come from TouchIDUtility
    public static Bundle getBundle(String email, String password, boolean usingTouchID) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IDENTIFIER, email);
        bundle.putString(EXTRA_PASSWORD, password);
        // This literal key must match the one read in onCreate.
        bundle.putBoolean("usingTouchID", usingTouchID);
        return bundle;
    }

    /**
     * Social variant. Because it writes EXTRA_SOCIAL_USER and no identifier, onCreate takes the
     * loginWithSN path. The user is stored with putSerializable.
     */
    public static Bundle getBundle(ERSocialUser user, SNProvider provider) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SOCIAL_USER, user);
        bundle.putString(EXTRA_PROVIDER, provider.name());
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingViewModel.setDescription(
                JWLocalizer.get(R.string.login_request_message, LoginRequestActivity.this));

        // Read once and final, so both consumers see the same flag.
        final boolean usingTouchID = getIntent().getBooleanExtra("usingTouchID", false);

        // The login call is made only after device registration succeeds. A registration failure
        // goes to onError() without a code.
        new RegisterDeviceOperation(LoginRequestActivity.this) {
            @Override
            public void onRegistrySuccess() {
                AuthenticationServiceDao authenticationServiceDao =
                        JWServicesFactory.INSTANCE.getAuthenticationService();
                final Intent intent = getIntent();

                // The presence of the social user extra alone decides between social and
                // credential login.
                if (intent.hasExtra(EXTRA_SOCIAL_USER)) {
                    ERSocialUser socialUser = (ERSocialUser) intent.getSerializableExtra(EXTRA_SOCIAL_USER);
                    SNProvider snProvider = SNProvider.valueOf(intent.getStringExtra(EXTRA_PROVIDER));

                    authenticationServiceDao
                            .loginWithSN(
                                    snProvider.toJwSNProvider(),
                                    socialUser.getToken(),
                                    socialUser.getTokenSecret(),
                                    socialUser.getEmail(),
                                    socialUser.getIdentifier())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onSuccessLoginConsumer, onErrorLoginConsumer);
                } else {
                    String email = intent.getStringExtra(EXTRA_IDENTIFIER);
                    String password = intent.getStringExtra(EXTRA_PASSWORD);

                    // Not authenticated with TouchIDUtility: keep the credentials as pending biometric update
                    if (!usingTouchID) {
                        // The error consumer clears these again, so the pending pair outlives only
                        // a login that did not fail.
                        getSettings().setBiometricUsernameUpdate(email);
                        getSettings().setBiometricPasswordUpdate(password);
                    }

                    authenticationServiceDao
                            .login(email, password)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onSuccessLoginConsumer, onErrorLoginConsumer);
                }
            }

            @Override
            public void onRegistryError() {
                onError();
            }

            private Consumer<Throwable> onErrorLoginConsumer =
                    e -> {
                        // Any failure clears the pending biometric update, whichever path was
                        // taken.
                        getSettings().setBiometricUsernameUpdate(null);
                        getSettings().setBiometricPasswordUpdate(null);

                        if (e instanceof ResponseException) {
                            final ResponseException responseException = (ResponseException) e;
                            final ErrorCode jwErrorCode = responseException.getJwErrorCode();

                            // Wrong credentials: remove them from secure storage
                            if (jwErrorCode == ErrorCode.JW_INVALID_CREDENTIALS && usingTouchID) {
                                getSettings().setBiometricUsername(null);
                                getSettings().setBiometricPassword(null);
                            }

                            // Server errors pass both code and message on. Any other throwable
                            // reaches onError() with no code.
                            onError(jwErrorCode, responseException.getJwErrorMessage());
                        } else {
                            onError();
                        }
                    };

            private Consumer<UserResponse> onSuccessLoginConsumer =
                    userResponse -> {
                        final User user = new User(userResponse.item);
                        // The user is saved before the locale update, so the stored user exists
                        // when the deferred callback runs.
                        getSettings().setUser(user, LoginRequestActivity.this);
                        // With a locale, the localizer is force-updated and the email-verified
                        // check waits for its callback, while the currency is applied at once.
                        // Without a locale the check runs immediately.
                        if (user.getLocale() != null) {
                            JWLocalizer.getInstance()
                                    .update(
                                            user.getLocale(),
                                            JWLocalizer.UpdateForced.YES,
                                            false,
                                            () -> {
                                                if (user.isEmailVerified()) {
                                                    mailWasVerified(user);
                                                } else {
                                                    setupUIToRetryEmailVerification(user.getEmail());
                                                }
                                            });

                            if (user.getCurrency() != null) {
                                getSettings().setCurrency(LoginRequestActivity.this, user.getCurrency());
                            }
                        } else {
                            if (user.isEmailVerified()) {
                                mailWasVerified(user);
                            } else {
                                setupUIToRetryEmailVerification(user.getEmail());
                            }
                        }
                    };
        };
    }

    @Override
    protected String getErrorMessage(ErrorCode errorCode) {
        // Only two codes get login-specific text. Every other code, and a null code, returns null.
        if (errorCode != null) {
            switch (errorCode) {
                case JW_NOT_EXISTING_USER:
                    // NOTE: Error Login - Not existing user
                    return JWLocalizer.get(R.string.error_login_notExistingUser_message, this);
                case JW_INVALID_CREDENTIALS:
                    // NOTE: Error Login - Password incorrect
                    return JWLocalizer.get(R.string.error_login_invalidCredentials_message, this);
            }
        }
        return null;
    }

    @Override
    protected void onError(ErrorCode errorCode, String errorMessage) {
        if (errorCode != null) {
            switch (errorCode) {
                // These two codes end the activity with RESULT_CANCELED and the code's name under
                // "error_code". Manager.parseDataForError restores the enum, and LoginFragment
                // reacts to it by opening first setup.
                case JW_POLICY_NOT_ACCEPTED:
                case JW_EMAIL_NOT_AVAILABLE: {
                    Intent intent = new Intent();
                    intent.putExtra("error_code", errorCode.name());
                    setResult(Activity.RESULT_CANCELED, intent);

                    finish();
                }
                break;
                default:
                    super.onError(errorCode, errorMessage);
                    break;
            }
        } else {
            super.onError(errorCode, errorMessage);
        }
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    @Override
    public void onCloseAfterError(ErrorCode errorCode) {
        // Uses the same result shape as onError. A null code becomes a null extra, which
        // parseDataForError maps back to null.
        Intent intent = new Intent();
        intent.putExtra("error_code", errorCode == null ? null : errorCode.name());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Binds LoginRequestActivity to the LOGIN_REQUEST request code, which lets
     * LoginFragment.onActivityResult recognise these results.
     */
    public static class Manager
            extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<
            User, com.brivemex.sdk.api.common.ErrorCode> {
        public Manager(Activity activity) {
            super(activity, LoginRequestActivity.class, ActivityForResultRequestCode.LOGIN_REQUEST);
        }

        @Override
        public User parseDataForResult(Intent data) {
            // A successful result is expected to carry a serialized User under the "user" key.
            return (User) data.getSerializableExtra("user");
        }

        @Override
        public com.brivemex.sdk.api.common.ErrorCode parseDataForError(Intent data) {
            // Returns null for a missing intent, an absent or empty code, or a name with no
            // matching constant, since valueOf then throws and is caught. For example,
            // "JW_EMAIL_NOT_AVAILABLE" maps to ErrorCode.JW_EMAIL_NOT_AVAILABLE.
            if (data == null) {
                return null;
            }
            String errorCode = data.getStringExtra("error_code");
            if (TextUtils.isEmpty(errorCode)) {
                return null;
            }
            try {
                return ErrorCode.valueOf(errorCode);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
