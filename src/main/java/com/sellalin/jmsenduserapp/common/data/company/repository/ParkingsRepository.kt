/*
 * Declares a reactive repository for parkings of type P: a radius search around a location with
 * optional entry and exit times and a category, plus a lookup of one parking.
 */
package com.sellalin.jmsenduserapp.common.data.company.repository

import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty

import io.reactivex.Single

interface ParkingsRepository<P : Parking> {
    fun getParkings(
        location: Location,
        radiusInKilometers: Int,
        entryDate: DateTime?,
        exitDate: DateTime?,
        parkingCategory: ParkingCateogrty
    ): Single<List<P>>

    /**
     * The result comes as a Single, so a missing or unreadable parking shows up as that Single's
     * error.
     */
    fun getParking(jwDatabaseId: String): Single<P>
}
