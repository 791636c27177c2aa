/*
 * Loads the user's recurring subscriptions into a RecurringManagementAdapter and can switch
 * recurrence off for one of them. Each network call runs on the io scheduler and delivers its
 * result on the main thread, so the adapter, the listener and the completion callbacks are reached
 * on the UI thread. load appends to the adapter, which is why reload clears it first.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toRecurring
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.settings.adapter.RecurringManagementAdapter
import com.sellalin.jmsenduserapp.settings.listener.RecurringManagementActionListener
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.RecurringSubscription
import com.brivemex.sdk.api.services.parking.request.RecurringSubscriptionOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecurringManagementViewModel(context: Context, actionListener: RecurringManagementActionListener):
    JMSViewModel<RecurringManagementActionListener>(context, actionListener) {

    val adapter = RecurringManagementAdapter(context)

    fun load() {
        // Called with the arguments 1 and 0; only the items of the single returned page are mapped
        // and added.
        JWServicesFactory.userService.getRecurringSubscriptions(1, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.addSeasonals(it.page.items.map { it.toRecurring() })
                actionListener.onFetched()
            }, {
                // On error the listener still gets onFetched, so the caller stops waiting, and the
                // adapter keeps whatever it already held.
                actionListener.onFetched()
            })

    }

    fun disable(recurringSubscription: RecurringSeasonal, completion: (complete: Boolean) -> Unit) {
        // The card id is null when the subscription is not paid by card, and it is passed on as it
        // is.
        val recurringSubscriptionOptions = RecurringSubscriptionOptions(recurringSubscription.recurringPaymentSettings?.cardDetails?.jwCreditCardId)
        val subscriptionRequest = RecurringSubscription(false, recurringSubscriptionOptions)

        JWServicesFactory.Parking.seasonalService.disableRecurringForSubscription(recurringSubscription.id.toString(), subscriptionRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                completion(true)
            }, {
                // The callback gets true on success and false on any error.
                completion(false)
            })
    }

    fun setListener(listener: RecurringManagementCardViewModel.Listener?) {
        adapter.setListener(listener)
    }

    fun reload() {
        // Without this clear the rows would double, because load only appends.
        adapter.clearDataSet()
        load()
    }
}
