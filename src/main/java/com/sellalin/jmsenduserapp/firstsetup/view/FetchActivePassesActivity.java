/*
 * Synchronizes the user's active passes from the backend behind a loading screen, then finishes
 * with RESULT_OK carrying the stored user. onCreate shows the loader and calls fetchActivePasses.
 * Both the success and the error callback switch to the UI thread, mark the passes as fetched at
 * login and run the guest-ticket binding prompt, whose onDone sets the result. Subscriptions
 * collect in a CompositeDisposable that is cleared on destroy, and closing the screen performs a
 * soft logout back to the login screen.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.loginsignup.AskBindGuestTicketsBeforeOperation;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.common.ErrorCode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class FetchActivePassesActivity extends JMSLoadingActivity {

    public static final String EXTRA_USER = "user";

    /**
     * Collects each active-passes subscription so that onDestroy can clear them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Builds the binding prompt with the user and the transient-card and parking DAOs. The result
     * is set only from onDone, so the activity stays open until that prompt finishes.
     */
    protected void askToBindGuestTicketsWithUserAccount(User user)
    {
        new AskBindGuestTicketsBeforeOperation(
                user,
                DAOFactoryProxy.INSTANCE.getTransientCardDAO(JMSApplication.getStaticInstance()),
                DAOFactoryProxy.INSTANCE.getParkingDAO(JMSApplication.getStaticInstance()),
                this )
        {
            @Override
            public void onDone()
            {
                Intent d = new Intent();
                d.putExtra(EXTRA_USER, user);

                setResult(Activity.RESULT_OK, d);
                finish();
            }
        };
    }

    /**
     * The work is posted with runOnUiThread so the settings update and the prompt run on the UI
     * thread, whichever thread invokes this callback.
     */
    private Function0<Unit> fetchPassesWithSuccess = new Function0<Unit>() {
        @Override
        public Unit invoke(){
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Settings settings = Settings.get(FetchActivePassesActivity.this);
                            settings.setUserHasFetchedActivePassesAtLogin(true);
                            askToBindGuestTicketsWithUserAccount(settings.getUser());
                        }
                    }
            );

            return Unit.INSTANCE;
        }
    };

    /**
     * The error is logged and then handled exactly like a success, so a failed sync does not stop
     * the flow.
     */
    private Function1<? super Throwable, Unit> fetchPassesWithError = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            Timber.d(throwable);

            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Regardless of a success/error, the active passes are flagged as fetched
                            Settings settings = Settings.get(FetchActivePassesActivity.this);
                            settings.setUserHasFetchedActivePassesAtLogin(true);

                            askToBindGuestTicketsWithUserAccount(settings.getUser());
                        }
                    }
            );

            return Unit.INSTANCE;
        }
    };

    /**
     * Replaces the loader with the failure image, a warning description and a visible close
     * button. The OK button becomes Retry, which restores the loader and starts a new fetch.
     */
    protected void setupUIToRetryToFetchActivePassesVerification() {
        loadingViewModel.setIsCloseButtonVisible(true);
        loaderView.setVisibility(View.GONE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        setupImageResult(false);
        imageViewResult.setVisibility(View.VISIBLE);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.signUp_fetchActivePass_warning, this));
        buttonOk.setVisibility(View.VISIBLE);
        buttonOk.setText(JWLocalizer.get(R.string.generic_retry, this));
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupUIAsLoader();
                fetchActivePasses();
            }
        });
    }

    protected void fetchActivePasses()
    {
        // The active passes are flagged as not updated from the backend before synchronization is
        // requested.
        Settings.get(getApplicationContext()).setAsNotUpdateFromBackend(SynchronizableObjectType.ACTIVE_PASSES);
        Disposable activePassesDisposable = null;
        // The synchronizer may return null, and then nothing is tracked; a non-null disposable is
        // added so onDestroy can clear it.
        if (
                (activePassesDisposable = ServerObjectsSynchronizer.INSTANCE.synchronizeActivePasses(
                        getApplicationContext(),
                        fetchPassesWithSuccess,
                        fetchPassesWithError,
                        true
                )) != null
                )
        {
            compositeDisposable.add(activePassesDisposable);
        }
    }

    @Override
    protected boolean simulateLoading()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.signUp_request_message, this));
        // The loader is set up before the fetch starts, so it is already showing when the request
        // begins.
        setupUIAsLoader();
        fetchActivePasses();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        compositeDisposable.clear();
        // The callback fields are dropped after the subscriptions are cleared, releasing the
        // activity's references to them.
        fetchPassesWithError = null;
        fetchPassesWithSuccess = null;
    }

    /**
     * Hides the close button, the result image and the OK button and shows the loader view, so the
     * user can neither close nor retry while a fetch runs.
     */
    protected void setupUIAsLoader()
    {
        loadingViewModel.setIsCloseButtonVisible(false);
        loaderView.setVisibility(View.VISIBLE);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        imageViewResult.setVisibility(View.GONE);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.generic_updatingData_message, this));
        buttonOk.setVisibility(View.GONE);
    }

    @Override
    public void onClosePressed()
    {
        // Do a soft logout here
        Settings.get(this).softReset(FetchActivePassesActivity.this);

        // After the soft reset, the login screen is started and this activity is finished.
        Intent intent = new Intent(this, LoginActivity.class);

        // This is a logout, so we dont want to return to other activities
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        startActivity(intent);
        finish();
    }

    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<User, ErrorCode>
    {
        public Manager(Activity activity)
        {
            // Ties this activity to FETCH_ACTIVE_PASSES; parseDataForResult reads the User that
            // onDone put under EXTRA_USER.
            super(activity, FetchActivePassesActivity.class, ActivityForResultRequestCode.FETCH_ACTIVE_PASSES);
        }

        @Override
        public User parseDataForResult(Intent data)
        {
            if(data==null) return null;

            Serializable user = data.getSerializableExtra(EXTRA_USER);
            if(user==null) return null;

            return (User) user;
        }

        @Override
        public ErrorCode parseDataForError(Intent data)
        {
            // Parses an "error_code" name: empty text gives null, and a name that matches no
            // ErrorCode constant makes valueOf throw, which is logged and mapped to null.
            String stringError = data.getStringExtra("error_code");

            if(TextUtils.isEmpty(stringError))
                return null;

            try
            {
                return ErrorCode.valueOf(stringError);
            }
            catch (Exception ex)
            {
                Timber.e(ex,"parseDataForError");
            }

            return null;
        }
    }
}
