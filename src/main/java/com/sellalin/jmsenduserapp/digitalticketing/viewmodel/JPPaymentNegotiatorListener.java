/*
 * Forwards payment negotiation callbacks from the BLE parking library to
 * DigitalTicketingViewModel. There is no onFinished here, so onSucceed and onFailed each end the
 * transaction themselves. Each of them invalidates caches, syncs the title, hides the voucher and
 * abort buttons, sets isWaitingFinalizing, updates status and texts, logs a tracker operation,
 * plays a sound, finalizes and clears the payment retrier. Success also schedules local
 * notifications for the title and refreshes exchange rates.
 */
package com.sellalin.jmsenduserapp.digitalticketing.viewmodel;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.localnotification.LocalNotificator;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWPaymentNegotiatorListener;

class JPPaymentNegotiatorListener implements JWPaymentNegotiatorListener {

    private DigitalTicketingViewModel digitalTicketingViewModel;

    JPPaymentNegotiatorListener(DigitalTicketingViewModel digitalTicketingViewModel) {
        this.digitalTicketingViewModel = digitalTicketingViewModel;
    }

    @Override
    public void onRetried(int try_number) {
        // Only the description changes, showing the try number plus one, for example try_number 1
        // displays 2.
        digitalTicketingViewModel.notifyStatusUpdate(digitalTicketingViewModel.status, digitalTicketingViewModel.message, DigitalTicketingButton.Action.START_PROCESSING,
                JWLocalizer.get(R.string.digitalTicketing_description_pay_retry, digitalTicketingViewModel.context, try_number + 1));
    }

    @Override
    public void onSucceed(Title title) {
        // Caches are invalidated and the title synced before any UI or status change.
        JMSUtils.invalidatePassesRepositoriesCaches(digitalTicketingViewModel.context);
        PassesSynchronizer.INSTANCE.synchronizeWithJW(title, null);

        digitalTicketingViewModel.isWaitingFinalizing = true;

        // Both buttons are hidden as soon as the payment outcome is known, before the status
        // changes.
        digitalTicketingViewModel.listener.hideVoucherFabButton();
        digitalTicketingViewModel.hideAbortButton(digitalTicketingViewModel.peripheral);

        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;

        digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESS;

        DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_ON_SUCCESSFULLY_PAYMENT)
                        .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                        .setPeripheral(digitalTicketingViewModel.peripheral)
                        .setTitle(title)
                        .build());

        // Notifications are scheduled from the paid title, with a BPTitlePayload built from the
        // same title and the view model's DAO.
        LocalNotificator.INSTANCE.scheduleNotificationsFor(title, new BPTitlePayload(title), digitalTicketingViewModel.localNotificationDao, digitalTicketingViewModel.context);

        String message = JWLocalizer.get(R.string.generic_success, digitalTicketingViewModel.context);
        // The amount and currency from the title are formatted, then inserted as the argument of
        // the success description.
        String price = JMSUtils.formatPrice(title.getAmountValue(), title.getAmountCurrency()).toString();

        String description = JWLocalizer.get(R.string.digitalTicketing_description_pay_success, digitalTicketingViewModel.context, price);

        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, message, DigitalTicketingButton.Action.START_PROCESSING, description);

        digitalTicketingViewModel.playBeep();

        // Finalization comes after the UI update and beep and before the retrier is cleared.
        digitalTicketingViewModel.sleepAndFinalizeTransaction();

        digitalTicketingViewModel.paymentNegotiatorRetrier = null;

        // Exchange rates are updated last, after the transaction has been handed to finalization.
        digitalTicketingViewModel.updateExchangeRates(title);
    }

    @Override
    public void onFailed(Title title, TitleResult reason) {
        JMSUtils.invalidatePassesRepositoriesCaches(digitalTicketingViewModel.context);
        PassesSynchronizer.INSTANCE.synchronizeWithJW(title, null);

        digitalTicketingViewModel.listener.hideVoucherFabButton();
        digitalTicketingViewModel.hideAbortButton(digitalTicketingViewModel.peripheral);

        digitalTicketingViewModel.isWaitingFinalizing = true;

        DigitalTicketingViewModel.Status currentStatus = digitalTicketingViewModel.status;
        // ERROR remains the final status only when reason is null; otherwise the helper below
        // replaces it.
        digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.ERROR;

        int messageResId, descriptionResId;

        // A non-null reason selects texts and status from the payment-station helpers. A null
        // reason keeps ERROR with generic texts.
        if (reason != null) {
            messageResId = BPTitleDateResultExtKt.getMessageResIdForPaymentStation(reason);
            descriptionResId = BPTitleDateResultExtKt.getDescriptionResIdForPaymentStation(reason);
            digitalTicketingViewModel.status = BPTitleDateResultExtKt.getStatusForPaymentStation(reason);
            // As in pass-by, only ALARM_TICKET triggers a disposal check on the title.
            if (reason == TitleResult.ALARM_TICKET)
                digitalTicketingViewModel.checkDisposedByApp(digitalTicketingViewModel.peripheral, title);
        } else {
            messageResId = R.string.generic_error;
            descriptionResId = R.string.digitalTicketing_description_pay_error_generic;
        }

        // A CANCELED status returned by getStatusForPaymentStation switches to the canceled
        // payment action.
        TrackerAction action = (digitalTicketingViewModel.status == DigitalTicketingViewModel.Status.CANCELED) ?
                TrackerAction.DIGITAL_TICKETING_ON_CANCELED_PAYMENT :
                TrackerAction.DIGITAL_TICKETING_ON_FAILED_PAYMENT;
        DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                new DigitalOperation.Builder(action)
                        .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                        .setPeripheral(digitalTicketingViewModel.peripheral)
                        .setTitle(title)
                        .setTitleDataResult(reason)
                        .build());

        digitalTicketingViewModel.notifyStatusUpdate(currentStatus, messageResId, DigitalTicketingButton.Action.START_PROCESSING, descriptionResId);

        // Unlike the other listeners, the error sound here plays on every failure, whether or not
        // a reason is present.
        digitalTicketingViewModel.playBoop();

        digitalTicketingViewModel.sleepAndFinalizeTransaction();

        digitalTicketingViewModel.paymentNegotiatorRetrier = null;
    }
}
