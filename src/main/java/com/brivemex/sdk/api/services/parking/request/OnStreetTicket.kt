/*
 * Describes an on-street ticket by site, area, bay, licence plate and duration. It can be built
 * empty and filled through setters, or filled in one constructor call.
 */
package com.brivemex.sdk.api.services.parking.request

import androidx.annotation.Keep

@Keep
class OnStreetTicket {

    var siteId: String? = null

    var areaId: String? = null

    var duration: Int = 0

    var bayNumber: String? = null

    var licencePlate: String? = null

    /**
     * Leaves every string null and duration at 0.
     */
    constructor()

    constructor(
        siteId: String?,
        areaId: String?,
        duration: Int,
        bayNumber: String?,
        licencePlate: String?
    ) {
        this.siteId = siteId
        this.areaId = areaId
        this.duration = duration
        this.bayNumber = bayNumber
        this.licencePlate = licencePlate
    }
}
