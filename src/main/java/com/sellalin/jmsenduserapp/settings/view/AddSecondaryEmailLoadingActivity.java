/*
 * Runs the add-secondary-email request for the address passed in the launching intent and shows
 * its outcome on the shared loading screen. The request runs on the RxJava io scheduler and its
 * result comes back on the Android main thread. On success, the list of other emails returned by
 * the server replaces the one on the cached user, and the success text names the address. On
 * failure, the error is mapped to a message. The subscription is kept so onDestroy can dispose of
 * it, and Manager starts the screen for a result that carries no data.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.user.response.OtherEmailsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddSecondaryEmailLoadingActivity extends JMSLoadingActivity {

    /**
     * Intent extra key for the address to add. If the extra is missing, onCreate goes straight to
     * the error state and sends no request.
     */
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";

    /**
     * Set only when a request is started, so it stays null on the missing-extra path. onDestroy
     * checks for null before disposing.
     */
    private Disposable addEmailDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These waiting texts stay on screen until the success branch replaces them.
        loadingViewModel.setDescription(JWLocalizer.get(R.string.user_settings_emails_addSecondary_message_progress, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));

        if (getIntent().hasExtra(EXTRA_EMAIL)) {
            String email = getIntent().getExtras().getString(EXTRA_EMAIL);
            addEmailDisposable = JWServicesFactory.INSTANCE
                    .getUserService()
                    .addSecondaryEmail(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<OtherEmailsResponse>() {
                                @Override
                                public void accept(OtherEmailsResponse response) throws Exception {
                                    // Stores the server's full list on the cached user, so
                                    // settings show the new address without fetching the user
                                    // again.
                                    getSettings().getUser().setOtherEmails(response.item.getOtherEmails());
                                    AddSecondaryEmailLoadingActivity.this.onSuccess();
                                    // The added address is passed as a format argument to the
                                    // success string. The message line is blanked right after.
                                    loadingViewModel.setDescription(JWLocalizer.get(R.string.user_settings_emails_addSecondary_message_success, AddSecondaryEmailLoadingActivity.this, email));
                                    loadingViewModel.setMessage("");
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    if(e instanceof ResponseException){
                                        ResponseException rException = (ResponseException)e;
                                        // An already-used address gets a local message under the
                                        // same error code. Any other response error passes on the
                                        // server's own code and message.
                                        if(rException.getJwErrorCode() == ErrorCode.JW_EMAIL_ALREADY_USED){
                                            onError(ErrorCode.JW_EMAIL_ALREADY_USED, JWLocalizer.get(R.string.user_settings_emails_addSecondary_message_error_alreadyUsed, AddSecondaryEmailLoadingActivity.this));
                                        }else{
                                            onError(rException.getJwErrorCode(), rException.getJwErrorMessage());
                                        }
                                    }else{
                                        // Failures that are not a ResponseException, such as
                                        // transport errors, fall back to the generic error.
                                        onError();
                                    }
                                }
                            }
                    );
        }else{
            onError();
        }
    }

    @Override
    protected void onDestroy() {
        if (addEmailDisposable != null) {
            addEmailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }

    /**
     * Starts this activity for a result under the ADD_SECONDARY_EMAIL request code. Both parse
     * methods return null because neither success nor error carries a payload.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<Void,Void> {
        public Manager(Activity activity) {
            super(activity, AddSecondaryEmailLoadingActivity.class, ActivityForResultRequestCode.ADD_SECONDARY_EMAIL);
        }
        @Override public Void parseDataForResult(Intent data) { return null; }
        @Override public Void parseDataForError(Intent data) { return null; }
    }
}
