/*
 * Backs a recharge dialog for a seasonal pass. The text watcher parses the typed text into
 * currentRechargeValue, and the bindable getters derive the total label, the proceed-button state
 * and the localized texts from that value together with renewalCosts and seasonal. Day-pass
 * seasonals are not editable: their quantity comes from the seasonal status reload value, and
 * proceeding is always allowed. startPaymentRecharge passes the quantity and unit amount to the
 * listener, then calls closeAlertDialog, which clears the entry and asks the listener to dismiss.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import com.sellalin.jmsenduserapp.BR
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalType
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer

import java.util.Locale

class AlertRechargeViewModel(
    val context: Context,
    val listener: PaymentOptionCardViewModel.Listener,
    val renewalCosts: RenewalCosts,
    val seasonal: Seasonal
) : BaseObservable() {

    /**
     * Null when nothing has been typed, when the text does not parse as an Int, or after the
     * dialog is closed.
     */
    private var currentRechargeValue: Int? = null

    /**
     * Gives the entered value back as text for binding, or null when there is none.
     */
    @Bindable
    fun getCurrentRechargeValue(): String? = currentRechargeValue?.toString()

    /**
     * False only for day passes. A null seasonal type or seasonal status type counts as editable.
     */
    @get:Bindable
    val isEditable: Boolean
        get() = seasonal.seasonalType?.type != SeasonalType.Type.DAY_PASS

    @get:Bindable
    val totalAmountLabel: SpannableStringBuilder
        get() {
            // The total is the entered quantity times the unit amount. For example, 3 with an
            // amount of 2.5 gives 7.5. With no entry the total is 0.0.
            val totalAmount = currentRechargeValue?.let {
                it * renewalCosts.amount.value
            } ?: 0.0
            val formattedPrice = JMSUtils.formatPrice(totalAmount, renewalCosts.amount.currency).toString()
            val string = JWLocalizer.get(R.string.seasonalCard_rechargeOptions_totalAmount, context, formattedPrice)
            val spannableStringBuilder = SpannableStringBuilder(string)
            try {
                // Bolds the last formattedPrice.length characters, which works when the localized
                // text ends with the price. If setSpan rejects the range, the label is returned
                // unstyled.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannableStringBuilder.length - formattedPrice.length,
                    spannableStringBuilder.length,
                    Spanned.SPAN_INTERMEDIATE
                )
            } catch (e: Exception) {
            }
            return spannableStringBuilder
        }

    @get:Bindable
    val rechargeHint
        get() = when (renewalCosts.singleValueType) {
            RenewalCosts.SingleValueType.MONEY -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_money_hint, context)
            RenewalCosts.SingleValueType.POINT -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_points_hint, context)
            RenewalCosts.SingleValueType.MONTH -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_months_hint, context)
            RenewalCosts.SingleValueType.HOUR -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_hours_hint, context)
            RenewalCosts.SingleValueType.ENTRY -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_entries_hint, context)
            RenewalCosts.SingleValueType.DAY -> JWLocalizer.get(R.string.seasonalCard_rechargeOptions_days_hint, context)
            else -> null
        }

    @get:Bindable
    val labelCancel: String
        get() = JWLocalizer.get(R.string.generic_cancel, context).uppercase(Locale.getDefault())

    @get:Bindable
    val labelProceed: String
        get() = JWLocalizer.get(R.string.generic_proceed, context).uppercase(Locale.getDefault())

    @get:Bindable
    val subTitleRecharge: String
        get() = JWLocalizer.get(
            R.string.seasonalCard_rechargeOptions_subtitle,
            context,
            seasonal.contractNumber,
            seasonal.nameLabel
        )

    @get:Bindable
    val secondSubTitleRecharge: SpannableStringBuilder
        get() {
            // The unit amount of one recharge step, formatted in the renewal currency.
            val okPriceAmount = renewalCosts.amount.value
            val okPricePrice = JMSUtils.formatPrice(okPriceAmount, renewalCosts.amount.currency).toString()
            val string =
                if (seasonal.seasonalType?.type === SeasonalType.Type.DAY_PASS) {
                    JWLocalizer.get(
                        R.string.seasonalCard_rechargeOptions_subtitle_days,
                        context,
                        seasonal.seasonalStatus!!.reloadValue!!,
                        okPricePrice
                    )

                } else {
                    JWLocalizer.get(
                        R.string.seasonalCard_rechargeOptions_subtitle2,
                        context,
                        okPricePrice
                    )
                }
            val spannableStringBuilder = SpannableStringBuilder(string)
            try {
                // Same bolding of the trailing price as in totalAmountLabel.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannableStringBuilder.length - okPricePrice.length,
                    spannableStringBuilder.length,
                    Spanned.SPAN_INTERMEDIATE
                )
            } catch (e: Exception) {
            }
            return spannableStringBuilder
        }



    /**
     * Only the backing value is reset. No property change is raised here, so bound views keep
     * their last state until the next notification.
     */
    fun closeAlertDialog() {
        currentRechargeValue = null
        listener.closeAlertDialog()
    }

    @get:Bindable
    val isButtonProceedEnable: Boolean
        get() {
            // Day passes need no typed value, so proceeding is always allowed.
            if (!isEditable) {
                return true
            }
            // Enabled only for a parsed value above zero. For example, "0", "-2" or empty text all
            // disable the button.
            val readyToSend = currentRechargeValue ?: return false
            return readyToSend > 0
        }

    fun startPaymentRecharge() {
        // For a day pass the quantity is the reload value. Otherwise it is the typed value.
        if (seasonal.seasonalType?.type == SeasonalType.Type.DAY_PASS) {
            val reloadValue = seasonal.seasonalStatus!!.reloadValue!!
            listener.startPaymentRecharge(reloadValue, renewalCosts.amount.value)
        } else {
            listener.startPaymentRecharge(currentRechargeValue!!, renewalCosts.amount.value)
        }
        // Runs after the listener has been given the payment data, so clearing the value cannot
        // affect what was sent.
        closeAlertDialog()
    }

    /**
     * Reparses the whole field text after every edit.
     */
    var rechargeTextWatcher: TextWatcher = object: TextWatcherAdapter(){
        override fun afterTextChanged(textEdited: Editable) {
            try {
                var s = textEdited.toString()
                // toInt throws on empty, non-numeric or out-of-range text, such as "12a" or
                // "99999999999". The catch turns each of these into null.
                currentRechargeValue = s.toInt()
            } catch (e: Exception) {
                currentRechargeValue = null
            }
            // generated data binding ids of the properties that depend on the entered value
            notifyPropertyChanged(BR.buttonProceedEnable)
            // Only the proceed state and the total are refreshed. getCurrentRechargeValue is not
            // re-notified.
            notifyPropertyChanged(BR.totalAmountLabel)

        }
    }




}
