/*
 * Runs the screen a newly signed-up user sees until their email is verified. Each user-profile
 * response is saved to settings and then either completes the flow or switches the screen to a
 * retry state with Retry and Resend buttons, so the user loops until the server reports the email
 * as verified. Once verified, mailWasVerified makes sure active passes have been fetched, may set
 * up fingerprint login, and then finishes with the user under EXTRA_USER. Results from the
 * resend-email and fetch-passes screens come back through onActivityResult, where each manager
 * gets the first chance to handle them.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.FetchActivePassesActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.ResendEmailLoadingActivity;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.Fingerprint;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.TouchIDUtility;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao;
import com.brivemex.sdk.api.services.authentication.response.UserResponse;
import com.brivemex.sdk.api.services.user.UserServiceDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public abstract class EmailVerificationLooperActivity extends JMSLoadingActivity {

    public static final String EXTRA_USER = "user";
    public static final String EXTRA_USING_TOUCH_ID = "usingTouchID";

    protected AuthenticationServiceDao authenticationService;
    protected UserServiceDao userService;
    private FetchActivePassesActivity.Manager fetchActivePassesManager;
    private AlertDialog alertDialogCallbackTouchId = null;

    /**
     * The user is saved before branching, so both the verified path and the retry path work from
     * the latest profile held in settings.
     */
    protected Consumer<UserResponse> onSuccessUserProfileConsumer = response -> {

        User user = new User(response.item);
        getSettings().setUser(user, this);

        if (user.isEmailVerified()) {
            mailWasVerified(user);
        } else {
            setupUIToRetryEmailVerification(response.item.getEmail());
        }
    };

    /**
     * A ResponseException carries the server's error code and message, which are passed to
     * onError; any other failure falls back to the no-argument onError.
     */
    protected Consumer<Throwable> onErrorUserProfileConsumer = e -> {
        if (e instanceof ResponseException) {
            ResponseException e1 = (ResponseException) e;
            onError(e1.getJwErrorCode(), e1.getJwErrorMessage());
        } else {
            onError();
        }
    };

    /**
     * Created in onCreate; the Resend button and onActivityResult both dereference it, so they
     * depend on onCreate having run.
     */
    private ResendEmailLoadingActivity.Manager managerResendEmail;

    /**
     * Shows the success state but does not proceed on its own; only tapping Continue calls
     * mailWasVerified.
     */
    public void emailAlreadyVerified(final User user) {
        loadingViewModel.setIsCloseButtonVisible(false);
        loaderView.setVisibility(View.GONE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_success, this));

        setupImageResult(true);
        imageViewResult.setVisibility(View.VISIBLE);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.signUp_success_message, this));

        buttonOk.setVisibility(View.VISIBLE);
        buttonOk.setText(JWLocalizer.get(R.string.generic_continue, this));

        buttonOk.setOnClickListener(v -> mailWasVerified(user));

        buttonResend.setVisibility(View.GONE);
    }

    /**
     * Every path ends with setResult and finish: RESULT_OK with EXTRA_USER, or RESULT_CANCELED if
     * fetching active passes fails. Fingerprint setup is tried only on API 23 (M) or later and
     * only when the device reports fingerprint as available.
     */
    protected void mailWasVerified(final User user) {
        if (Settings.get(this).hasUserFetchedActivePassesAtLogin()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Fingerprint.INSTANCE.checkFingerPrintAvaiable(this)) {
                    setupTouchIDAndProceed(user);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_USER, user);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_USER, user);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Kept in a field so that onActivityResult can send the fetch screen's result back to
            // this listener.
            fetchActivePassesManager = new FetchActivePassesActivity.Manager(this);
            fetchActivePassesManager.setListener(new JMSLoadingActivityListener<User, ErrorCode>() {
                @Override
                public void onSuccess(User user) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Fingerprint.INSTANCE.checkFingerPrintAvaiable(EmailVerificationLooperActivity.this)) {
                            setupTouchIDAndProceed(user);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_USER, user);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_USER, user);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailed(ErrorCode errorCode) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });

            fetchActivePassesManager.startForResult(null);
        }
    }

    /**
     * If the launching intent sets EXTRA_USING_TOUCH_ID to true, setup is skipped and the result
     * is returned at once. Otherwise TouchIDUtility runs its setup, and the result is returned
     * from its callback.
     */
    private void setupTouchIDAndProceed(User user) {
        if (getIntent().getBooleanExtra(EXTRA_USING_TOUCH_ID, false)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_USER, user);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TouchIDUtility.INSTANCE.setup(this, alertDialogCallbackTouchId -> {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_USER, user);
                // The dialog passed to the callback is stored so that onDestroy can dismiss it
                // when the activity is torn down.
                this.alertDialogCallbackTouchId = alertDialogCallbackTouchId;
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return null;
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (alertDialogCallbackTouchId != null) {
            alertDialogCallbackTouchId.dismiss();
        }
    }

    /**
     * Retry shows the loader and requests the profile again through the same consumers, so a
     * still-unverified reply brings back this screen. The close button is shown only in this
     * state.
     */
    protected void setupUIToRetryEmailVerification(String email) {
        loadingViewModel.setIsCloseButtonVisible(true);
        loaderView.setVisibility(View.GONE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.verifyEmail_message, this));

        setupImageResult(true);
        imageViewResult.setVisibility(View.VISIBLE);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.signUp_verifyEmail_warning, this, email));

        buttonOk.setVisibility(View.VISIBLE);
        buttonOk.setText(JWLocalizer.get(R.string.generic_retry, this));

        buttonOk.setOnClickListener(v -> {
            setupUIAsLoader();

            userService.getUserProfile(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccessUserProfileConsumer, onErrorUserProfileConsumer);
        });

        buttonResend.setVisibility(View.VISIBLE);
        buttonResend.setText(JWLocalizer.get(R.string.signUp_verifyEmail_resend, this));
        buttonResend.setOnClickListener(v -> {
            // Opens the resend screen; its result is handled by the listener set in onCreate.
            managerResendEmail.startForResult(null);
        });
    }

    /**
     * Only the OK button is hidden here; the Resend button keeps whatever visibility it had.
     */
    protected void setupUIAsLoader() {
        loadingViewModel.setIsCloseButtonVisible(false);
        loaderView.setVisibility(View.VISIBLE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));

        imageViewResult.setVisibility(View.GONE);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.generic_updatingData_message, this));

        buttonOk.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authenticationService = JWServicesFactory.INSTANCE.getAuthenticationService();
        userService = JWServicesFactory.INSTANCE.getUserService();

        managerResendEmail = new ResendEmailLoadingActivity.Manager(this);

        managerResendEmail.setListener(new JMSLoadingActivityListener<ResendEmailLoadingActivity.ResendEmailResult, Void>() {
            @Override
            public void onSuccess(ResendEmailLoadingActivity.ResendEmailResult data) {
                // Only EMAIL_ALREADY_VERIFIED moves the flow on: the stored user is marked
                // verified and saved before continuing. Any other result leaves the retry screen
                // in place.
                if (data == ResendEmailLoadingActivity.ResendEmailResult.EMAIL_ALREADY_VERIFIED) {
                    Settings settings = Settings.get(EmailVerificationLooperActivity.this);
                    User user = settings.getUser();
                    user.setEmailVerified(true);
                    settings.setUser(user, EmailVerificationLooperActivity.this);
                    mailWasVerified(user);
                }
            }

            @Override
            public void onFailed(Void errorCode) {
                // User will stay with the "check email".
                Timber.d("onFailed() called with: error = [" + errorCode + "]");
            }
        });
    }

    @Override
    public void onClosePressed() {
        // Clearing the stored user signs them out. CLEAR_TOP closes the activities above an
        // existing LoginActivity in the task, and the extra tells it that the user came back from
        // email verification.
        getSettings().setUser(null, this);

        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(LoginActivity.KEY_FROM_EMAIL_VERIFICATION, true);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each manager returns true when the result belongs to its own request. The resend manager
        // is checked first because it always exists after onCreate.
        if (managerResendEmail.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // The fetch manager only exists once mailWasVerified() has started fetching
        if (fetchActivePassesManager != null && fetchActivePassesManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.signup_email;
    }

}
