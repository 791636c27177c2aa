/*
 * Builds the account settings screen: on every resume it refills a column of rows from the stored
 * user, the feature flags and the stored biometric state, and each row opens an edit screen, a
 * dialog or a loading flow. Two loading-activity managers are created once in onCreate and get
 * their results back through onActivityResult, which offers each result to them in turn before the
 * base class. The phone row starts the user request flow, whose success opens the lost-ticket
 * setup with the returned user. The logout row, after a confirmation dialog, starts the logout
 * flow, whose success clears local session state and returns to the login screen.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.TransientCardUtilsKt;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.loginsignup.BindGuestTransinetCardAlertProposerKt;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.Fingerprint;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.model.user.UserProfileKt;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.TermsConditionAgreementActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.SocialNetworkEngine;
import com.brivemex.sdk.api.common.ErrorCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AccountSettingsActivity extends JMSActivity {

    /**
     * Started by the phone row; on success its listener opens the lost-ticket setup with the user
     * the request returned.
     */
    private UserRequestActivity.Manager userRequestManager;
    /**
     * Started only from the confirm button of the logout dialog; on success its listener tears
     * down the local session.
     */
    private LogoutRequestActivity.Manager logoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_activity);
        // Both managers and their listeners are set up in onCreate, so they exist before any
        // result can arrive through onActivityResult.
        userRequestManager = new UserRequestActivity.Manager(this);
        userRequestManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>() {
            @Override
            public void onSuccess(User data) {
                // Hands the user returned by the request to the setup screen, along with
                // SettingsListFragment.class and the null and false arguments as shown.
                FirstSetupActivity.goToManageLostPass(AccountSettingsActivity.this, data, null, false, SettingsListFragment.class);
            }

            @Override
            public void onFailed(ErrorCode errorCode) {
                Timber.d("onFailed: ");
            }
        });
        this.logoutManager = new LogoutRequestActivity.Manager(this);
        logoutManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, ErrorCode>() {
            @Override
            public void onSuccess(Void data) {
                // Logout teardown runs in this order: the settings are soft-reset, the
                // synchronizer is cleared, social network sessions are logged out, the
                // invalid-authentication broadcast is sent, and then this screen is closed and
                // replaced by login.
                getSettings().softReset(getApplicationContext());
                JWSynchronizer.getInstance();
                JWSynchronizer.clear();
                SocialNetworkEngine.INSTANCE.logoutAll();
                // Broadcasts the invalid-authentication action so that receivers registered for it
                // learn that the session has ended.
                sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));
                finish();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
            }

            @Override
            public void onFailed(ErrorCode errorCode) {
                Timber.d("onFailed: ");
            }
        });
    }

    @Override
    protected void onResume() {
        // The rows are rebuilt on every resume, not once in onCreate, so changes made in the child
        // screens (name, address, email, biometrics) show up when the user comes back.
        super.onResume();
        setupToolbar();
        setToolbarTransparent(true);
        hideToolBarShadow();
        setTitle(null);
        JMSTextView textView = findViewById(R.id.name_text_view);
        textView.setText(getSettings().getUser().getFirstName() + " " + getSettings().getUser().getLastName());

        // Loads the stored user's profile picture into the avatar view through UserProfileKt.
        SimpleDraweeView simpleDraweeView = findViewById(R.id.avatar_image);
        UserProfileKt.getProfilePicture(getSettings().getUser(), getApplicationContext(), simpleDraweeView);
        // Each row setter reads the current user from settings and fills or hides its own row.
        // Rows hidden by a feature flag get no click listener.
        setUsernameRow(findViewById(R.id.username_row));
        setEmailRow(findViewById(R.id.email_row));
        setAddressRow(findViewById(R.id.address_row));
        setPhoneNumberRow(findViewById(R.id.telephone_row));
        setPaymentHistoryRow(findViewById(R.id.payment_history_row));
        setCreditCardsRow(findViewById(R.id.credit_cards_row));
        setBlueBadgeRow(findViewById(R.id.blue_badge_row));
        setBlueBadgeHistoryRow(findViewById(R.id.blue_badge_history_row));
        setSubscriptionManage(findViewById(R.id.subscription_managment_row));
        setBindGuestTransientCardsRow(findViewById(R.id.bind_guest_transient_cards_row));
        setBindReceiptMailConfiguration(findViewById(R.id.bind_receipt_mail_configuration));
        setChangePasswordRow(findViewById(R.id.password_row));
        setSessionsRow(findViewById(R.id.sessions_row));
        setDeleteReactivateAccountRow(findViewById(R.id.delete_reactivate_row));
        setTermsAgreementsRow(findViewById(R.id.terms_agreement_row));
        setDeleteBiometricsRow(findViewById(R.id.delete_biometrics));
        setLogoutRow(findViewById(R.id.logout_row));
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back explicitly reopens MainSettingsActivity and finishes this screen, so back always
        // lands on the main settings list whatever screen was below in the stack.
        super.onBackPressed();
        startActivity(new Intent(this, MainSettingsActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_settings, menu);
        MenuItem menuItem = menu.findItem(R.id.change_name_menu_item);
        menuItem.setTitle(JWLocalizer.get(R.string.user_settings_changeName, this));
        // The click opens the edit screen with the name-and-surname form. Returning false means
        // the click is not marked as consumed, so normal menu handling still runs.
        menuItem.setOnMenuItemClickListener(item -> {
            Intent i = new Intent(AccountSettingsActivity.this, EditUserActivity.class);
            i.putExtra("extra_form_type", EditUserFragment.EditForm.NAME_AND_SURNAME);
            startActivity(i);
            return false;
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fills a row's title and summary views. A null summary sets the summary view to GONE, so the
     * row shows only the title. A non-null summary sets the view back to VISIBLE, because rows are
     * refilled on each resume and may have been hidden before.
     */
    private void setGenericRow(View view, String title, String summary) {
        TextView textViewTitle = (TextView) view.findViewById(R.id.title);
        textViewTitle.setText(title);

        TextView textViewSummary = (TextView) view.findViewById(R.id.summary);
        if (summary == null) {
            textViewSummary.setVisibility(View.GONE);
        } else {
            textViewSummary.setText(summary);
            textViewSummary.setVisibility(View.VISIBLE);
        }
    }

    private void setPhoneNumberRow(View row) {
        // When the transient feature is off, the row is hidden and gets no click listener.
        if (!AvailableFeaturesChecker.INSTANCE.isTransientEnabled()) {
            row.setVisibility(View.GONE);
            return;
        }

        String phoneNumber = getSettings().getUser().getPhoneNumber();
        // With a stored phone number, the number is the title and the phone label is the summary.
        // Without one, the row shows the lost-ticket title and description instead. Both cases
        // start the same request flow when clicked.
        if (phoneNumber != null) {
            setGenericRow(row, phoneNumber,
                    JWLocalizer.get(R.string.user_settings_phoneNumber, AccountSettingsActivity.this));
        } else {
            setGenericRow(row, JWLocalizer.get(R.string.settings_manageLostTicket,
                    AccountSettingsActivity.this),
                    JWLocalizer.get(R.string.settings_manageLostTicket_description,
                            AccountSettingsActivity.this));
        }
        row.setOnClickListener(v -> {
            // The result comes back through onActivityResult and then reaches the listener set in
            // onCreate.
            userRequestManager.startForResult(null);
        });
    }

    private void setAddressRow(View row) {

        User user = getSettings().getUser();
        String address = user.getAddress();
        String city = user.getCity();
        String zipCode = user.getZipCode();
        String country = user.getCountry();

        // The address line is shown only when all four fields are non-null. For example, address
        // "A 1", city "B", zip "123" and country "xy" give "A 1 B 123 (XY)". If any field is null,
        // the row shows only the setup-address prompt.
        boolean isUserWithCompleteAddress = address != null && city != null && zipCode != null && country != null;

        if (isUserWithCompleteAddress) {
            setGenericRow(row, address + " " + city + " " + zipCode + " (" + country.toUpperCase() + ")",
                    JWLocalizer.get(R.string.user_settings_address, AccountSettingsActivity.this));
        } else {
            setGenericRow(row, JWLocalizer.get(R.string.user_settings_setupAddress, AccountSettingsActivity.this), null);
        }

        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, EditUserActivity.class);
            i.putExtra("extra_form_type", EditUserFragment.EditForm.ADDRESS);
            startActivity(i);
        });
    }

    private void setUsernameRow(View row) {
        setGenericRow(row, getSettings().getUser().getUsername(),
                JWLocalizer.get(R.string.user_settings_username, AccountSettingsActivity.this));
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, EditUserActivity.class);
            i.putExtra("extra_form_type", EditUserFragment.EditForm.USERNAME);
            startActivity(i);
        });
    }

    private void setChangePasswordRow(View row) {
        setGenericRow(row, JWLocalizer.get(R.string.user_settings_changePassword, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, EditUserActivity.class);
            i.putExtra("extra_form_type", EditUserFragment.EditForm.PASSWORD);
            startActivity(i);
        });
    }

    private void setBindGuestTransientCardsRow(View row) {
        if (!AvailableFeaturesChecker.INSTANCE.isGuestModeEnabled()) {
            row.setVisibility(View.GONE);
            return;
        }

        setGenericRow(row, JWLocalizer.get(R.string.user_settings_bindGuestTransientCards, AccountSettingsActivity.this), null);
        // The user is read again when the row is clicked, not when it is filled, so the null check
        // guards the click-time value.
        row.setOnClickListener(v -> {
            User user = getSettings().getUser();
            if (user == null) {
                Timber.w("user cannot be null");
                return;
            }

            showPopupForBindGuestUsableTransientCards(user, DAOFactoryProxy.INSTANCE.getParkingDAO(getApplicationContext()),
                    DAOFactoryProxy.INSTANCE.getTransientCardDAO(getApplicationContext()));
        });
    }

    private void setBindReceiptMailConfiguration(View row) {
        setGenericRow(row, JWLocalizer.get(R.string.user_settings_receiptMailConfiguration, AccountSettingsActivity.this), null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AccountSettingsActivity.this, ReceiptMailConfigurationActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Loads the guest transient cards that can be bound, working from the two DAOs on the io
     * scheduler. The list is passed, on the main thread, to the alert proposer, which asks whether
     * to bind them to this user. Errors are only logged.
     */
    private void showPopupForBindGuestUsableTransientCards(User user,
                                                           DBParkingDao dbParkingDao,
                                                           DBTransientCardDao dbTransientCardDao) {
        TransientCardUtilsKt.getBindableGuestTransientCards(dbTransientCardDao, dbParkingDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transientCardsInfo -> BindGuestTransinetCardAlertProposerKt.askToBindGuestTransientCardsTo(transientCardsInfo, AccountSettingsActivity.this, user, dbTransientCardDao, dbParkingDao),
                        err -> {
                            Timber.e(err, "error fetching the guest transient cards");
                        });
    }

    private void setEmailRow(View row) {
        setGenericRow(row, getSettings().getUser().getEmail(),
                JWLocalizer.get(R.string.user_settings_emails, AccountSettingsActivity.this));
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, EditUserEmailActivity.class);
            startActivity(i);
        });
    }

    private void setSessionsRow(View row) {
        setGenericRow(row, JWLocalizer.get(R.string.user_settings_sessions, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, SessionsActivity.class);
            startActivity(i);
        });
    }

    private void setPaymentHistoryRow(View row) {
        setGenericRow(row, JWLocalizer.get(R.string.user_settings_paymentsHistory, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, PaymentsHistoryActivity.class);
            startActivity(i);
        });
    }

    private void setCreditCardsRow(View row) {
        setGenericRow(row, JWLocalizer.get(R.string.user_creditCards_title, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            CreditCardsActivity.Companion.start(AccountSettingsActivity.this, AccountSettingsActivity.class.getName());
        });
    }
    private void setSubscriptionManage(View view) {
        setGenericRow(view, JWLocalizer.get(R.string.user_subscriptions_title, AccountSettingsActivity.this), null);
        view.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, RecurringManagementActivity.class);
            startActivity(i);
        });
    }

    private void setDeleteReactivateAccountRow(View view) {
        Settings settings = Settings.get(view.getContext());
        // willBeDeleted is a boxed Boolean, so null counts as false. The row offers reactivation
        // only when the flag is true and offers deletion otherwise. Both cases open the same
        // screen.
        Boolean willBeDeleted = settings.getUser().getWillBeDeleted();
        if (willBeDeleted != null && willBeDeleted) {
            setGenericRow(view, JWLocalizer.get(R.string.settings_reactivate_account, AccountSettingsActivity.this), null);
        } else {
            setGenericRow(view, JWLocalizer.get(R.string.settings_delete_account, AccountSettingsActivity.this), null);
        }
        view.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, DeleteReactivateAccountActivity.class);
            startActivity(i);
        });
    }

    private void setDeleteBiometricsRow(View view) {
        // Below Android M this method leaves the row as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The row is shown only when fingerprint is available and a biometric username is
            // stored. Otherwise it is hidden and gets no listener.
            if (!Fingerprint.INSTANCE.checkFingerPrintAvaiable(this) || getSettings().getBiometricUsername() == null) {
                view.setVisibility(View.GONE);
            } else {
                setGenericRow(view, JWLocalizer.get(R.string.settings_disable_touchID_title, AccountSettingsActivity.this), null);
                view.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AccountSettingsActivity.this);
                    builder.setMessage(JWLocalizer.get(R.string.settings_disable_touchID_message, AccountSettingsActivity.this));
                    builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, AccountSettingsActivity.this), (dialogInterface, i) -> {
                        // Confirming hides the row at once and clears both stored biometric
                        // credentials. Because the username becomes null, the next resume keeps
                        // the row hidden.
                        view.setVisibility(View.GONE);
                        getSettings().setBiometricUsername(null);
                        getSettings().setBiometricPassword(null);
                    });
                    builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, AccountSettingsActivity.this), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    builder.show();
                });
            }
        }
    }

    private void setLogoutRow(View view) {
        setGenericRow(view,JWLocalizer.get(R.string.settings_logout, AccountSettingsActivity.this), null);
        view.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(AccountSettingsActivity.this);
            builder.setMessage(JWLocalizer.get(R.string.settings_dialog_launchFirstSetup_message, AccountSettingsActivity.this));
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, AccountSettingsActivity.this), (dialogInterface, i) -> {
                // Logout starts only after this confirmation. Its outcome arrives through
                // onActivityResult and the listener registered in onCreate.
                logoutManager.startForResult(null);
            });
            builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, AccountSettingsActivity.this), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            builder.show();
        });
    }

    private void setTermsAgreementsRow(View view) {
        setGenericRow(view,JWLocalizer.get(R.string.settings_termsAgreement, AccountSettingsActivity.this), null);
        view.setOnClickListener(v -> {
            TermsConditionAgreementActivity.Companion.start(AccountSettingsActivity.this, false, getClass());
        });
    }
    private void setBlueBadgeRow(View row) {
        if (!AvailableFeaturesChecker.INSTANCE.isBlueBadgeEnabled()) {
            row.setVisibility(View.GONE);
            return;
        }
        setGenericRow(row, JWLocalizer.get(R.string.settings_blueBadge, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, BlueBadgeActivity.class);
            startActivity(i);
        });
    }

    private void setBlueBadgeHistoryRow(View row) {

        // The history row needs both the app-wide blue badge feature and the user's own blue badge
        // flag.
        if(!AvailableFeaturesChecker.INSTANCE.isBlueBadgeEnabled() || !getSettings().getUser().isBlueBadgeEnabled()){
            row.setVisibility(View.GONE);
            return;
        }

        // Set back to VISIBLE because an earlier resume may have hidden this row when a flag was
        // off.
        row.setVisibility(View.VISIBLE);
        setGenericRow(row, JWLocalizer.get(R.string.settings_blueBadgeHistory, AccountSettingsActivity.this), null);
        row.setOnClickListener(v -> {
            Intent i = new Intent(AccountSettingsActivity.this, BlueBadgeHistoryActivity.class);
            startActivity(i);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each manager returns true only for a result it handles. Results are offered to the user
        // request manager first, then to the logout manager, and only unclaimed results reach the
        // base class.
        if (userRequestManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (logoutManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
