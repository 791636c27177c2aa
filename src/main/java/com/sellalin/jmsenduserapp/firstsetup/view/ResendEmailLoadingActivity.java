/*
 * Asks the authentication service to resend the verification email while a loading screen shows,
 * and maps the outcome to a ResendEmailResult. The call runs on the io scheduler and is observed
 * on the main thread. Success and the server's email-already-verified error both finish with
 * RESULT_OK, putting the result's enum name in the extras under the enum class name. Any other
 * failure goes to the base class onError. The nested Manager turns that extra back into a
 * ResendEmailResult for the caller.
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
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ResendEmailLoadingActivity extends JMSLoadingActivity {

    /**
     * These are the two outcomes a caller can receive with RESULT_OK. An address that is already
     * verified is a success case, not an error.
     */
    public static enum ResendEmailResult {OK, EMAIL_ALREADY_VERIFIED}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.loader_sending_verifyEmail, this));

        JWServicesFactory
                .INSTANCE
                .getAuthenticationService()
                .resendVerificationEmail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        Bundle bundle = new Bundle();
                        // The key is the enum's class name and the value is name() as a String,
                        // for example "OK". parseDataForResult reads it back with getString and
                        // valueOf, so the key and value format on both sides must match.
                        bundle.putSerializable(ResendEmailResult.class.getName(), ResendEmailResult.OK.name());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);

                        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseException) {
                            ResponseException e = (ResponseException) throwable;
                            ErrorCode errorCode = e.getJwErrorCode();

                            // An already verified address still ends the screen with RESULT_OK. It
                            // carries EMAIL_ALREADY_VERIFIED so the caller can tell this case
                            // apart from a fresh send.
                            if (errorCode == ErrorCode.JW_EMAIL_ALREADY_VERIFIED) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ResendEmailResult.class.getName(), ResendEmailResult.EMAIL_ALREADY_VERIFIED.name());
                                new Intent().putExtras(bundle);

                                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                                finish();
                            } else {
                                // Any other server code shows its message through onError, and
                                // throwables that are not server errors get the no-argument
                                // onError.
                                onError(errorCode, e.getJwErrorMessage());
                            }
                        } else {
                            onError();
                        }
                    }
                });
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }


    ///////////////////////////////////////////
    /////////////// INTENTS ///////////////////
    ///////////////////////////////////////////

    public static class Manager extends JMSLoadingDialogFragmentManager<ResendEmailResult, Void> {

        public Manager(Activity activity) {
            super(activity, ResendEmailLoadingActivity.class, ActivityForResultRequestCode.RESEND_EMAIL);
        }

        @Override
        public ResendEmailResult parseDataForResult(Intent intent) {
            // Expects the extra that onCreate set. valueOf throws IllegalArgumentException for a
            // name that is not a ResendEmailResult constant, and NullPointerException if the
            // string is absent.
            Bundle bundle = intent.getExtras();
            return ResendEmailResult.valueOf(bundle.getString(ResendEmailResult.class.getName()));
        }

        @Override
        public Void parseDataForError(Intent intent) {
            return null;
        }
    }
}
