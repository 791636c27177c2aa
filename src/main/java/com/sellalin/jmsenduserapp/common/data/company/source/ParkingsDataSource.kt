/*
 * Defines the remote search for parkings by location, a radius in kilometres, optional entry and
 * exit times and a category, emitted together as one list with booking cost information.
 */
package com.sellalin.jmsenduserapp.common.data.company.source

import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty

import io.reactivex.Single

interface ParkingsDataSource {
    fun getParkings(
        location: Location,
        radiusInKilometer: Int,
        entryDate: DateTime?,
        exitDate: DateTime?,
        parkingCateogrty: ParkingCateogrty
    ): Single<List<ParkingWithBookingCostInfos>>
}
