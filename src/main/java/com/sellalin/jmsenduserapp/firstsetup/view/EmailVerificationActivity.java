/*
 * Runs the sign-up step behind a loading screen. onCreate starts a device registration, and only
 * its success callback builds a Signup request from the Bundle that getIntent produced. That
 * callback records the email and password as pending biometric credentials and sends the request
 * on an IO thread, with results handled on the main thread. A reply is stored as the current user
 * and routed to the verified or retry-verification path from the looping email-verification base;
 * failures clear the pending credentials and go to onError. An already-existing user ends the
 * activity with RESULT_CANCELED and the error name, which Manager parses back for the caller.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.EmailVerificationLooperActivity;
import com.sellalin.jmsenduserapp.model.user.Agreement;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.tracking.RegisterDeviceOperation;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.request.AgreementRequest;
import com.brivemex.sdk.api.services.authentication.request.Signup;
import com.brivemex.sdk.api.services.authentication.response.UserResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import timber.log.Timber;

public class EmailVerificationActivity extends EmailVerificationLooperActivity
{

    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_AGREEMENT = "extraAgreement";

    /**
     * Kept so onDestroy can dispose the sign-up call if the activity is destroyed before the reply
     * arrives.
     */
    private Disposable signupDisposable;

    /**
     * Returns the extras Bundle, not an Intent. onCreate reads each value back with the same
     * EXTRA_ keys, and the Agreement travels as a Serializable that is cast back there.
     */
    public static Bundle getIntent(
            String firstName,
            String lastName,
            String email,
            String password,
            Agreement agreement)
    {

        Bundle b = new Bundle();
        b.putString(EXTRA_FIRST_NAME, firstName);
        b.putString(EXTRA_LAST_NAME, lastName);
        b.putString(EXTRA_EMAIL, email);
        b.putString(EXTRA_PASSWORD, password);
        b.putSerializable(EXTRA_AGREEMENT, agreement);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.signUp_request_message, this));

        new RegisterDeviceOperation(this)
        {
            @Override
            public void onRegistrySuccess()
            {
                // Every value is read inside the registration success callback, so no signup
                // request is built unless that callback runs.
                final String email = getIntent().getStringExtra(EXTRA_EMAIL);
                final String password = getIntent().getStringExtra(EXTRA_PASSWORD);
                Signup signupRequest = new Signup();

                signupRequest.setFirstName(getIntent().getStringExtra(EXTRA_FIRST_NAME));
                signupRequest.setLastName(getIntent().getStringExtra(EXTRA_LAST_NAME));
                signupRequest.setEmail(email);
                signupRequest.setPassword(password);
                Agreement agreement = (Agreement) getIntent().getSerializableExtra(EXTRA_AGREEMENT);
                AgreementRequest agreementRequest = new AgreementRequest();

                // A missing agreement still yields an empty AgreementRequest on the signup, so the
                // request never carries a null agreement.
                if (agreement != null)
                {
                    agreementRequest.setCommercialDataPP(agreement.getCommercialDataPP());
                    agreementRequest.setNecessaryDataPP(agreement.getNecessaryDataPP());
                    agreementRequest.setPrivacyPolicyPP(agreement.getPrivacyPolicyPP());
                    agreementRequest.setTermsAndConditions(agreement.getTermsAndConditions());
                    agreementRequest.setUsefulDataPP(agreement.getUsefulDataPP());
                    agreementRequest.setShareDataPP(agreement.getShareDataPP());
                }
                signupRequest.setAgreement(agreementRequest);


                // The credentials are staged before the call and cleared again in the error
                // consumer, so they stay set only after a successful signup.
                final Settings settings = getSettings();
                settings.setBiometricUsernameUpdate(email);
                settings.setBiometricPasswordUpdate(password);

                signupDisposable = JWServicesFactory.INSTANCE.getAuthenticationService()
                        .signup(signupRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UserResponse>()
                        {
                            @Override
                            public void accept(UserResponse userApiResponse) throws Exception
                            {
                                // The response item is wrapped in a User and saved before
                                // branching, so both paths below work with the stored user.
                                User user = new User(userApiResponse.item);
                                settings.setUser(user, EmailVerificationActivity.this);

                                if (user.isEmailVerified())
                                {
                                    emailAlreadyVerified(user);
                                }
                                else
                                {
                                    setupUIToRetryEmailVerification(user.getEmail());
                                }
                            }
                        }, new Consumer<Throwable>()
                        {
                            @Override
                            public void accept(Throwable throwable) throws Exception
                            {
                                settings.setBiometricUsernameUpdate(null);
                                settings.setBiometricPasswordUpdate(null);

                                // Server errors pass their error code and message on to onError
                                // and then getErrorMessage; any other throwable falls back to the
                                // no-argument onError.
                                if(throwable instanceof ResponseException)
                                {
                                    ResponseException jwapiResponseException = (ResponseException)throwable;
                                    EmailVerificationActivity.this.onError(jwapiResponseException.getJwErrorCode(),jwapiResponseException.getJwErrorMessage());
                                }
                                else
                                    EmailVerificationActivity.this.onError();
                            }
                        });
            }

            @Override
            public void onRegistryError()
            {
                // When device registration fails, no signup request is sent at all.
                EmailVerificationActivity.this.onError();
            }
        };
    }

    @Override
    protected boolean simulateLoading()
    {
        return false;
    }

    @Override
    public void onDestroy()
    {
        // Disposing stops the callbacks from touching the settings or the UI of a destroyed
        // activity.
        if (signupDisposable != null)
        {
            signupDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getErrorMessage(ErrorCode code)
    {
        // A null code gives null. The two sign-up codes map to localized text, and any other code
        // is shown as its own toString text.
        if(code==null) return null;
        switch (code)
        {
            case JW_USER_ALREADY_EXISTS:
                return JWLocalizer.get(R.string.error_signUp_userAlreadyExists_message, this);
            case JW_INVALID_CREDENTIALS:
                return JWLocalizer.get(R.string.error_signUp_invalidCredentials_message, this);
            default:
                return code.toString();
        }
    }

    @Override
    protected void onError(ErrorCode code, String message)
    {
        // The user is already registered: close and hand the error code back to the caller
        if (code == ErrorCode.JW_USER_ALREADY_EXISTS)
        {
            onCloseAfterError(code);
        }
        else
        {
            super.onError(code, message);
        }
    }

    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<User, ErrorCode>
    {

        public Manager(Activity activity)
        {
            // Launches EmailVerificationActivity under the LOGIN_REQUEST code and turns its result
            // Intent into a User or an ErrorCode.
            super(activity, EmailVerificationActivity.class, ActivityForResultRequestCode.LOGIN_REQUEST);
        }

        @Override
        public User parseDataForResult(Intent data)
        {
            // Reads the User stored under the key "user"; a missing Intent or a missing extra
            // yields null.
            if (data == null) return null;

            Serializable user = data.getSerializableExtra("user");
            if (user == null) return null;

            return (User) user;
        }

        @Override
        public ErrorCode parseDataForError(Intent data)
        {
            String stringError = data.getStringExtra("error_code");

            // Empty or absent text means there is no error code.
            if (TextUtils.isEmpty(stringError))
                return null;

            try
            {
                // A name written by onCloseAfterError comes back as the same constant, so
                // "JW_USER_ALREADY_EXISTS" gives ErrorCode.JW_USER_ALREADY_EXISTS; a name matching
                // no constant makes valueOf throw, which is logged and turned into null.
                return ErrorCode.valueOf(stringError);
            }
            catch (Exception ex)
            {
                Timber.e(ex, "parseDataForError");
            }

            return null;
        }
    }

    @Override
    public void onCloseAfterError(ErrorCode errorCode)
    {
        Intent data = new Intent();
        // Stores the enum name so Manager.parseDataForError can rebuild it with valueOf; a null
        // code is stored as a null extra, which parses back to null.
        data.putExtra("error_code", errorCode == null ? null : errorCode.name());
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }
}
