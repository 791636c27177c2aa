/*
 * Gathers a booking's site, area, place count, entry and exit dates and licence plates in private
 * fields that have no accessors. The fields are set only through one of two constructors: a full
 * one, or one taking plates alone.
 */
package com.brivemex.sdk.api.services.parking.request

import androidx.annotation.Keep

@Keep
class CreateBookingRequest {

    private var siteId: String? = ""
    private var areaId: String? = ""
    private var places: Int? = 1
    private var entryDate: Long? = null
    private var exitDate: Long? = null
    private var licensePlates: Array<String>? = null

    constructor(
        jwSiteId: String?,
        areaId: String?,
        places: Int?,
        entryDate: Long?,
        exitDate: Long?,
        licensePlates: List<String>? = null
    ) {
        this.siteId = jwSiteId
        this.areaId = areaId
        this.places = places
        this.entryDate = entryDate
        this.exitDate = exitDate
        if (licensePlates != null) {
            // Plates are kept as an array, and a null list leaves the field null.
            this.licensePlates = licensePlates.toTypedArray()
        }
    }

    /**
     * Every other field is nulled here, overriding the initializer defaults of "" and 1.
     */
    constructor(licensePlates: List<String>?) {
        if (licensePlates != null) {
            this.licensePlates = licensePlates.toTypedArray()
        }
        this.areaId = null
        this.siteId = null
        this.places = null
        this.entryDate = null
        this.exitDate = null
    }

}
