/*
 * Drives the parking exit-station screen from the callbacks of a BLE exit negotiation. It reacts
 * to a title being sent, payment status changes, amount calculations, retries, success, failure
 * and the final transaction result by updating the view model's status, texts, sounds and pay
 * button. Three mutable fields are shared across these callbacks, and onRetried and onFinished
 * reset them, so they hold state for one attempt only. Payment runs one of two ways: when the
 * peripheral supports a raw data channel it signals the view model's exitNegotiatorRetrier, and
 * otherwise it calls the ticket service on the io scheduler and handles the result on the main
 * thread. The public onMobilePaymentCompleted and onMobilePaymentFailed methods feed a payment
 * outcome back into the negotiation.
 */
package com.sellalin.jmsenduserapp.digitalticketing.viewmodel

import android.view.View

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker
import com.sellalin.jmsenduserapp.bluepass.toPass
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.traking.Tracker
import com.sellalin.jmsenduserapp.traking.TrackerAction
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer
import com.sellalin.jmsenduserapp.utils.Settings
import com.sellalin.jmsenduserapp.utils.localnotification.LocalNotificator
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.TicketServiceDao
import com.brivemex.sdk.ble.common.device.JWBleDevice
import com.brivemex.sdk.ble.parking.negotiaton.business.Title
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWExitNegotiatorListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every UI change and all negotiation state (peripheral, retrier, status, listener) go through the
 * single view model passed in.
 */
class JPExitNegotiatorListener(private val digitalTicketingViewModel: DigitalTicketingViewModel) : JWExitNegotiatorListener {

    /**
     * Read lazily on first use, so the view model's settings need only be available by the first
     * callback that touches them.
     */
    private val settings: Settings by lazy {
        digitalTicketingViewModel.settings
    }
    private val ticketService: TicketServiceDao = JWServicesFactory.Parking.ticketService

    /**
     * Set just before automatic payment fires, so one attempt never auto-pays twice; cleared again
     * by onRetried and onFinished.
     */
    private var alreadyStartedAutomatically = false
    /**
     * Counts onAmountCalculated calls in the current attempt. Auto-payment and an enabled pay
     * button both require exactly 1, so a second recalculation turns both off until the next
     * reset.
     */
    private var amountRecalculationsCount = 0
    /**
     * Recomputed in onPaymentStatusChanged and cleared by onRetried and onFinished.
     */
    private var paymentEnabled = false

