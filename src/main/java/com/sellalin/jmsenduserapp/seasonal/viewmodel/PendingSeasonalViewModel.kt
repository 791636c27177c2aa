/*
 * Loads the user's pending seasonal requests and feeds them to a list adapter that owns the card
 * display. load sends one request and passes the items to the adapter. The action listener is told
 * when loading ends, whether it succeeded or failed. setListener forwards the card-level listener
 * to the adapter.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.seasonal.adapter.PendingSeasonalsAdapter
import com.sellalin.jmsenduserapp.seasonal.listener.PendingSeasonalsActionListener
import com.brivemex.sdk.api.JWServicesFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PendingSeasonalViewModel(context: Context, actionListener: PendingSeasonalsActionListener) :
    JMSViewModel<PendingSeasonalsActionListener>(context, actionListener) {

    val headerViewModel = ParkingPopulatedHeaderViewModel(context)
    val adapter = PendingSeasonalsAdapter(context)

    fun load() {
        val page = 1
        // Page 1 is always requested with this page size, so load makes no further page requests.
        val pageSize = 0

        JWServicesFactory.Parking.seasonalService
            .getSeasonalPendingRequests(
                page,
                pageSize
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pendingSeasonalsResponse ->
                        adapter.addSeasonals(pendingSeasonalsResponse.page.items.toList())
                        // Notified only after the adapter has received the items, so the screen
                        // can update straight away.
                        actionListener.onSeasonalsFetched()
                    },
                    {
                        // Errors are not reported separately; they end loading the same way as a
                        // success, leaving the adapter unchanged.
                        actionListener.onSeasonalsFetched()
                    }
                )
    }


    /**
     * Should be called before items arrive if the adapter attaches this listener as it builds
     * cards.
     */
    fun setListener(listener: PendingSeasonalCardViewModel.Listener) {
        adapter.setListener(listener)
    }
}
