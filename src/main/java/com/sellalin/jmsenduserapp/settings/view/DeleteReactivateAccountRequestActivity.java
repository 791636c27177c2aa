/*
 * Runs a server call that either reactivates or deletes the stored user's account, showing a
 * loading screen meanwhile and reporting the outcome to the caller as an activity result. onCreate
 * reads the password extra and the stored user's will-be-deleted flag: a true flag calls
 * reactivateAccount, while false or null calls deleteUser with false as its first argument. If
 * deletion is refused because bookings or recurring subscriptions exist,
 * setupUIToRetryDeleteAccount replaces the loader with a Cancel/Continue choice, and Continue
 * calls restoreUiLoader, then repeats deleteUser with true. The nested Manager launches this
 * screen and turns the returned error_code extra back into an ErrorCode.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DeleteReactivateAccountRequestActivity extends JMSLoadingActivity {

    /**
     * Password read from the pass_password extra in onCreate; kept in a field so the Continue
     * retry can send it again. The empty default is overwritten by getStringExtra, which yields
     * null when the extra is absent.
     */
    private String password = "";

    /**
     * Snapshot of the stored user's will-be-deleted flag, taken once in onCreate; null counts as
     * false, so it selects deletion.
     */
    private Boolean willBeDeleted = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        password = intent.getStringExtra("pass_password");
        willBeDeleted = Settings.get(this).getUser().getWillBeDeleted();
        // Null-safe check: only an explicit true picks the reactivation texts, and the same test
        // below picks the reactivation call.
        if (willBeDeleted != null && willBeDeleted) {
            loadingViewModel.setDescription(JWLocalizer.get(R.string.settings_reactivate_account_loading_message, this));
        } else {
            loadingViewModel.setDescription(JWLocalizer.get(R.string.settings_delete_account_loading_message, this));
        }
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        loadingViewModel.notifyChange();

        if (willBeDeleted != null && willBeDeleted) {
            // Network work runs on the io scheduler and both callbacks run on the main thread, so
            // they may touch views and finish the activity.
            JWServicesFactory.INSTANCE.getUserService().reactivateAccount(password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
                @Override
                public void accept(Response response) throws Exception {
                    // Success returns RESULT_OK with no data Intent; Manager.parseDataForResult
                    // returns null for this screen in any case.
                    setResult(Activity.RESULT_OK);
                    DeleteReactivateAccountRequestActivity.this.finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    // A server error shows the exception's own message; any other throwable falls
                    // back to the localized reactivation error text.
                    if (e instanceof ResponseException) {
                        onError(null, e.getMessage());
                    } else {
                        onError(null, JWLocalizer.get(R.string.settings_reactivate_account_error_message, DeleteReactivateAccountRequestActivity.this));
                    }
                }
            });
        } else {
            // The first delete attempt passes false; only the retry in setupUIToRetryDeleteAccount
            // passes true, after the user has seen why deletion was refused.
            JWServicesFactory.INSTANCE.getUserService().deleteUser(false, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
                @Override
                public void accept(Response response) throws Exception {
                    setResult(Activity.RESULT_OK);
                    DeleteReactivateAccountRequestActivity.this.finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    if (e instanceof ResponseException) {
                        ErrorCode jwErrorCode = ((ResponseException) e).getJwErrorCode();

                        // Only the three booking/subscription codes offer a retry; every other
                        // code, ACTIVE_TICKET_EXIST included, goes to onError with the code and no
                        // message.
                        switch (jwErrorCode) {
                            case BOOKING_TICKETS_AND_RECURRING_SUBSCRIPTION_EXIST:
                            case BOOKING_TICKETS_EXIST:
                            case RECURRING_SUBSCRIPTION_EXIST:
                                setupUIToRetryDeleteAccount(jwErrorCode);
                                break;
                            default:
                                onError(jwErrorCode, null);
                        }
                    } else {
                        onError(null, null);
                    }
                }
            });
        }

    }

    /**
     * Turns the loading screen into a decision screen: hides the close button and loader, shows
     * the failure image and the reason from getErrorMessage, then rewires buttonOk as Cancel and
     * buttonResend as Continue.
     */
    protected void setupUIToRetryDeleteAccount(ErrorCode errorCode) {
        loadingViewModel.setIsCloseButtonVisible(false);
        this.loaderView.setVisibility(View.GONE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        setupImageResult(false);
        imageViewResult.setVisibility(View.VISIBLE);
        loadingViewModel.setMessage(null);
        loadingViewModel.setDescription(getErrorMessage(errorCode));

        buttonOk.setVisibility(View.VISIBLE);
        buttonOk.setText(JWLocalizer.get(R.string.generic_cancel, this));
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_CANCELED without a data Intent, unlike onCloseAfterError,
                // which attaches error_code.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        buttonResend.setVisibility(View.VISIBLE);
        buttonResend.setText(JWLocalizer.get(R.string.generic_continue, DeleteReactivateAccountRequestActivity.this));
        buttonResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader comes back first so the user sees progress, then the Handler created
                // on the main thread runs the second deleteUser call 500 ms later.
                restoreUiLoader();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry passes true; there is no further retry, so any failure here
                        // goes straight to onError, with the code when the server sent one.
                        JWServicesFactory.INSTANCE.getUserService().deleteUser(true, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                if (e instanceof ResponseException) {
                                    ErrorCode jwErrorCode = ((ResponseException) e).getJwErrorCode();
                                    onError(jwErrorCode, null);
                                } else {
                                    onError(null, null);
                                }
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    /**
     * Undoes setupUIToRetryDeleteAccount: hides both buttons and the result image, shows the
     * loader again and restores the delete loading texts. It is reached only from the delete path,
     * which is why the description is always the delete one.
     */
    protected void restoreUiLoader() {
        this.buttonResend.setVisibility(View.GONE);
        this.buttonOk.setVisibility(View.GONE);
        this.imageViewResult.setVisibility(View.GONE);
        this.loaderView.setVisibility(View.VISIBLE);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.settings_delete_account_loading_message, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        loadingViewModel.notifyChange();
    }

    /**
     * Maps deletion refusal codes to specific localized texts, and any other code to the generic
     * delete error. Example: RECURRING_SUBSCRIPTION_EXIST gives the recurring-subscription text
     * shown above the Cancel/Continue buttons.
     */
    @Override
    protected String getErrorMessage(ErrorCode errorCode) {
        String description;
        switch (errorCode) {
            case BOOKING_TICKETS_EXIST:
                description = JWLocalizer.get(R.string.settings_delete_account_bookingTicketsExist_message, this);
                break;
            case RECURRING_SUBSCRIPTION_EXIST:
                description = JWLocalizer.get(R.string.settings_delete_account_recurringSubscriptionExist_message, this);
                break;
            case BOOKING_TICKETS_AND_RECURRING_SUBSCRIPTION_EXIST:
                description = JWLocalizer.get(R.string.settings_delete_account_bookingTicketsAndRecurringSubscriptionExist_message, this);
                break;
            case ACTIVE_TICKET_EXIST:
                description = JWLocalizer.get(R.string.settings_delete_account_activeTicketExist_message, this);
                break;
            default:
                description = JWLocalizer.get(R.string.settings_delete_account_error_message, this);
                break;
        }
        return description;
    }

    /**
     * Returns RESULT_CANCELED with error_code set to the enum constant's name, or null when the
     * failure carried no code; Manager.parseDataForError reverses this with ErrorCode.valueOf.
     */
    @Override
    public void onCloseAfterError(ErrorCode errorCode) {
        Intent result = new Intent();
        result.putExtra("error_code", errorCode == null ? null : errorCode.name());
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    /**
     * Launches this screen under request code DELETE_ACCOUNT; success carries no data (Void) and
     * failure carries an ErrorCode.
     */
    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<Void, ErrorCode> {

        public Manager(Activity activity) {
            super(activity, DeleteReactivateAccountRequestActivity.class, ActivityForResultRequestCode.DELETE_ACCOUNT);
        }

        @Override
        public ErrorCode parseDataForError(Intent data) {
            final String errorCodeString = data.getStringExtra("error_code");

            // A missing or empty extra means no code. A name matching no ErrorCode constant makes
            // valueOf throw, and that is also mapped to null.
            if (TextUtils.isEmpty(errorCodeString))
                return null;
            try {
                return ErrorCode.valueOf(errorCodeString);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Void parseDataForResult(Intent data) {
            return null;
        }
    }
}
