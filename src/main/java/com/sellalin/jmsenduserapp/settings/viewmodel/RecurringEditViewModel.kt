/*
 * Runs the card-change screen for a recurring seasonal subscription. load hands the adapter its
 * listener and the subscription. changeCreditCard asks the seasonal service to switch the card. On
 * success it stores the new card in the subscription's payment settings and refreshes the list.
 * The outcome is reported through the completion callback.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.settings.adapter.RecurringEditAdapter
import com.sellalin.jmsenduserapp.settings.listener.RecurringEditActionListener
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.RecurringSubscription
import com.brivemex.sdk.api.services.parking.request.RecurringSubscriptionOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecurringEditViewModel(
    context: Context,
    private val recurring: RecurringSeasonal?,
    actionListener: RecurringEditActionListener
) : JMSViewModel<RecurringEditActionListener>(context, actionListener)
{
    val adapter = RecurringEditAdapter(context)

    /**
     * Sets the adapter's listener and the subscription whose current card it uses.
     */
    fun load()
    {
        adapter.setListener(this.actionListener)
        adapter.setCurrentCard(recurring)
    }

    /**
     * Picking the card already on the subscription reports success at once, without a request.
     */
    fun changeCreditCard(newCreditCard : CreditCard, completion : (Boolean) -> Unit)
    {
        if (newCreditCard.jwCreditCardId == recurring?.recurringPaymentSettings?.cardDetails?.jwCreditCardId)
        {
            completion.invoke(true)
        }
        else
        {
            // Change credit card
            val options = RecurringSubscriptionOptions(newCreditCard.jwCreditCardId)
            val recurringSubscription = RecurringSubscription(true, options)

            JWServicesFactory.Parking.seasonalService
                .changeCreditCardForRecurringSubscription(recurring?.id ?: "", recurringSubscription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {

                    // The subscription is updated only after the service accepts the change.
                    // Refreshing the adapter then redraws the rows.
                    recurring?.recurringPaymentSettings?.cardDetails = newCreditCard
                    adapter.notifyDataSetChanged()
                    completion.invoke(true)
                }, Consumer {

                    // On failure the subscription keeps its old card and the list is not
                    // refreshed.
                    completion.invoke(false)
                })
        }
    }
}
