/*
 * Forwards the pass-by negotiation callbacks (an exit negotiator) from the BLE parking library to
 * DigitalTicketingViewModel and updates its status, texts, sounds and retrier. Success shows
 * localized texts, beeps and confirms disposal through confirmDisposedByApp. A failure with
 * ALARM_TICKET asks checkDisposedByApp to inspect the title. onFinished invalidates caches and
 * syncs the title right away, then maps the transaction result to a status and texts, logs a
 * tracker operation and finalizes. The payment-related exit callbacks are left empty.
 */
package com.sellalin.jmsenduserapp.digitalticketing.viewmodel;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWExitNegotiatorListener;

class JPPassByNegotiatorListener implements JWExitNegotiatorListener {

    private DigitalTicketingViewModel digitalTicketingViewModel;

    JPPassByNegotiatorListener(DigitalTicketingViewModel digitalTicketingViewModel) {
        this.digitalTicketingViewModel = digitalTicketingViewModel;
    }

    @Override
    public void onRetried(int try_number) {
        // Only the description changes, and the try number is shown one higher, so try_number 0
        // displays 1.
        digitalTicketingViewModel.notifyStatusUpdate(digitalTicketingViewModel.status, digitalTicketingViewModel.message, DigitalTicketingButton.Action.START_PROCESSING,
                JWLocalizer.get(R.string.digitalTicketing_description_passBy_verifyTitle_retry, digitalTicketingViewModel.context, try_number + 1));
    }

    /**
     * The four empty callbacks below are payment-stage events of the exit listener interface, and
     * pass-by ignores them.
     */
    @Override
    public void onSent(Title title) {

    }

    @Override
    public void onPaymentStatusChanged(Title title, boolean is_paid) {

    }

    @Override
    public void onAmountCalculated(Title title) {

    }

    @Override
    public void onPaymentAccepted(Title title) {

    }

    @Override
    public void onSucceed(Title title) {
        // The previous status is kept for notifyStatusUpdate before SUCCESSFULLY_PROCESSED is
        // written.
        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;

        digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESSFULLY_PROCESSED;

        // Unlike the entry listener, both texts are resolved to strings here and passed to the
        // string form of notifyStatusUpdate.
        String titleMessage = JWLocalizer.get(R.string.digitalTicketing_description_passBy_verifyTitle_success_message, digitalTicketingViewModel.context);
        String descriptionMessage = JWLocalizer.get(R.string.digitalTicketing_description_passBy_verifyTitle_success, digitalTicketingViewModel.context);

        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, titleMessage, DigitalTicketingButton.Action.START_PROCESSING, descriptionMessage);

        digitalTicketingViewModel.playBeep();

        // Disposal is confirmed only after the UI update and beep.
        digitalTicketingViewModel.confirmDisposedByApp(digitalTicketingViewModel.peripheral, title);
    }

    @Override
    public void onFailed(Title title, TitleResult reason) {
        // The error sound always plays, but a disposal check follows only for
        // TitleResult.ALARM_TICKET.
        digitalTicketingViewModel.playBoop();
        if (reason == TitleResult.ALARM_TICKET)
            digitalTicketingViewModel.checkDisposedByApp(digitalTicketingViewModel.peripheral, title);
    }

    @Override
    public void onFinished(Title title, TitleResult requestDateResult, TransactionResult finalResult) {
        JMSUtils.invalidatePassesRepositoriesCaches(digitalTicketingViewModel.context);
        // Sync starts with no completion callback, before the status is decided; compare the entry
        // listener, which syncs after finalizing.
        PassesSynchronizer.INSTANCE.synchronizeWithJW(title, null);

        digitalTicketingViewModel.isWaitingFinalizing = true;
        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;

        int messageResId, descriptionResId;

        // Any result other than SUCCESS, including null, is treated as an error.
        if (finalResult == TransactionResult.SUCCESS) {
            digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESS;

            DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_ON_SUCCESSFULLY_PASS_BY)
                            .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                            .setPeripheral(digitalTicketingViewModel.peripheral)
                            .setTitle(title)
                            .build());
            messageResId = R.string.generic_success;
            descriptionResId = R.string.digitalTicketing_description_passBy_success;
            digitalTicketingViewModel.playBeep();
        } else {
            digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.ERROR;
            // ROLLED_BACK becomes CANCELED and uses the exit wording, not the pass-by wording.
            if (finalResult == TransactionResult.ROLLED_BACK) {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.CANCELED;
                messageResId = R.string.digitalTicketing_message_error_movedBack;
                descriptionResId = R.string.digitalTicketing_description_exit_error_movedBack;
            } else if (requestDateResult != null && finalResult == TransactionResult.TITLE_FAILURE) {
                messageResId = BPTitleDateResultExtKt.getMessageResIdForExit(requestDateResult);
                descriptionResId = BPTitleDateResultExtKt.getDescriptionResIdForExit(requestDateResult);

                // Texts and status come from the exit variants of the helpers, not the entry ones.
                digitalTicketingViewModel.status = BPTitleDateResultExtKt.getStatusForExit(requestDateResult);
            } else {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SOFT_ERROR;
                messageResId = R.string.digitalTicketing_message_error_genericSoftError;
                descriptionResId = R.string.digitalTicketing_description_exit_error_generic;
            }

            // The error sound plays only when there is no title result, and it plays before
            // tracking here.
            if (requestDateResult == null)
                digitalTicketingViewModel.playBoop();

            // A CANCELED status from any branch, including getStatusForExit, selects the canceled
            // pass-by action.
            TrackerAction action = (digitalTicketingViewModel.status == DigitalTicketingViewModel.Status.CANCELED) ?
                    TrackerAction.DIGITAL_TICKETING_ON_CANCELED_PASS_BY :
                    TrackerAction.DIGITAL_TICKETING_ON_FAILED_PASS_BY;
            DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    new DigitalOperation.Builder(action)
                            .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                            .setPeripheral(digitalTicketingViewModel.peripheral)
                            .setTitle(title)
                            .setTitleDataResult(requestDateResult)
                            .setTransactionResult(finalResult)
                            .build());
        }
        // Every path reaches this update with the status captured at the start of onFinished.
        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, messageResId, DigitalTicketingButton.Action.START_PROCESSING, descriptionResId);

        digitalTicketingViewModel.sleepAndFinalizeTransaction();

        // Cleared last, after finalization has been requested.
        digitalTicketingViewModel.passByNegotiatorRetrier = null;
    }
}
