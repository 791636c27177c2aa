/*
 * Loads a parking site's header data and a paged list of the events at that site from a start date
 * onward. Construction starts the parking lookup, which falls back to the locally stored record if
 * the remote call fails. load() resets paging and fetches the first page. Further pages come from
 * loadEventsParking(), and isLoading() and isEndReached() report its state. Results go to the
 * adapter and the header view model on the main thread.
 */
package com.sellalin.jmsenduserapp.events.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.events.adapter.EventsListParkingAdapter
import com.sellalin.jmsenduserapp.events.listener.EventsListenerParking
import com.sellalin.jmsenduserapp.model.business.mappers.event.toEvent
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.sdk.api.JWServicesFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventsParkingViewModel(
    context: Context,
    actionListener: EventsListenerParking,
    private val startDate: Long,
    private val jwDatabaseId : String,
    private val jwParkingId: String
) : JMSViewModel<EventsListenerParking>(context, actionListener) {

    private var parking: Parking? = null
    /**
     * The action listener must also implement EventsCardViewModel.Listener, or this cast throws
     * when the view model is built.
     */
    val adapter: EventsListParkingAdapter =
        EventsListParkingAdapter(context, actionListener as EventsCardViewModel.Listener)
    val parkingPopulatedHeaderViewModel: ParkingPopulatedHeaderViewModel =
        ParkingPopulatedHeaderViewModel(context)

    private var loading: Boolean = false
    fun isLoading(): Boolean {
        return loading
    }

    private var endReached: Boolean = false
    fun isEndReached(): Boolean {
        return endReached
    }

    /**
     * Page numbers start at 1, and each successful request asks for five events.
     */
    private val pageSize = 5
    private var page = 1

    init {
        setup()
    }

    private fun setup() {
        JWServicesFactory.Parking.getParkingService().getParkingFromJWId(jwDatabaseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val parkingDTO = it.item
                val parking = parkingDTO.toParking(context)
                // The fresh remote copy is written to the local store before it is shown, so the
                // error path below can use it later.
                DAOFactoryProxy.getParkingDAO(context).insertOrUpdate(parking.toDBParking())
                updateParking(parking)
            }, {
                // Fall back to the locally stored parking
                val dbParking = DAOFactoryProxy.getParkingDAO(context).get(jwDatabaseId)
                // If the stored row cannot be mapped, a minimal Parking with only the id and
                // stored name is built so the header still has something to show.
                var parking = dbParking.toParking()
                if (parking == null) {
                    parking = Parking.Builder()
                        .setJwDatabaseId(jwDatabaseId)
                        .setName(dbParking.name)
                        .build()
                }
                updateParking(parking)
            })
    }

    private fun updateParking(parking: Parking) {
        this.parking = parking
        parkingPopulatedHeaderViewModel.parking = parking
    }

    fun load() {
        adapter.clearDataSet()
        // Resetting the page and the end flag after clearing the adapter makes the next request
        // start again from the first page.
        page = 1
        endReached = false
        loadEventsParking()
    }

    fun loadEventsParking() {
        loading = true
        // Only later pages get a loading row, because the first page starts with an empty list.
        if (page > 1) {
            adapter.addLoadingItem()
        }

        JWServicesFactory.Parking.getEventService().getEventsSearchBySite(
            jwParkingId,
            startDate,
            null,
            page,
            pageSize
        )

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paginatedEventsDTO ->
                page += 1
                // A short page marks the end: 3 items out of 5 sets endReached. A full page of 5
                // leaves it false, so one more request is made, and that request may return
                // nothing. The page counter only advances on success, so a failed page is asked
                // for again with the same number.
                endReached = paginatedEventsDTO.page.items.size < pageSize

                adapter.addEvents(paginatedEventsDTO.page.items.map { eventDTO -> eventDTO.toEvent() }, EventsListParkingAdapter.RemoveLoader.YES)
                actionListener.onEventsFetched()
                loading = false
            }, {
                actionListener.onEventsFetched()
                // On failure the loading row is removed and null events are passed to the adapter,
                // while loading is cleared so another attempt can start.
                adapter.removeLoadingItem()
                adapter.addEvents(null, EventsListParkingAdapter.RemoveLoader.YES)
                loading = false
            })
    }
}
