/*
 * Turns one recurring seasonal subscription into data-binding values for a card that shows its
 * payment method and renewal details. The constructor copies the card, the PayPal details and the
 * payment method out of the subscription's payment settings once. Every payment getter then
 * branches on that cached method, so card fields appear only for CREDIT_CARD and PayPal fields
 * only for PAYPAL. Any other or missing method yields null. The price, contract number and type
 * are read straight from the subscription on each access.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.PayPalDetails
import com.sellalin.jmsenduserapp.model.business.Payment.PaymentMethod
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.utils.JMSUtils

class RecurringManagementCardViewModel(val context: Context, private val recurringCard: RecurringSeasonal):
    BaseObservable() {
    private var paymentMethod: PaymentMethod? = null
    private var creditCard: CreditCard? = null
    private var payPal: PayPalDetails? = null
    var listener: Listener? = null

    init {
        creditCard = recurringCard.recurringPaymentSettings.cardDetails
        payPal = recurringCard.recurringPaymentSettings.payPalDetails
        // When the settings carry no method, this stays null and every method-based getter below
        // returns null.
        paymentMethod = recurringCard.recurringPaymentSettings?.paymentMethod
    }

    fun getName(): String? {
        return when (paymentMethod) {
            PaymentMethod.CREDIT_CARD -> creditCard?.fullSpan()
            PaymentMethod.PAYPAL -> payPal?.fullName
            else -> null
        }
    }

    fun getIcon(): Drawable? {
        val icon = when (paymentMethod) {
            // A card that has no icon of its own falls back to the generic credit-card drawable;
            // the resource id only becomes a Drawable in the let below.
            PaymentMethod.CREDIT_CARD -> creditCard?.icon() ?: R.drawable.credit_cards
            PaymentMethod.PAYPAL -> R.drawable.paypal
            else -> null
        }
        return icon?.let { JMSUtils.getDrawable(context, it) }
    }

    fun getEmail(): String? {
        return when (paymentMethod) {
            PaymentMethod.CREDIT_CARD -> null
            PaymentMethod.PAYPAL -> payPal?.email
            else -> null
        }
    }

    @get:Bindable
    val expiration: String?
        get() = when (paymentMethod) {
            PaymentMethod.CREDIT_CARD -> creditCard?.expiration()
            else -> null
        }

    @get:Bindable
    val renewalCost: SpannableStringBuilder?
        get() = JMSUtils.formatPrice(recurringCard.renewalCost?.value, recurringCard.renewalCost?.currency)

    @get:Bindable
    val contractNumber: String
        get() = "N° " + recurringCard.contractNumber

    @get:Bindable
    val descriptionType: String?
        get() = recurringCard.type?.name

    /**
     * Declares no methods; RecurringManagementViewModel.setListener hands it on to the adapter.
     */
    interface Listener
}