    /**
     * Acts only when mobile payment at exit is enabled and the peripheral is an EXIT or
     * PAYMENT_STATION_AND_EXIT device; all other cases return without effect.
     */
    override fun onSent(title: Title) {
        if (!AvailableFeaturesChecker.mobilePaymentAtExitStation) return
        val peripheral = digitalTicketingViewModel.peripheral ?: return
        if (peripheral.deviceType != JWBleDevice.DeviceType.EXIT && peripheral.deviceType != JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT) return
        try {
            title.toPass()?.let { pass ->

                if (pass is TransientCard) {
                    // The pay button is bound to this card before any amount is known, so a tap is
                    // already handled even while the button is still disabled.
                    setupPayButtonOnClickListener(pass)

                    // With a raw data channel, no cost request is made here, and the button stays
                    // bound as set above.
                    if (digitalTicketingViewModel.peripheral?.isRawDataChannelSupported == true) return

                    // The cost query needs both a ticket id and a logged-in user; without either,
                    // nothing further happens for this title.
                    if (pass.jwTicketId != null
                        && settings.user != null) {
                        ticketService.getTransientCardCost(pass.jwTicketId)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ costResponse ->
                                    onPaymentStatusChanged(title, true)
                                    // onPaymentStatusChanged runs first so paymentEnabled is set
                                    // before onAmountCalculated checks it, and the amount is
                                    // written onto the title because onAmountCalculated reads it
                                    // from there.
                                    title.amountValue = costResponse.item.value
                                    title.amountCurrency = costResponse.item.currency
                                    onAmountCalculated(title)
                                }, {
                                    // ignore
                                })
                    }
                }
            }

        }
        catch (e: Exception) { }
    }

    override fun onPaymentStatusChanged(title: Title, enabled: Boolean) {
        try {
            title.toPass()?.let { pass ->
                if (pass is TransientCard) {
                    // All four conditions must hold. For example, enabled true but no logged-in
                    // user gives false, which disables the button and blocks auto-payment.
                    paymentEnabled = enabled && settings.user != null && pass.jwTicketId != null
                            && !pass.isPayWithJP
                    // If no amount has been calculated yet, the counter is still 0, so this only
                    // leaves the button disabled and starts nothing.
                    loadPayButton(title)
                }
            }

        }
        catch (e: Exception) { }
    }

    override fun onAmountCalculated(title: Title) {
        // Incremented before loadPayButton, so the first calculation of an attempt is seen there
        // as count 1.
        amountRecalculationsCount++

        val amount = title.amountValue!!
        val currency = title.amountCurrency

        showPayButton(amount, currency)

        loadPayButton(title)
    }

    /**
     * Refreshes the pay button and, on the first amount calculation, may start automatic payment.
     * Exceptions from the title conversion are swallowed.
     */
    private fun loadPayButton(title: Title) {
        try {
            title.toPass()?.let { pass ->
                if (pass is TransientCard) {
                    updatePayButtonEnabled(title)
                    // Automatism
                    settings.user?.let { user ->
                        if (paymentEnabled && amountRecalculationsCount == 1
                            && !alreadyStartedAutomatically
                            && user.isAutoPaymentEnabled
                            && !pass.isPayWithJP
                        ) {
                            // Example: with payment enabled, auto-payment on for the user and the
                            // first calculation done (count 1), payment starts once. A second
                            // calculation has count 2 and is skipped.
                            alreadyStartedAutomatically = true
                            triggerMobilePayment(pass, false)
                        }
                    }
                }
            }

        }
        catch (e: Exception) { }
    }

    /**
     * Passes true as fromByteReceived, so triggerMobilePayment skips the raw-channel signal and
     * calls the ticket service directly.
     */
    override fun onPaymentAccepted(title: Title) {
        try {
            digitalTicketingViewModel.listener?.showLoader(false)
            title.toPass()?.let { pass ->
                if (pass is TransientCard) {
                    triggerMobilePayment(pass, true)
                }
            }
        }
        catch (e: Exception) { }
    }

    /**
     * Resets the per-attempt state and hides payment controls before showing the retry text. The
     * attempt is shown plus one, so attempt 2 appears as 3.
     */
    override fun onRetried(attempt: Int) {
        amountRecalculationsCount = 0
        paymentEnabled = false
        alreadyStartedAutomatically = false
        digitalTicketingViewModel.listener?.showLoader(false)
        digitalTicketingViewModel.listener.hideVoucherFabButton()
        digitalTicketingViewModel.hideAbortButton(digitalTicketingViewModel.peripheral)
        hidePayButton()
        val message = JWLocalizer.get(R.string.digitalTicketing_description_exit_verifyTitle_retry,
            digitalTicketingViewModel.context, attempt + 1)
        // Keeps the current status and message and only swaps the description for the retry text.
        digitalTicketingViewModel.notifyStatusUpdate(digitalTicketingViewModel.status,
            digitalTicketingViewModel.message, DigitalTicketingButton.Action.START_PROCESSING, message)
    }

    /**
     * Marks the title as accepted by the station. The transaction outcome itself is still reported
     * later through onFinished.
     */
    override fun onSucceed(title: Title) {
        digitalTicketingViewModel.listener?.showLoader(false)
        digitalTicketingViewModel.listener.hideVoucherFabButton()
        digitalTicketingViewModel.hideAbortButton(digitalTicketingViewModel.peripheral)
        hidePayButton()

        // The previous status is captured before it is overwritten, because notifyStatusUpdate
        // receives the old status.
        val oldStatus = digitalTicketingViewModel.status
        digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESSFULLY_PROCESSED

        val message = JWLocalizer.get(
            R.string.digitalTicketing_description_exit_verifyTitle_success_message,
            digitalTicketingViewModel.context)
        // A positive amount on a PAYMENT_STATION_AND_EXIT device schedules local notifications and
        // shows the formatted amount. Any other case, such as amount 0 or a plain EXIT device,
        // uses the generic success text.
        var description = if (title.amountValue != null && title.amountValue > 0) {
            digitalTicketingViewModel.let {
                if (it.peripheral?.deviceType == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT) {
                    LocalNotificator.scheduleNotificationsFor(title, BPTitlePayload(title),
                        it.localNotificationDao, it.context)
                    val formattedAmount = JMSUtils.formatPrice(title.amountValue,
                        title.amountCurrency).toString()
                    JWLocalizer.get(R.string.digitalTicketing_description_payAtExit_verifyTitle_success,
                        it.context, formattedAmount)
                } else {
                    JWLocalizer.get(R.string.digitalTicketing_description_exit_verifyTitle_success, it.context)
                }
            }
        } else {
            JWLocalizer.get(R.string.digitalTicketing_description_exit_verifyTitle_success, digitalTicketingViewModel.context)
        }
        digitalTicketingViewModel.notifyStatusUpdate(oldStatus, message, DigitalTicketingButton.Action.START_PROCESSING, description)

        digitalTicketingViewModel.playBeep()
        // Plays the beep first, then confirms disposal to the view model and updates exchange
        // rates from the title.
        digitalTicketingViewModel.confirmDisposedByApp(digitalTicketingViewModel.peripheral, title)
        digitalTicketingViewModel.updateExchangeRates(title)
    }

    /**
     * The title may be null here, as when onMobilePaymentFailed calls it. Only ALARM_TICKET leads
     * to the disposal check.
     */
    override fun onFailed(title: Title?, result: TitleResult) {
        digitalTicketingViewModel.listener?.showLoader(false)
        digitalTicketingViewModel.listener.hideVoucherFabButton()
        digitalTicketingViewModel.hideAbortButton(digitalTicketingViewModel.peripheral)
        hidePayButton()
        digitalTicketingViewModel.playBoop()
        if (result == TitleResult.ALARM_TICKET) {
            digitalTicketingViewModel.checkDisposedByApp(digitalTicketingViewModel.peripheral, title)
        }
    }

    /**
     * Ends the attempt: resets per-attempt state, invalidates pass caches, syncs the title and
     * sets isWaitingFinalizing before mapping the outcome.
     */
    override fun onFinished(title: Title, result: TitleResult?, transactionResult: TransactionResult) {
        amountRecalculationsCount = 0
        paymentEnabled = false
        alreadyStartedAutomatically = false
        JMSUtils.invalidatePassesRepositoriesCaches(digitalTicketingViewModel.context)
        PassesSynchronizer.synchronizeWithJW(title, null)
        digitalTicketingViewModel.isWaitingFinalizing = true

        val oldStatus = digitalTicketingViewModel.status
        val messageResId: Int
        val descriptionResId: Int
        // SUCCESS maps to SUCCESS, ROLLED_BACK to CANCELED, TITLE_FAILURE with a result to that
        // result's own exit texts and status, and anything else to SOFT_ERROR.
        when(transactionResult) {
            TransactionResult.SUCCESS -> {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SUCCESS
                if(AvailableFeaturesChecker.askForAppRaring) { // show rating dialog if exit is ok
                    // Only on a successful exit, and only when the app-rating feature is on.
                    ReviewAppProposer.showReviewDialogIfPossibleWithin30seconds(digitalTicketingViewModel.context)
                }

                // tracking
                DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_ON_SUCCESSFULLY_EXIT)
                        .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                        .setPeripheral(digitalTicketingViewModel.peripheral).setTitle(title).build())

                messageResId = R.string.generic_success
                descriptionResId = R.string.digitalTicketing_description_exit_success
                // Notifications scheduled in onSucceed for this title are removed once the exit
                // has completed successfully.
                LocalNotificator.deleteNotificationsFor(title, digitalTicketingViewModel.localNotificationDao,
                    digitalTicketingViewModel.context)
                digitalTicketingViewModel.playBeep()
            }
            else -> {
                digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.ERROR

                if (transactionResult == TransactionResult.ROLLED_BACK) {
                    digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.CANCELED
                    messageResId = R.string.digitalTicketing_message_error_movedBack
                    descriptionResId = R.string.digitalTicketing_description_exit_error_movedBack
                } else if (result != null && transactionResult == TransactionResult.TITLE_FAILURE) {
                    messageResId = result.getMessageResIdForExit()
                    descriptionResId = result.getDescriptionResIdForExit()
                    digitalTicketingViewModel.status = result.getStatusForExit()
                } else {
                    digitalTicketingViewModel.status = DigitalTicketingViewModel.Status.SOFT_ERROR
                    messageResId = R.string.digitalTicketing_message_error_genericSoftError
                    descriptionResId = R.string.digitalTicketing_description_exit_error_generic
                }

                // tracking
                val trackerAction = if (digitalTicketingViewModel.status == DigitalTicketingViewModel.Status.CANCELED) {
                    TrackerAction.DIGITAL_TICKETING_ON_CANCELED_EXIT
                } else {
                    TrackerAction.DIGITAL_TICKETING_ON_FAILED_EXIT
                }
                // Canceled versus failed is judged from the status just set, so a TITLE_FAILURE
                // result whose exit status is CANCELED is also tracked as canceled.
                DigitalTicketingTracker.getInstance().execute(digitalTicketingViewModel.context,
                    DigitalOperation.Builder(trackerAction)
                        .setEvent(DigitalOperation.Event.UPDATE_SESSION_DURATION)
                        .setPeripheral(digitalTicketingViewModel.peripheral).setTitle(title).setTitleDataResult(result)
                        .setTransactionResult(transactionResult).build())

                // May start automatic payment when the failure means the ticket still has to be
                // paid.
                checkForPaymentNeededAfterExitFailed(title, result)
            }
        }

        // The boop plays here only when no title result exists, independent of the success or
        // failure branch above.
        if (result == null) digitalTicketingViewModel.playBoop()

        digitalTicketingViewModel.notifyStatusUpdate(oldStatus, messageResId, DigitalTicketingButton.Action.START_PROCESSING, descriptionResId)

        // The retrier is cleared after finalizing. From then on, the null-safe onTimeout call in
        // onMobilePaymentCompleted does nothing.
        digitalTicketingViewModel.sleepAndFinalizeTransaction()
        digitalTicketingViewModel.exitNegotiatorRetrier = null
    }

    /**
     * Every guard must pass: the feature is on, the result is NOT_PAID or DIFFERENCE_TO_BE_PAID,
     * there is no raw data channel, and the device is a plain EXIT.
     */
    private fun checkForPaymentNeededAfterExitFailed(title: Title?, result: TitleResult?) {
        if (!AvailableFeaturesChecker.mobilePaymentAtExitStation) return
        if (result != TitleResult.NOT_PAID && result != TitleResult.DIFFERENCE_TO_BE_PAID) return
        if (digitalTicketingViewModel.peripheral?.isRawDataChannelSupported == true) return
        if (digitalTicketingViewModel.peripheral?.deviceType != JWBleDevice.DeviceType.EXIT) return

        try {
            val pass = title?.toPass() as? TransientCard
            if (pass?.jwTicketId != null && !pass.isPayWithJP!!) {
                settings.user?.let { user ->
                    if (!user.isAutoPaymentEnabled) return
                    triggerMobilePayment(pass, false)
                }
            }
        } catch (e: Exception) { }
    }

    private fun updatePayButtonEnabled(title: Title) {
        // Example: payment enabled, count 1 and amount 3.5 enables the button; the same with count
        // 2 or amount 0 disables it.
        digitalTicketingViewModel.setButtonPayEnabled(paymentEnabled && amountRecalculationsCount == 1 && title.amountValue > 0)
        // Rebuilds the card from the title as it is now and rebinds the click listener, so a tap
        // pays for the current data.
        val pass = title.toTransientCard(TransientCard.CreationType.FROM_DB, JMSApplication.getStaticInstance())
        setupPayButtonOnClickListener(pass)
    }

    private fun showPayButton(amount: Double, currency: String) {
        digitalTicketingViewModel.setButtonPayVisible(true)
        digitalTicketingViewModel.setButtonPayLabel(JWLocalizer.get(
            R.string.digitalTicketing_payButton_cost, digitalTicketingViewModel.context,
            JMSUtils.formatPrice(amount, currency)
        ))
    }

    private fun hidePayButton() {
        digitalTicketingViewModel.setButtonPayVisible(false)
    }

    /**
     * Disables the pay button first so repeated taps cannot start a second payment while one is
     * pending.
     */
    private fun triggerMobilePayment(pass: TransientCard, fromByteReceived: Boolean) {
        digitalTicketingViewModel.setButtonPayEnabled(false)

        // On a raw data channel, a user-started or automatic payment is only signalled to the
        // retrier. onPaymentAccepted later comes back here with fromByteReceived true and skips
        // this branch.
        if (digitalTicketingViewModel.peripheral?.isRawDataChannelSupported == true && !fromByteReceived) { // Signal to JW
            digitalTicketingViewModel.listener?.showLoader(true)
            digitalTicketingViewModel.exitNegotiatorRetrier.notifyMobilePaymentStarted()
            return
        }

        digitalTicketingViewModel.listener.showLoader(true)

        Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_AUTOPAYMENT_REQUESTED)

        // On success the negotiation is told through onMobilePaymentCompleted. On failure the
        // loader closes and the manual payment screen opens for this card.
        ticketService.payTicketAutomatically(pass.jwTicketId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_AUTOPAYMENT_SUCCESSFULL)
            digitalTicketingViewModel.listener.showLoader(false)
            onMobilePaymentCompleted(pass)
        }, {
            Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_AUTOPAYMENT_FAILED)
            digitalTicketingViewModel.listener.showLoader(false)
            digitalTicketingViewModel.listener.openManualPayment(pass)
        })
    }

    private fun setupPayButtonOnClickListener(pass: TransientCard) {
        // Each call replaces the previous listener, so the button always pays for the card from
        // the latest call.
        digitalTicketingViewModel.payButtonListener = View.OnClickListener {
            triggerMobilePayment(pass, false)
        }
        // Needed so bound views pick up the new listener.
        digitalTicketingViewModel.notifyChange()
    }

    /**
     * A raw channel reports success to the retrier; a plain EXIT device calls onTimeout on the
     * retrier if it is still set. Other device types do nothing.
     */
    fun onMobilePaymentCompleted(transientCard: TransientCard) {
        if (digitalTicketingViewModel.peripheral?.isRawDataChannelSupported == true) {
            digitalTicketingViewModel.exitNegotiatorRetrier.notifyMobilePaymentResult(true)
        } else if (digitalTicketingViewModel.peripheral?.deviceType == JWBleDevice.DeviceType.EXIT) {
            digitalTicketingViewModel.exitNegotiatorRetrier?.onTimeout()
        }
    }

    fun onMobilePaymentFailed(transientCard: TransientCard) {
        // The button is re-enabled so the user can try again after a failed payment.
        digitalTicketingViewModel.setButtonPayEnabled(true)
        if (digitalTicketingViewModel.peripheral?.isRawDataChannelSupported == true) {
            digitalTicketingViewModel.exitNegotiatorRetrier.notifyMobilePaymentResult(false)
        } else if (digitalTicketingViewModel.peripheral?.deviceType == JWBleDevice.DeviceType.EXIT) {
            // Routes through onFailed with NOT_PAID and no title, which plays the boop and skips
            // the disposal check because the result is not ALARM_TICKET.
            onFailed(null, TitleResult.NOT_PAID)
        }
    }
}
