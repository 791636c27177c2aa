/*
 * Fetches parkings from the remote parking service by sending one filtered search request and
 * converting each returned item into the app's parking model. The parking and parking profile DAOs
 * are passed into that conversion for every item, so the mapping step can work with the local
 * database while the response is being handled.
 */
package com.sellalin.jmsenduserapp.common.data.company.source.remote

import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.common.data.company.source.ParkingsDataSource
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos
import com.brivemex.sdk.api.services.parking.ParkingServiceDao
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty
import com.brivemex.sdk.api.services.parking.request.ParkingSearchWithFilterRequest

import io.reactivex.Single

class ParkingsRemoteDataSource(
    private val parkingServiceDao: ParkingServiceDao,
    val parkingDao: DBParkingDao,
    private val parkingProfileDao: DBParkingProfileDao
) : ParkingsDataSource {
    /**
     * The location is split into latitude and longitude. Entry and exit times are sent as Unix
     * timestamps, or as null when not given, and the radius is passed through in kilometres
     * unchanged.
     */
    override fun getParkings(
        location: Location,
        radiusInKilometer: Int,
        entryDate: DateTime?,
        exitDate: DateTime?,
        parkingCateogrty: ParkingCateogrty
    ): Single<List<ParkingWithBookingCostInfos>> = parkingServiceDao.searchWithFilters(
        ParkingSearchWithFilterRequest(
            location.latitude,
            location.longitude,
            radiusInKilometer,
            entryDate?.unixTimestamp,
            exitDate?.unixTimestamp,
            parkingCateogrty
        )
    ).map { response -> response.items.map { it.toParking(parkingDao, parkingProfileDao) } }
}
