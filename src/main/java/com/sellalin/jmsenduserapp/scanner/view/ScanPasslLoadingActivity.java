/*
 * Turns either a scanned barcode plus a parking id, or a ticket already stored on the device, into
 * a ticket shown on a loading screen, then offers to turn on pay-with-JP and possibly autopayment.
 * On the scan path it fetches the parking, builds a new unsynchronized transient card and creates
 * it through PassesSynchronizer. Both paths then fetch the user's credit cards to learn whether a
 * default card exists. setLayoutPaymentWithJP stores a PayWithJPCase chosen from that flag and the
 * autopayment setting, and the enable button's payWithJP success handler branches on it, sometimes
 * chaining a setAutoPayment call. Every request is added to one CompositeDisposable that onDestroy
 * clears.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotActivity;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketStatus;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanPasslLoadingActivity extends JMSLoadingActivity {

    /**
     * Keys for the launching intent; the scan path also reads a literal "parking_id" extra that
     * has no constant here.
     */
    public static final String EXTRA_CODE_CONTENT = "CODE_CONTENT";
    public static final String EXTRA_FROM_TICKET_DETAIL = "EXTRA_FROM_TICKET_DETAIL";
    public static final String EXTRA_JW_TICKET_ID = "EXTRA_JW_TICKET_ID";

    /**
     * Loaded from the local DAO on the detail path, or replaced by the server-created card on the
     * scan path; read later for its pay-with-JP flag and JW ticket id.
     */
    private TransientCard newTicket;
    private boolean fromTicketDetail;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set only in setLayoutPaymentWithJP when one of its three conditions matches; while it stays
     * null, the payWithJP success handler treats it as ENABLE_PAY_WITH_JP.
     */
    private PayWithJPCase caseOfScan;
    private String codeContent;
    /**
     * Only ever flips to true, in callApiGetCreditCards; it stays false when the card request
     * fails.
     */
    private boolean hasDefaultCreditCard = false;
    /**
     * Snapshot of the user's autopayment setting taken in onCreate; enabling autopayment later
     * updates the stored user but not this field.
     */
    private boolean autoPilotEnable = false;


    /**
     * Launches this activity for result with the SCAN_PASS request code; both parse methods return
     * null, so a caller learns only whether it ended in success or error.
     */
    public static class Manager extends JMSLoadingActivity.JMSLoadingDialogFragmentManager<Void, Void> {

        public Manager(Activity context) {
            super(context, ScanPasslLoadingActivity.class, ActivityForResultRequestCode.SCAN_PASS);
        }

        @Override
        public Void parseDataForResult(Intent data) {
            return null;
        }

        @Override
        public Void parseDataForError(Intent data) {
            return null;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingViewModel.setDescription(JWLocalizer.get(R.string.scanPass_import_loader_message, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));

        codeContent = null;
        // Each extra is read only when present; a missing one leaves null or false, which the
        // check below routes to the error screen.
        if (getIntent().hasExtra(EXTRA_CODE_CONTENT)) {
            codeContent = getIntent().getExtras().getString(EXTRA_CODE_CONTENT);
        }
        String parkingJwId = null;
        if (getIntent().hasExtra("parking_id")) {
            parkingJwId = getIntent().getExtras().getString("parking_id");
        }
        if (getIntent().hasExtra(EXTRA_FROM_TICKET_DETAIL)) {
            fromTicketDetail = getIntent().getBooleanExtra(EXTRA_FROM_TICKET_DETAIL, false);
        }
        if (getIntent().hasExtra(EXTRA_JW_TICKET_ID)) {
            String identifier = getIntent().getStringExtra(EXTRA_JW_TICKET_ID);
            // A DAOException is only printed, leaving newTicket null so the detail path falls into
            // the error branch below.
            try {
                newTicket = TransientCardMapperKt.toTransientCard(
                        DAOFactory.getInstance()
                                .getTransientCardDAO(this)
                                .get(identifier, DBTransientCardDao.DBTransientCardIdType.JW),
                        DAOFactory.getInstance().getParkingDAO(this));
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        autoPilotEnable = getSettings().getUser().isAutoPaymentEnabled();

        // The scan path needs both the code and the parking id, while the detail path needs
        // only the stored ticket; any other combination goes straight to the error screen.
        if (fromTicketDetail ? newTicket != null : (codeContent != null && parkingJwId != null)) {
            if (!fromTicketDetail) {
                // The parking is fetched on the io thread and handled on the main thread; any
                // failure shows the generic error, because onErrorPrimary receives no code and no
                // text.
                compositeDisposable.add(JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromJWId(parkingJwId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onParkingUpdated(ParkingMapperKt.toParking(response.item, this)),
                                (Throwable throwable) -> onErrorPrimary(null, null)));
            } else {
                // The detail path clears the import description because the ticket already exists
                // and nothing is being imported.
                loadingViewModel.setDescription(null);
                callApiGetCreditCards();
            }
        } else {
            onErrorPrimary(null, null);
        }
    }

    /**
     * Uses the scanned code as both identifier and reference, copies installation code and
     * qualifier from the fetched parking, stamps the current date and marks the card
     * NOT_SYNCHRONIZED. The card returned by PassesSynchronizer, not the locally built one,
     * becomes newTicket, so later calls use its JW ticket id.
     */
    private void onParkingUpdated(Parking parking) {
        TransientCard newTransientCard = new TransientCard.Builder()
                .setIdentifier(codeContent)
                .setReference(codeContent)
                .setMediaType(TransientCard.MediaType.BARCODE)
                .setParking(parking)
                .setParkingInstallationCode(parking.getInstallationCode())
                .setParkingQualifier(parking.getQualifier())
                .setTicketStatus(new TicketStatus.Builder()
                        .setCreationDate(new JMSDate())
                        .build())
                .setSyncStatus(TransientCard.SyncStatus.NOT_SYNCHRONIZED)
                .build();
        PassesSynchronizer.INSTANCE.createTransientCard(newTransientCard, new PassesSynchronizer.OnCreateTransientCardCallback() {
            @Override
            public void onCreated(TransientCard createdTransientCard) {
                newTicket = createdTransientCard;
                callApiGetCreditCards();
            }

            @Override
            public void onCreationFailed(Throwable throwable) {
                // Only a ResponseException carrying JW_TRANSIENT_CARD_NOT_FOUND gets the not-found
                // message; every other failure gets the generic creation error.
                if (throwable instanceof ResponseException &&
                        ((ResponseException) throwable).getJwErrorCode() == ErrorCode.JW_TRANSIENT_CARD_NOT_FOUND) {
                    onErrorPrimary(null,
                            JWLocalizer.get(R.string.import_loader_createTicket_error_ticketNotFound, ScanPasslLoadingActivity.this));
                } else {
                    onErrorPrimary(null,
                            JWLocalizer.get(R.string.import_loader_createTicket_error, ScanPasslLoadingActivity.this));
                }
            }
        });
    }

    /**
     * Success and failure both end in setLayoutPaymentWithJP, so a failed card request still
     * reaches the offer, just as if no default card existed. The last observeOn puts both
     * callbacks on the main thread.
     */
    public void callApiGetCreditCards() {
        compositeDisposable.add(JWServicesFactory.INSTANCE
                .getUserService()
                .getCreditCards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                                    List<CreditCardDTO> tmpList = new ArrayList<>();
                                    tmpList.addAll(Arrays.asList(response.items));
                                    for (CreditCardDTO item : tmpList) {
                                        // getDefault is a nullable Boolean, so it is null-checked
                                        // before unboxing; for cards flagged [false, null, true]
                                        // the loop sets the flag at the third and stops.
                                        if (item.getDefault() != null && item.getDefault()) {
                                            hasDefaultCreditCard = true;
                                            break;
                                        }
                                    }
                                    setLayoutPaymentWithJP();
                                },
                        (Throwable throwable) -> setLayoutPaymentWithJP()));
    }

    /**
     * True only on the detail path when the stored ticket already has pay-with-JP; onCreate
     * reaches this path only with newTicket loaded, and the scan path always returns false.
     */
    private boolean isDisablePayWithJP() {
        return fromTicketDetail && newTicket.isPayWithJP();
    }

    /**
     * With the manual pay-with-JP feature on, the case comes from three inputs; for example
     * autopayment off, a default card, and pay-with-JP not yet set gives
     * ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT. Autopayment on without a default card, or pay-with-JP
     * already set, matches no branch, so caseOfScan stays null and the description is left as it
     * was.
     */
    public void setLayoutPaymentWithJP() {
        if (AvailableFeaturesChecker.INSTANCE.isManualPayWithJP()) {
            if (autoPilotEnable && hasDefaultCreditCard && !isDisablePayWithJP()) {
                loadingViewModel.setDescription(
                        JWLocalizer.get(R.string.import_loader_description_enablePayWithJP, ScanPasslLoadingActivity.this));
                caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP;
            } else if (!autoPilotEnable && hasDefaultCreditCard && !isDisablePayWithJP()) {
                loadingViewModel.setDescription(
                        JWLocalizer.get(R.string.import_loader_description_enablePayWithJPAndAutopayment, ScanPasslLoadingActivity.this));
                caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT;
            } else if (!autoPilotEnable && !hasDefaultCreditCard && !isDisablePayWithJP()) {
                loadingViewModel.setDescription(
                        JWLocalizer.get(R.string.import_loader_description_enablePayWithJPAndAskAutopayment,
                                ScanPasslLoadingActivity.this));
                caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND;
            }
            // The offer screen and both buttons are set up whichever branch matched, including
            // when none did.
            onSuccessEnablePayWithJP(true);
            // Enabling shows the loader again before the request, so its result replaces the offer
            // screen.
            buttonEnablePayWithJP.setOnClickListener(view -> {
                simulateLoader();
                loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, view.getContext()));
                callApiForEnableJPPayment();
            });

            // Skip asks for the active passes to be refetched and closes as a success without
            // enabling anything.
            skip.setOnClickListener(view -> {
                sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));
                onCloseAfterSuccess();
                finish();
            });
            skip.setText(skip.getText().toString().toUpperCase());
        } else {
            // With the feature off there is no offer: passes are refetched and a success screen is
            // shown, with the near-payment icon tinted in the primary color when the ticket
            // already reports pay-with-JP.
            sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));
            if (newTicket.isPayWithJP()) {
                onSuccess();
                imageViewResult.setVisibility(View.VISIBLE);
                imageViewResult.setBackgroundResource(R.drawable.digital_ticketing_near_payment_area);
                imageViewResult.getDrawable()
                        .setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
                loadingViewModel.setDescription(JWLocalizer.get(R.string.import_loader_message_successRetriveAndPayWithJPEnable,
                        ScanPasslLoadingActivity.this));
            } else {
                onSuccessPrimary();
                loadingViewModel.setDescription(JWLocalizer.get(R.string.scanPass_import_loader_success, ScanPasslLoadingActivity.this));
            }
        }
    }

    /**
     * Does nothing when newTicket is null; otherwise requests pay-with-JP for its JW ticket id and
     * then finishes according to caseOfScan.
     */
    public void callApiForEnableJPPayment() {
        if (null != newTicket) {

            loadingViewModel.setDescription(
                    JWLocalizer.get(R.string.import_loader_message_enablingOptions, ScanPasslLoadingActivity.this));
            compositeDisposable.add(JWServicesFactory.Parking.INSTANCE
                    .getTicketService()
                    .payWithJP(newTicket.getJwTicketId(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                switch (caseOfScan != null ? caseOfScan : PayWithJPCase.ENABLE_PAY_WITH_JP) {
                                    case ENABLE_PAY_WITH_JP:
                                        onSuccessPrimary();
                                        loadingViewModel.setIsVisibleDescription(true);
                                        loadingViewModel.setDescription(JWLocalizer.get(R.string.import_loader_requestSuccess_payWithJP,
                                                ScanPasslLoadingActivity.this));
                                        sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));
                                        break;
                                    case ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT:
                                        // This case shows no success here;
                                        // callApiForEnableAutoPilot shows success or its own error
                                        // after a second request, by which time pay-with-JP is
                                        // already on.
                                        callApiForEnableAutoPilot();
                                        break;
                                    case ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND:
                                        // The success button opens the autopilot setup screen,
                                        // passing this class, then refetches passes and closes
                                        // this screen.
                                        onSuccessWithClickListener(view -> {
                                            AutopilotActivity.Companion.start(this, ScanPasslLoadingActivity.class);
                                            sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));
                                            onCloseAfterSuccess();
                                            finish();
                                        });
                                        loadingViewModel.setDescription(JWLocalizer.get(R.string.import_loader_requestSuccess_payWithJP,
                                                ScanPasslLoadingActivity.this));
                                        break;
                                }
                                // Runs after any of the cases above; only the detail path writes
                                // the new flag back to the stored ticket, since that is where its
                                // ticket was loaded from.
                                if (fromTicketDetail) {
                                    newTicket.setPayWithJP(true);
                                    DAOFactory.getInstance()
                                            .getTransientCardDAO(this)
                                            .insertOrUpdate(TransientCardMapperKt.toDBTransientCard(newTicket));
                                }
                            },
                            (Throwable throwable) -> {
                                onErrorPrimary(null,
                                        JWLocalizer.get(R.string.import_loader_enablePayWithJP_error, ScanPasslLoadingActivity.this));
                            }));
        }
    }

    /**
     * Turns on autopayment for the user; on success shows the combined success text, refetches
     * passes and updates the locally stored user.
     */
    public void callApiForEnableAutoPilot() {
        compositeDisposable.add(JWServicesFactory.INSTANCE
                .getUserService()
                .setAutoPayment(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            onSuccessPrimary();
                            loadingViewModel.setIsVisibleDescription(true);
                            loadingViewModel.setDescription(JWLocalizer.get(R.string.import_loader_requestSuccess_payWithJPWithAutopayment,
                                    ScanPasslLoadingActivity.this));
                            sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));

                            // The stored user gets the new flag so other screens see autopayment
                            // as on without fetching it again; setUser is called even when getUser
                            // returned null.
                            User user = getSettings().getUser();
                            if (user != null) {
                                user.setAutoPaymentEnabled(true);
                            }
                            getSettings().setUser(user, this);
                        },
                        (Throwable throwable) -> {
                            onErrorPrimary(null,
                                    JWLocalizer.get(R.string.import_loader_enableAutopayment_error, ScanPasslLoadingActivity.this));
                        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks cannot touch the views of a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts the detail path without waiting for a result; no code or parking id is passed, so
     * with fromDetail false onCreate goes straight to the error screen.
     */
    public static void start(Context context, String identifier, boolean fromDetail) {
        Intent intent = new Intent(context, ScanPasslLoadingActivity.class);
        intent.putExtra(EXTRA_JW_TICKET_ID, identifier);
        intent.putExtra(EXTRA_FROM_TICKET_DETAIL, fromDetail);
        context.startActivity(intent);
    }

    /**
     * Hides the offer container and loader, shows the OK button and a primary-tinted result icon.
     * The text from getErrorMessage takes precedence, then the given error, then the generic
     * message; every call here passes a null code. OK closes through onCloseAfterError and
     * finishes.
     */
    protected void onErrorPrimary(ErrorCode errorCode, String error) {
        buttonOk.setText(JWLocalizer.get(R.string.generic_ok, this));
        buttonOk.setVisibility(View.VISIBLE);
        containerEnablePayWithJp.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
        setupImageResult(false);
        imageViewResult.setVisibility(View.VISIBLE);
        imageViewResult.getDrawable()
                .setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        String errorMessage = getErrorMessage(errorCode);
        if (!TextUtils.isEmpty(errorMessage)) {
            error = errorMessage;
        }
        if (TextUtils.isEmpty(error)) {
            error = JWLocalizer.get(R.string.error_generic_message, this);
        }

        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_error, this));
        loadingViewModel.setDescription(error);
        buttonOk.setOnClickListener(view -> {
            onCloseAfterError(null);
            finish();
        });
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }


    @Override
    protected boolean simulateLoading() {
        return false;
    }

    /**
     * Chosen in setLayoutPaymentWithJP and read by the payWithJP success handler: the first value
     * only enables pay-with-JP, the second also enables autopayment, the third ends on a screen
     * that links to autopilot setup.
     */
    public enum PayWithJPCase {
        ENABLE_PAY_WITH_JP,
        ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT,
        ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND;
    }


}
