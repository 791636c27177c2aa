/*
 * Logs the user out on the server behind a loading screen and reports to its caller through an
 * activity result. The Manager starts the activity with the logout request code and reads the
 * result back: nothing on success, and an ErrorCode from the "error_code" extra on failure.
 * onCreate sends the last registered push token with the logout call. After a successful response
 * it resets guest transient cards on an I/O thread, then finishes on the main thread. The activity
 * finishes with RESULT_OK whether the call succeeds or fails.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class LogoutRequestActivity extends JMSLoadingActivity {

    public static class Manager extends JMSLoadingDialogFragmentManager<Void, ErrorCode> {

        public Manager(Activity activity) {
            super(activity, LogoutRequestActivity.class, ActivityForResultRequestCode.LOGOUT_REQUEST);
        }

        @Override
        public Void parseDataForResult(Intent intent) {
            return null;
        }

        @Override
        public ErrorCode parseDataForError(Intent intent) {
            // An absent or empty extra, or a name that matches no ErrorCode constant, gives null
            // instead of throwing.
            String errorCodeStr = intent.getStringExtra("error_code");
            if(TextUtils.isEmpty(errorCodeStr)) {
                return null;
            }else{
                try{
                    return ErrorCode.valueOf(errorCodeStr);
                }catch(Exception e){
                    return null;
                }
            }
        }
    }

    /**
     * Holds the logout subscription so that onDestroy can clear it if the activity goes away
     * before the call completes.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.logout_request_message, this));

        // As the log line states, the logout call is used to unregister this push token.
        String fcmToken =  getSettings().getLastFCMRegisteredToken();
        Timber.d("Unregistering FirebaseInstanceID token on JW: " + fcmToken);
        compositeDisposable.add(JWServicesFactory.INSTANCE.getAuthenticationService().logout(fcmToken)
                .map(new io.reactivex.functions.Function<com.brivemex.sdk.api.common.Response, com.brivemex.sdk.api.common.Response>() {
                    @Override
                    public com.brivemex.sdk.api.common.Response apply(com.brivemex.sdk.api.common.Response response) throws Exception {

                        // This runs inside map, so only after a successful response and on the io
                        // scheduler; an error skips it.
                        DBTransientCardDao transientCardDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(LogoutRequestActivity.this);

                        for(DBTransientCard card : transientCardDao.getGuestTransient()){
                            // Guest cards marked NOT_USABLE become NOT_SYNCHRONIZED, and every
                            // guest card is written back whether or not it changed.
                            if(DBTransientCard.SyncStatus.NOT_USABLE.equals(card.getSyncStatus())){
                                card.setSyncStatus(DBTransientCard.SyncStatus.NOT_SYNCHRONIZED);
                            }

                            transientCardDao.insertOrUpdate(card);
                        }

                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<com.brivemex.sdk.api.common.Response, Throwable>() {
                    @Override
                    public void accept(com.brivemex.sdk.api.common.Response response, Throwable throwable) throws Exception {
                        // Errors are only logged: a failed logout still ends with RESULT_OK, so
                        // the caller sees the same result as for success.
                        if (throwable != null) {
                            Timber.e(throwable);
                        }

                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onCloseAfterError(ErrorCode errorCode) {
        Intent data = new Intent();
        // The constant's name is stored, and Manager.parseDataForError turns it back into the
        // ErrorCode. A null code stores a null extra, which parses back to null.
        data.putExtra("error_code",  errorCode == null ? null : errorCode.name());
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
