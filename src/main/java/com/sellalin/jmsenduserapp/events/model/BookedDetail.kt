/*
 * Pairs a bundle with a parking; both fields start null and are mutable.
 */
package com.sellalin.jmsenduserapp.events.model

import com.sellalin.jmsenduserapp.model.business.mappers.event.Bundle
import com.sellalin.jmsenduserapp.model.business.parking.Parking

class BookedDetail {
    var bundle: Bundle? = null
    var parking: Parking? = null
}
