package com.sellalin.jmsenduserapp.events.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel

/**
 * Events list screen: told how many events a fetch brought, and of taps on the event cards.
 */
interface EventsListener : ViewModelActionListener, EventsCardViewModel.Listener {
    fun onEventsFetched(totalEventsFetched: Int)
}
