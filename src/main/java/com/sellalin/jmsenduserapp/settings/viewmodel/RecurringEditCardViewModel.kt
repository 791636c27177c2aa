/*
 * Row model for one card offered as the payment card of a recurring subscription. It reports
 * whether this card is the one already on the subscription, matched by jwCreditCardId, and
 * supplies the brand icon, the card number text and the expiry for the row.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal

class RecurringEditCardViewModel(
    val context: Context,
    val alternativeCard: CreditCard,
    private val recurring: RecurringSeasonal) : BaseObservable()
{
    fun isChecked() : Boolean
    {
        return recurring.recurringPaymentSettings.cardDetails?.jwCreditCardId == alternativeCard.jwCreditCardId
    }

    fun icon() : Int
    {
        // Any brand other than the four listed, including a null brand, falls back to the generic
        // card icon.
        return when (alternativeCard.brand)
        {
            CreditCard.Brand.VISA  -> { R.drawable.visa }
            CreditCard.Brand.MC    -> { R.drawable.mastercard }
            CreditCard.Brand.DISCOVER -> { R.drawable.discover }
            CreditCard.Brand.AMEX     -> { R.drawable.american_express }
            else     -> { R.drawable.credit_cards }
        }
    }

    fun fullSpan() : String = alternativeCard.fullSpan()

    @Bindable
    fun getExpiration() : String = alternativeCard.expiration()
}
