package com.sellalin.jmsenduserapp.events.listener

import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Location

/**
 * Implemented by the screen that reloads its list whenever location, entry and exit dates or the
 * search radius change.
 */
interface StartLoadEvent {
    /**
     * Notify that the list must be reloaded with new parameters
     */
    fun onStartLoadEvent(location: Location, entryDate: DateTime, exitDate: DateTime, radiusInKilometers: Int)
}
