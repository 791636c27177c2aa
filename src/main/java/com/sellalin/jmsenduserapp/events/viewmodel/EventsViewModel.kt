/*
 * Fetches events matching a fixed set of search filters in one request and hands them to a list
 * adapter. loadEvents() runs the request off the main thread and delivers the mapped events on it.
 * The listener is then told how many events arrived.
 */
package com.sellalin.jmsenduserapp.events.viewmodel

import android.content.Context
import android.util.Log

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.events.adapter.EventsListAdapter
import com.sellalin.jmsenduserapp.events.listener.EventsListener
import com.sellalin.jmsenduserapp.model.business.mappers.event.toEvent
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventsViewModel(context: Context, actionListener: EventsListener, val setFiltersSearchEvents: SetFiltersSearchEvents, location: String?, private val showAll : Boolean) :
    JMSViewModel<EventsListener>(context, actionListener) {

    /**
     * The location is used only by the adapter. The action listener must also implement
     * EventsCardViewModel.Listener, or this cast throws when the view model is built.
     */
    val adapter: EventsListAdapter =
        EventsListAdapter(context, location, actionListener as EventsCardViewModel.Listener)


    fun loadEvents() {
        JWServicesFactory.Parking
            .getEventService().getEventsByFilteres(setFiltersSearchEvents)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ eventsDTO ->
                val dto = eventsDTO.items.map { eventDTO -> eventDTO.toEvent() }
                // The whole result is given to the adapter with the showAll flag, and the count
                // passed on to the listener is the full mapped list size.
                adapter.addEvents(dto, showAll)
                actionListener.onEventsFetched(dto.size)
            }, {
                // Errors are logged and the listener is told that no events were fetched, so the
                // screen stops waiting.
                Log.d("error", it.message ?: "")
                actionListener.onEventsFetched(0)
            })
    }
}
