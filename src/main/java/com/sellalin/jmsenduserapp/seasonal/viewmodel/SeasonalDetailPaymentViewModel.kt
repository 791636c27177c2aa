/*
 * Backs a data-bound screen of payment and renewal settings for one Seasonal. updateSeasonal
 * stores that object, and every bindable getter reads it when asked, so the notifyPropertyChanged
 * calls only tell bound views to query again. checkRenewalCosts filters the seasonal's renewal
 * options into currentRenewalCostsList. That list sets the payment button label and decides what
 * renew and the FAB do: request a payment URL, hand several options to the listener, or open a
 * recharge dialog. Service calls run on the io scheduler and report back on the main thread
 * through Listener. Threshold and notification edits change the seasonal in place, and
 * saveBalanceThresholds either persists them or reverts them.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import com.sellalin.jmsenduserapp.BR
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.databinding.AlertRechargeBinding
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toTargetTypeDTO
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.request.BalanceThresholdSeasonalRequest
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Currency

/**
 * View model for the seasonal payment settings
 */
class SeasonalDetailPaymentViewModel(val context: Context) : BaseObservable(),
                                                                                    PaymentOptionCardViewModel.Listener {

    // Service
    private val seasonalService = JWServicesFactory.Parking.seasonalService

    // Listener
    var listener: Listener? = null

    // Attributes
    private var seasonal: Seasonal? = null

    /**
     * Holds the filtered renewal options for the current seasonal; checkRenewalCosts replaces it.
     * Element 0 is the option that the single-option labels, renew and the recharge popup read, so
     * those paths need a non-empty list.
     */
    var currentRenewalCostsList: List<RenewalCosts> = ArrayList()
    /**
     * Assigned only in the dialog branch of openPopupRecharge. If closeAlertDialog runs before
     * that branch has run, it throws UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Backs enableButtonSaveThreshold. Only balanceThresholdNumberTextWatcher writes it.
     */
    private var saveThresholdEnable = false
    /**
     * Binding of the recharge dialog, held while that dialog is open; closeAlertDialog sets it
     * back to null.
     */
    var alertRechargeBinding: AlertRechargeBinding? = null

    /**
     * resetPreviousBalanceThreshold copies this value back into the seasonal and then sets it to
     * 0. This class never stores the old threshold here itself.
     */
    var previousBalanceThreshold = 0

    /**
     * Every later action dereferences seasonal with !!, so this must run before renew, the
     * switches or the FAB actions are used.
     */
    fun updateSeasonal(seasonal: Seasonal) {
        this.seasonal = seasonal

        // Refresh the bindable properties (generated BR ids)
        notifyPropertyChanged(BR.renewViewModel)
        notifyPropertyChanged(BR.autoRenewEnabled)
        notifyPropertyChanged(BR.renewAutomaticallyTitleLabel)
        notifyPropertyChanged(BR.renewAutomaticallyDetailsLabel)
        notifyPropertyChanged(BR.paymentMethodImageDrawable)
        notifyPropertyChanged(BR.paymentMethodInfoLabel)
        notifyPropertyChanged(BR.paymentMethodExpirationLabel)
        notifyPropertyChanged(BR.renewNotificationsTitleLabel)
        notifyPropertyChanged(BR.renewNotificationsEnabled)
        notifyPropertyChanged(BR.renewNotificationsDetailsLabel)
        notifyPropertyChanged(BR.infoSectionViewModel)
        notifyPropertyChanged(BR.infoSectionViewModelVisible)
        notifyPropertyChanged(BR.balanceThresholdFieldVisible)
        notifyPropertyChanged(BR.displayAccountBalance)
        notifyPropertyChanged(BR.currentBalanceThresholdsWithCurrency)
        notifyPropertyChanged(BR.currentBalanceThreshold)
        notifyPropertyChanged(BR.balanceThresholdMessageLabel)
        notifyPropertyChanged(BR.renewalAvailable)

        // Runs last so the cost filtering sees the new seasonal. It also removes a
        // PAYMENT_NOT_ENABLE entry from the seasonal's own renewalCosts list.
        checkRenewalCosts()
    }

    @get:Bindable
    val titleLabel: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_title, context)

    /**
     * Elvis binds tighter than ||, so this reads as (settings enabled ?: false) || (auto payment
     * required ?: false). A seasonal with mandatory auto payment therefore shows as enabled even
     * when its recurring settings are off.
     */
    @get:Bindable
    val isAutoRenewEnabled: Boolean
        get() = seasonal?.recurringPaymentSettings?.isEnabled ?: false || seasonal?.isAutoPaymentRequired ?: false

    /**
     * The switch can be pressed only when auto payment is not mandatory; with no seasonal it
     * cannot be pressed.
     */
    @get:Bindable
    val autoRenewEnableToPress: Boolean
        get() = if (seasonal != null) !seasonal!!.isAutoPaymentRequired else false

    @get:Bindable
    val renewAutomaticallyTitleLabel: String
        get() = JWLocalizer.get(R.string.seasonal_automated_payment_title, context)

    @get:Bindable
    val renewAutomaticallyDetailsLabel: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_automatically_details_off, context)

    @get:Bindable
    val enableButtonSaveThreshold: Boolean
        get() = saveThresholdEnable

    @get:Bindable
    val paymentMethodImageDrawable: Drawable?
        get() {
            // Credit cards use the card's own icon and fall back to the generic card image when
            // that icon is null. PayPal has a fixed image. Any other method, or missing settings,
            // gives no drawable.
            val drawableId: Int? = when (seasonal?.recurringPaymentSettings?.paymentMethod) {
                Payment.PaymentMethod.CREDIT_CARD -> {
                    seasonal?.recurringPaymentSettings?.cardDetails?.icon() ?: R.drawable.credit_cards
                }
                Payment.PaymentMethod.PAYPAL -> {
                    R.drawable.paypal
                }
                else -> null
            }
            // The drawable is looked up only when an id was chosen, so the null case returns null
            // without touching resources.
            return drawableId?.let { JMSUtils.getDrawable(context, drawableId) }
        }

    @get:Bindable
    val paymentMethodInfoLabel: String?
        get() {
            return when (seasonal?.recurringPaymentSettings?.paymentMethod) {
                // Only credit cards get an info label; PayPal and the rest show nothing.
                Payment.PaymentMethod.CREDIT_CARD -> seasonal?.recurringPaymentSettings?.cardDetails?.fullSpan()
                else -> null
            }
        }

    @get:Bindable
    val paymentMethodExpirationLabel: String?
        get() {
            // No expiration text unless the method is a credit card.
            if (seasonal?.recurringPaymentSettings?.paymentMethod != Payment.PaymentMethod.CREDIT_CARD) {
                return null
            }
            // Month and year must both be present. If either is null, the label is omitted rather
            // than half-filled.
            if (seasonal?.recurringPaymentSettings?.cardDetails?.expireMonth != null && seasonal?.recurringPaymentSettings?.cardDetails?.expireYear != null) {
                val month = seasonal?.recurringPaymentSettings?.cardDetails?.expireMonth
                val year = seasonal?.recurringPaymentSettings?.cardDetails?.expireYear
                return JWLocalizer.get(R.string.seasonal_renewSettings_automatically_creditCardExpiration, context, month, year)
            }
            return null
        }

    @get:Bindable
    val isRenewNotificationsEnabled: Boolean
        get() = seasonal?.isNotificationsEnabled ?: false


    @get:Bindable
    val isHasNotificationPermissionEnable: Boolean
        get() = seasonal?.isHasNotificationPermission ?: false

    @get:Bindable
    val isDisplayAccountBalance: Boolean
        get() = seasonal?.seasonalStatus?.balance?.isDisplayAccountBalance ?: false

    /**
     * Derived from two other bindables. updateSeasonal notifies balanceThresholdFieldVisible
     * separately, because a change to either input does not notify this property by itself.
     */
    @get:Bindable
    val isBalanceThresholdFieldVisible
        get() = isRenewNotificationsEnabled && isDisplayAccountBalance

    @get:Bindable
    val renewNotificationsTitleLabel: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_notifications_title, context)

    @get:Bindable
    val balanceThresholdMessageLabel: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_message, context)

    @get:Bindable
    val currentBalanceThresholdsWithCurrency: SpannableStringBuilder
        get() {
            return JMSUtils.formatPrice(
                currentBalanceThreshold?.toDouble(), seasonalCurrency.toString(), true)
        }

    @get:Bindable
    val fabButtonColorEdit
        get() = WLColors.Type.seasonal.get()

    @get:Bindable
    val seasonalCurrency: Currency?
        get() {
            // The balance currency is passed to Currency.getInstance, which throws
            // IllegalArgumentException for a code that is not a valid ISO 4217 currency.
            return if (seasonal?.seasonalStatus?.balance?.currency != null) {
                val currency = seasonal?.seasonalStatus?.balance?.currency
                Currency.getInstance(currency)
            } else {
                null
            }
        }

    @get:Bindable
    val alertSubMessage: String?
        get() {
            // The subtitle embeds the currency symbol and is null when the balance has no
            // currency.
            return if (seasonal?.seasonalStatus?.balance?.currency != null) {
                JWLocalizer.get(
                    R.string.seasonal_renewSettings_balanceThreshold_alertUpdateSubtitle, context, seasonalCurrency?.symbol)
            } else {
                null
            }
        }

    @get:Bindable
    val balanceThresholdMessageHint: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_hint, context)

    @get:Bindable
    val currentBalanceThreshold: String?
        get() {
            // The threshold is returned as text for the field, or "0" when there is no seasonal.
            // saveBalanceThresholds parses this same string back with toInt.
            return if (seasonal != null) {
                seasonal?.balanceNotificationThreshold.toString()
            } else {
                "0"
            }
        }

    @get:Bindable
    val renewNotificationsDetailsLabel: String
        get() = JWLocalizer.get(R.string.seasonal_renewSettings_notifications_details, context)

    // Toggle the renew notifications abilitation
    fun switchRenewNotificationAbilitation(isChecked: Boolean, switch: CompoundButton) {
        // Acts only on a user press, so when the binding sets the checked state while refreshing,
        // no save request is sent.
        if (switch.isPressed) {
            // The flag is flipped before saving. On failure,
            // resetNotificationAttributeIntoSeasonalAfterError with true inverts it back, which
            // relies on exactly one flip having happened.
            seasonal?.isNotificationsEnabled = isChecked
            saveBalanceThresholds(true)
        }
    }

    fun renew() {
        // Only the first option decides. A non-recharge type asks the server for a payment URL
        // with no units or amount; a recharge goes through openPopupRecharge. An empty list throws
        // IndexOutOfBoundsException here.
        if (currentRenewalCostsList[0].targetType != RenewalCosts.TargetType.RECHARGE) {
            listener?.onStartRenewing()
            JWServicesFactory.Parking.seasonalService.getSeasonalRenewal(seasonal!!.jwSeasonalId,
                currentRenewalCostsList[0].targetType.toTargetTypeDTO(), null, null).subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(
                                                                            { response: PaymentUrlResponse ->
                                                                                listener?.onProceedWithRenew(
                                                                                    OpenWith(OpenWith.Type.SEASONAL_RENEW,
                                                                                        response.item))
                                                                            }) {
                                                                                // Any error of the renewal request, including a
                                                                                // network failure, reaches the listener as
                                                                                // onRenewFiled.
                                                                                listener?.onRenewFiled()
                                                                            }
        } else {
            openPopupRecharge()
        }
    }

    // Switch abilitation
    fun switchAutoRenewAbilitation(isPressed: Boolean) {
        // Ignores calls that did not come from a user press, for the same reason as the
        // notification switch.
        if (!isPressed) {
            return
        }

        listener?.onStartRenewing()

        // When auto renew is off, it fetches a settings payment URL so the user can set up a
        // method through onProceedWithRenew. When it is on, it disables it directly on the server
        // and reports onRenewSettingsUpdated.
        if (!isAutoRenewEnabled) {
            seasonalService.getSeasonalRenewalSettings(seasonal!!.jwSeasonalId).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                { response: PaymentUrlResponse ->
                    listener?.onProceedWithRenew(OpenWith(OpenWith.Type.SEASONAL_RENEW, response.item))
                }) { listener?.onRenewFiled() }
        } else {
            // The response body is not used; success alone triggers the callback. The local
            // seasonal is not updated here, so its state changes only when updateSeasonal receives
            // a fresh object.
            seasonalService.updateSeasonalRenewalSettings(seasonal!!.jwSeasonalId, false).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    listener?.onRenewSettingsUpdated()
                }) {
                listener?.onRenewFiled()
            }
        }
    }

    @get:Bindable
    val isRenewalAvailable
        get() = seasonal?.isHasAutoRechargePermission ?: false && seasonal?.recurringPaymentSettings?.isEnabled ?: false

    @get:Bindable
    val isPaymentOptionsVisible
        get(): Boolean {
            // The options section shows as soon as at least one option remains after filtering.
            return currentRenewalCostsList.isNotEmpty()
        }

    fun checkRenewalCosts() {
        val seasonal = this.seasonal
        // Throws NullPointerException if no seasonal has been set yet.
        val renewalCosts = seasonal!!.renewalCosts
        if (renewalCosts != null) {
            // Removes at most the first PAYMENT_NOT_ENABLE entry. The break also stops the loop
            // before shifted indices are read. Example: [RENEW, PAYMENT_NOT_ENABLE, EXCESS]
            // becomes [RENEW, EXCESS] and takes the multi-option branch.
            for (i in renewalCosts.indices) {
                if (renewalCosts[i].targetType == RenewalCosts.TargetType.PAYMENT_NOT_ENABLE) {
                    renewalCosts.removeAt(i)
                    break
                }
            }

            when {
                // An empty list clears currentRenewalCostsList, so no options from an earlier
                // seasonal remain.
                renewalCosts.isEmpty() -> {
                    // The assignment stores the seasonal's own list, not a copy, so later edits to
                    // seasonal.renewalCosts also show up here.
                    currentRenewalCostsList = renewalCosts
                    notifyPropertyChanged(BR.buttonPayLabel)
                    notifyPropertyChanged(BR.fabButtonVisible)
                    notifyPropertyChanged(BR.paymentOptionsVisible)
                }
                renewalCosts.size == 1 -> {
                    currentRenewalCostsList = renewalCosts
                    // Only the single-option branch notifies labelButtonPayment, because only then
                    // does the label depend on the option's type and amount.
                    notifyPropertyChanged(BR.labelButtonPayment)
                    notifyPropertyChanged(BR.buttonPayLabel)
                    notifyPropertyChanged(BR.fabButtonVisible)
                }
                else -> {
                    currentRenewalCostsList = renewalCosts
                    notifyPropertyChanged(BR.buttonPayLabel)
                    notifyPropertyChanged(BR.fabButtonVisible)
                }
            }
        }
    }

    @get:Bindable
    val labelButtonPayment: String?
        get() {
            var label: String? = null
            // An empty list gives a null label. One option gives a label specific to its type.
            // Several options give the generic payment options title.
            if (currentRenewalCostsList.isNotEmpty()) {
                when (currentRenewalCostsList.size) {
                    1 -> {
                        when (currentRenewalCostsList[0].targetType) {
                            RenewalCosts.TargetType.RECHARGE -> {
                                label = rechargeLabelOneOption
                            }
                            RenewalCosts.TargetType.RENEW -> {
                                // Reading the label for a RENEW option also fires a
                                // renewalAvailable notification from inside this getter.
                                notifyPropertyChanged(BR.renewalAvailable)
                                label = renewalCostValue
                            }
                            RenewalCosts.TargetType.ENABLING -> {
                                label = enablingCostValue
                            }
                            RenewalCosts.TargetType.EXCESS -> {
                                label = excessCostValue
                            }
                            RenewalCosts.TargetType.RENEW_AND_EXCESS -> {
                                label = renewalAndExcessCostValue
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                        // With two or more options, no amount is shown, because the user picks one
                        // in the options flow.
                        label = JWLocalizer.get(R.string.paymentOptions_title, context)
                    }
                }
                // Newlines in the localized text become spaces, so a two-line resource string fits
                // on the single button label.
                label = label?.replace("\n", " ")
            }
            return label
        }

    @get:Bindable
    val fabButtonColor
        get() = WLColors.Type.seasonal.get()

    @get:Bindable
    val rechargeLabelOneOption
        get(): String {
            // A MONEY recharge shows its formatted amount; any other value type shows the plain
            // recharge text. Reads element 0, so the list must not be empty.
            return if (currentRenewalCostsList[0].singleValueType == RenewalCosts.SingleValueType.MONEY) {
                JWLocalizer.get(R.string.seasonalCard_rechargeWithPrice,
                    context,
                    JMSUtils.formatPrice(currentRenewalCostsList[0].amount.value, currentRenewalCostsList[0].amount.currency).toString()
                )
            } else {
                JWLocalizer.get(R.string.seasonalCard_recharge, context)
            }
        }

    @get:Bindable
    val enablingCostValue: String
        get() {
            // Formats the first option's amount in that option's own currency, not the seasonal
            // balance currency.
            return JWLocalizer.get(
                R.string.seasonalCard_enabling,
                context,
                JMSUtils.formatPrice(currentRenewalCostsList[0].amount.value, currentRenewalCostsList[0].amount.currency).toString()
            )
        }

    @get:Bindable
    val renewalCostValue: String
        get() {
            // Uses the same element-0 amount formatting as the other single-option labels.
            return JWLocalizer.get(
                R.string.seasonalCard_renew,
                context,
                JMSUtils.formatPrice(currentRenewalCostsList[0].amount.value, currentRenewalCostsList[0].amount.currency).toString()
            )
        }

    @get:Bindable
    val excessCostValue: String
        get() {
            return JWLocalizer.get(
                R.string.seasonalCard_excess,
                context,
                JMSUtils.formatPrice(currentRenewalCostsList[0].amount.value, currentRenewalCostsList[0].amount.currency).toString()
            )
        }

    @get:Bindable
    val renewalAndExcessCostValue: String
        get() {
            // Formats the combined amount of the first option with the same resource string as the
            // renew label.
            return JWLocalizer.get(
                R.string.seasonalCard_renew,
                context,
                JMSUtils.formatPrice(currentRenewalCostsList[0].amount.value, currentRenewalCostsList[0].amount.currency).toString()
            )
        }

    fun openPopupMethoodsPayment() {
        // Several options go to the listener, which must be set or !! throws. Otherwise the single
        // option is handled like renew: a direct renewal request, or the recharge flow for
        // RECHARGE.
        if (currentRenewalCostsList.size > 1) {
            listener!!.onMultiplePaymentsClicked(seasonal!!)
        } else {
            when {
                currentRenewalCostsList[0].targetType != RenewalCosts.TargetType.RECHARGE -> {
                    renewFromFabButton(currentRenewalCostsList[0].targetType)
                }
                else -> {
                    openPopupRecharge()
                }
            }
        }
    }

    fun openPopupRecharge() {
        // A MONEY recharge skips the dialog and requests exactly 1 unit at the option's own
        // amount. Any other type opens an input dialog so the user can choose the quantity.
        if (currentRenewalCostsList[0].singleValueType == RenewalCosts.SingleValueType.MONEY) {
            renewFromFabButton(
                currentRenewalCostsList[0].targetType, 1, currentRenewalCostsList[0].amount.value)
        } else {
            // create alert dialog
            val alertDialogBuilder = AlertDialog.Builder(context)

            // set alert dialog title
            alertDialogBuilder.setTitle(JWLocalizer.get(R.string.seasonalCard_recharge_title, context))

            // set alet dialog cancelabe
            alertDialogBuilder.setCancelable(false)

            // inflate the recharge layout
            alertRechargeBinding = DataBindingUtil.inflate((context as JMSActivity).layoutInflater,
                R.layout.alert_recharge,
                null,
                false)

            // set viewModel on alert
            val alertRechargeViewModel = AlertRechargeViewModel(this@SeasonalDetailPaymentViewModel.context,
                this@SeasonalDetailPaymentViewModel,
                currentRenewalCostsList[0],
                seasonal!!)
            // The dialog's view model gets this instance as its callback target. Its callbacks
            // closeAlertDialog and startPaymentRecharge act on this class's dialog and seasonal.
            // The cast above throws ClassCastException unless context is a JMSActivity.
            alertRechargeBinding!!.viewModel = alertRechargeViewModel

            // set input filter on editText
            val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
                val keepOriginal = StringBuilder()
                // The returned string replaces the inserted text, so non-digits are dropped. For
                // example, "4a2" typed at position 3 becomes "42", and anything typed at position
                // 8 or later becomes "" and is rejected.
                for (i in start until end) {
                    // Keep only digits, and only while the insertion position is below 8
                    if (Character.isDigit(source[i]) && dstart < 8) {
                        keepOriginal.append(source[i])
                    }
                }
                keepOriginal.toString() // Return the filtered string
            }
            alertRechargeBinding!!.editTextRecharge.filters = arrayOf(inputFilter)

            // set the dialog view
            alertDialogBuilder.setView(alertRechargeBinding!!.root)

            // Stored in alertDialog so closeAlertDialog can dismiss it later; setCancelable(false)
            // means the dialog is closed only through that path.
            alertDialog = alertDialogBuilder.create()

            // start dialog
            alertDialog.show()
        }
    }

    /**
     * Save the balance thresholds.
     *
     * @param updateNotification Identify if the call is called from renewNotification abilitation or from threshold number changes
     */
    fun saveBalanceThresholds(updateNotification: Boolean) {
        // Without a network, the local change is reverted at once and no request is made.
        if (!JMSUtils.isNetworkAvailable()) {
            resetNotificationAttributeIntoSeasonalAfterError(updateNotification)
            listener?.showAlertSuccessError(false, JWLocalizer.get(R.string.error_noNetworkConnection, context))
        } else {
            // Each branch below calls hideLoader once, so the loader shown here never stays up.
            listener?.showLoader()

            // A missing seasonal id or threshold text falls through to the run blocks, which
            // revert the change and show the generic error.
            seasonal?.jwSeasonalId?.let { jwSeasonalId ->
                currentBalanceThreshold?.let {
                    // toInt throws NumberFormatException on non-numeric text. This happens before
                    // subscribe, so such an error never reaches the error callback below.
                    val balanceThresholdNumber = it.toInt()
                    // One request carries both the threshold and the current notification flag, so
                    // a toggle change and a threshold change are saved by the same call.
                    JWServicesFactory.Parking.seasonalService.updateSeasonalBalanceThreshold(
                        jwSeasonalId, BalanceThresholdSeasonalRequest(balanceThresholdNumber, isRenewNotificationsEnabled)).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            listener?.hideLoader()
                            // The seasonal, as changed in memory, is stored locally only after the
                            // server accepts it.
                            val seasonalDAO = DAOFactoryProxy.getSeasonalDAO(context)
                            seasonal?.let { seasonal ->
                                seasonalDAO.insertOrUpdate(seasonal.toDBSeasonal())
                            }
                            // A success message appears only for a threshold edit; a notification
                            // toggle succeeds silently.
                            if (!updateNotification) {
                                listener?.showAlertSuccessError(true,
                                    JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_updateSuccess, context))
                            }
                            // notifyChange refreshes every binding, because the threshold, the
                            // toggle and the visibility that depends on them may all have changed.
                            notifyChange()
                        },
                        {
                            listener?.hideLoader()
                            // The change is reverted before any message is shown, so the screen
                            // shows the values from before the edit.
                            resetNotificationAttributeIntoSeasonalAfterError(updateNotification)
                            if (it is ResponseException) {
                                // A server message is shown whether the save came from the toggle
                                // or from the threshold. The generic error text is shown only for
                                // a threshold edit.
                                if (it.jwErrorMessage.isNullOrEmpty()) {
                                    if (!updateNotification) {
                                        listener?.showAlertSuccessError(
                                            false, JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_updateError, context))
                                    }
                                } else {
                                    listener?.showAlertSuccessError(false, it.jwErrorMessage!!)
                                }
                            } else if (!updateNotification) {
                                listener?.showAlertSuccessError(
                                    false, JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_updateError, context))
                            }
                        }
                    )
                } ?: run {
                    listener?.hideLoader()
                    resetNotificationAttributeIntoSeasonalAfterError(updateNotification)
                    listener?.showAlertSuccessError(
                        false, JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_updateError, context))
                }
            } ?: run {
                listener?.hideLoader()
                resetNotificationAttributeIntoSeasonalAfterError(updateNotification)
                listener?.showAlertSuccessError(
                    false, JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_updateError, context))
            }
        }
    }

    internal fun resetNotificationAttributeIntoSeasonalAfterError(updateNotification: Boolean) {
        // For a toggle save, the flag is inverted back. For a threshold save,
        // previousBalanceThreshold is restored.
        if (updateNotification) {
            seasonal?.let { seasonal ->
                seasonal.isNotificationsEnabled = !seasonal.isNotificationsEnabled
            }
            notifyChange()
        } else {
            resetPreviousBalanceThreshold()
        }
    }

    fun resetPreviousBalanceThreshold() {
        // Restores the saved value and then clears it to 0. A second restore without a new value
        // stored would set the threshold to 0.
        seasonal?.balanceNotificationThreshold = previousBalanceThreshold
        previousBalanceThreshold = 0
        notifyChange()
    }

    /**
     * rechargeUnits and amount stay null for non-recharge types; openPopupRecharge passes 1 unit
     * and the option's amount for a MONEY recharge.
     */
    fun renewFromFabButton(targetType: RenewalCosts.TargetType, rechargeUnits: Int? = null, amount: Double? = null) {

        listener?.onStartRenewing()
        JWServicesFactory.Parking.seasonalService.getSeasonalRenewal(seasonal!!.jwSeasonalId, targetType.toTargetTypeDTO(), rechargeUnits, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response: PaymentUrlResponse ->
                listener?.onProceedWithRenew(OpenWith(OpenWith.Type.SEASONAL_RENEW, response.item))
            }) { listener?.onRenewFiled() }
    }

    override fun methodPaymentClicked(currentRenewalCosts: RenewalCosts) {
    }

    /**
     * Dismisses the recharge dialog and drops its binding. alertDialog must already have been
     * created by openPopupRecharge.
     */
    override fun closeAlertDialog() {
        alertDialog.dismiss()
        alertRechargeBinding = null
    }

    override fun startPaymentRecharge(currentRechargeValue: Int, amount: Double) {
        // The listener must be set, or !! throws before the request starts.
        listener!!.onStartRenewing()
        // Requests a recharge with the unit count and amount from the recharge dialog, unlike
        // renewFromFabButton, which takes the target type from the option.
        JWServicesFactory.Parking.seasonalService.getSeasonalRenewal(
            seasonal!!.jwSeasonalId, RenewalCostsDTO.TargetType.RECHARGE, currentRechargeValue, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response: PaymentUrlResponse ->
                listener?.onProceedWithRenew(OpenWith(OpenWith.Type.SEASONAL_RENEW, response.item))
            }) { listener?.onRenewFiled() }

    }

    /**
     * Thresold alert update
     */
    var openAlertUpdateThreshold = View.OnClickListener { listener?.showAlertUpdateThreshold() }

    /**
     * Each edit is written straight into the seasonal before any save, which is why failures
     * restore previousBalanceThreshold.
     */
    var balanceThresholdNumberTextWatcher: TextWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable) {
            try {
                // Empty or non-numeric text throws NumberFormatException here; the catch below
                // treats it like a value that is not positive.
                val balanceThreshold = s.toString().toInt()
                // Only positive values enable saving. For example, "25" stores 25 and enables the
                // button, while "0" or "-3" disables it and leaves the stored threshold unchanged.
                if (balanceThreshold > 0) {
                    seasonal?.balanceNotificationThreshold = balanceThreshold
                    saveThresholdEnable = true
                    val positiveButton = alertDialogBalanceThreshold?.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton?.isEnabled = true
                    // The positive branch refreshes every binding because the threshold text
                    // changed; the other branches notify only the save button.
                    notifyChange()
                } else {
                    saveThresholdEnable = false
                    val positiveButton = alertDialogBalanceThreshold?.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton?.isEnabled = false
                    notifyPropertyChanged(BR.enableButtonSaveThreshold)
                }
            } catch (e: Exception) {
                saveThresholdEnable = false
                val positiveButton = alertDialogBalanceThreshold?.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton?.isEnabled = false
                notifyPropertyChanged(BR.enableButtonSaveThreshold)
            }
        }
    }

    /**
     * Set from outside this class. While it is null, the safe calls in the text watcher skip
     * updating the dialog button.
     */
    var alertDialogBalanceThreshold: AlertDialog? = null

    /**
     * Interface allowing to delegate the alert message actions for the parent view context
     */
    interface Listener {
        fun onRenewSettingsUpdated()
        fun onStartRenewing()
        fun onRenewFiled()
        /**
         * Receives the payment URL response item, wrapped with type SEASONAL_RENEW, from every
         * renewal and recharge request in this class.
         */
        fun onProceedWithRenew(openWith: OpenWith)
        fun showLoader()
        fun hideLoader()
        fun showAlertUpdateThreshold()
        /**
         * isOnSuccess chooses between a success alert and an error alert for message.
         */
        fun showAlertSuccessError(isOnSuccess: Boolean, message: String)
        fun onMultiplePaymentsClicked(seasonal: Seasonal)
    }
}
