package com.sellalin.jmsenduserapp.events.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel

/**
 * Events of one parking: told when a page of events has been fetched, and of taps on the cards.
 */
interface EventsListenerParking : ViewModelActionListener, EventsCardViewModel.Listener {
    fun onEventsFetched()
}
