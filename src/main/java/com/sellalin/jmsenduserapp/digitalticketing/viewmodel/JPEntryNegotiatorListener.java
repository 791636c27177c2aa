/*
 * Forwards the entry negotiation callbacks from the BLE parking library to
 * DigitalTicketingViewModel. It writes the view model's status, isWaitingFinalizing flag and
 * retrier field directly, and asks the view model to redraw, play sounds and finalize. A retry
 * rewrites only the description. A success marks the title processed and hands it to
 * applyDisposeByApp, and a failure only plays the error sound. onFinished maps the transaction
 * result and the optional title result to a status and texts, logs a tracker operation, finalizes
 * the transaction and syncs passes.
 */
package com.sellalin.jmsenduserapp.digitalticketing.viewmodel;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.scanner.view.ScanPasslLoadingActivity;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWEntryNegotiatorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class JPEntryNegotiatorListener implements JWEntryNegotiatorListener {

    private DigitalTicketingViewModel digitalTicketingViewModel;

    JPEntryNegotiatorListener(DigitalTicketingViewModel digitalTicketingViewModel) {
        this.digitalTicketingViewModel = digitalTicketingViewModel;
    }

    @Override
    public void onRetried(int try_number) {
        // Keeps the current status and message and changes only the description. The reported try
        // number is shown one higher, so try_number 2 displays 3.
        digitalTicketingViewModel.notifyStatusUpdate(digitalTicketingViewModel.status, digitalTicketingViewModel.message, DigitalTicketingButton.Action.START_PROCESSING,
                JWLocalizer.get(R.string.digitalTicketing_description_entry_requestTitle_retry, digitalTicketingViewModel.context, try_number + 1));
    }

    @Override
    public void onSucceed(Title title) {
        // The status from before this callback is captured so notifyStatusUpdate gets it, while
        // the new status is already stored on the view model.
        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;

        digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESSFULLY_PROCESSED;

        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, R.string.digitalTicketing_description_entry_requestTitle_success_message, DigitalTicketingButton.Action.START_PROCESSING,
                R.string.digitalTicketing_description_entry_requestTitle_success);

        digitalTicketingViewModel.playBeep();

        // The title and the current peripheral reach applyDisposeByApp only after the success
        // texts are shown and the beep has played.
        digitalTicketingViewModel.applyDisposeByApp(digitalTicketingViewModel.peripheral, title);
    }

    @Override
    public void onFailed(Title title, TitleResult reason) {
        // Only the sound is played; status, texts and retrier are not touched here.
        digitalTicketingViewModel.playBoop();
    }

    @Override
    public void onFinished(Title title, TitleResult requestDateResult, TransactionResult finalResult) {
        // Pass repository caches are invalidated before any status work in this callback.
        JMSUtils.invalidatePassesRepositoriesCaches(digitalTicketingViewModel.context);

        digitalTicketingViewModel.isWaitingFinalizing = true;
        // Captured before any branch writes status, so notifyStatusUpdate at the end gets the
        // value this callback started with.
        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;

        int messageResId, descriptionResId;

        // Only TransactionResult.SUCCESS takes this branch; every other result, null included,
        // goes to the error branch.
        if (finalResult == TransactionResult.SUCCESS) {
            digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESS;
            messageResId = R.string.generic_success;
            descriptionResId = R.string.digitalTicketing_description_entry_success;

            DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_ON_SUCCESSFULLY_ENTRY)
                            .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                            .setPeripheral(digitalTicketingViewModel.peripheral)
                            .setTitle(title)
                            .build());

            digitalTicketingViewModel.playBeep();

        } else {
            digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.ERROR;
            // ROLLED_BACK ends as CANCELED whatever requestDateResult holds.
            if (finalResult == TransactionResult.ROLLED_BACK) {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.CANCELED;
                messageResId = R.string.digitalTicketing_message_error_movedBack;
                descriptionResId = R.string.digitalTicketing_description_entry_error_movedBack;
            } else if (requestDateResult != null && finalResult == TransactionResult.TITLE_FAILURE) {
                // Status and both texts come from the entry variants of the BPTitleDateResultExt
                // helpers.
                digitalTicketingViewModel.status = BPTitleDateResultExtKt.getStatusForEntry(requestDateResult);
                messageResId = BPTitleDateResultExtKt.getMessageResIdForEntry(requestDateResult);
                descriptionResId = BPTitleDateResultExtKt.getDescriptionResIdForEntry(requestDateResult);
            } else {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SOFT_ERROR;
                messageResId = R.string.digitalTicketing_message_error_genericSoftError;
                descriptionResId = R.string.digitalTicketing_description_entry_error_genericSoftError;
            }

            // The action follows the final status, so a CANCELED status returned by
            // getStatusForEntry is also tracked as a canceled entry.
            TrackerAction action = (digitalTicketingViewModel.status == DigitalTicketingViewModel.Status.CANCELED) ?
                    TrackerAction.DIGITAL_TICKETING_ON_CANCELED_ENTRY :
                    TrackerAction.DIGITAL_TICKETING_ON_FAILED_ENTRY;
            DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    new DigitalOperation.Builder(action)
                            .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                            .setPeripheral(digitalTicketingViewModel.peripheral)
                            .setTitle(title)
                            .setTitleDataResult(requestDateResult)
                            .setTransactionResult(finalResult)
                            .build());
            // On the error path the error sound plays here only when no title result was given.
            if (requestDateResult == null)
                digitalTicketingViewModel.playBoop();
        }

        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, messageResId, DigitalTicketingButton.Action.START_PROCESSING, descriptionResId);

        // Finalization is requested before the pass sync below is started.
        digitalTicketingViewModel.sleepAndFinalizeTransaction();
        // Transient cards paid through the app open the pass loading screen once synchronized
        PassesSynchronizer.INSTANCE.synchronizeWithJW(title, new Function1<JPPass, Unit>() {
            @Override
            public Unit invoke(JPPass jpPass) {
                // Passes other than a TransientCard, and transient cards not paid through the app,
                // trigger nothing.
                if (jpPass instanceof TransientCard) {
                    TransientCard transientCard = (TransientCard) jpPass;
                    if (transientCard.isPayWithJP()) {
                        ScanPasslLoadingActivity.start(
                                digitalTicketingViewModel.context,
                                transientCard.getJwTicketId(),
                                true
                        );
                    }
                }
                // Null stands in for the Unit result, which nothing in this code reads.
                return null;
            }
        });

        // The retrier reference is cleared only after finalization and sync have been started.
        digitalTicketingViewModel.entryNegotiatorRetrier = null;
    }
}
