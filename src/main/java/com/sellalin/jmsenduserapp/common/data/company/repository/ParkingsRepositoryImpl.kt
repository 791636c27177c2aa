/*
 * Serves parkings by searching the remote source, storing every parking it returns in the local
 * source, and then emitting only the parkings that are not disabled. Single lookups read only the
 * local source and never call the remote one.
 */
package com.sellalin.jmsenduserapp.common.data.company.repository

import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.common.data.company.source.ParkingsDataSource
import com.sellalin.jmsenduserapp.common.data.company.source.local.ParkingsLocalDataSource
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty

import io.reactivex.Single

class ParkingsRepositoryImpl(
    private val localDataSource: ParkingsLocalDataSource,
    private val remoteDataSource: ParkingsDataSource
) : ParkingsRepository<Parking> {
    override fun getParkings(
        location: Location,
        radiusInKilometers: Int,
        entryDate: DateTime?,
        exitDate: DateTime?,
        parkingCategory: ParkingCateogrty
    ): Single<List<Parking>> = remoteDataSource.getParkings(location, radiusInKilometers, entryDate, exitDate, parkingCategory)
        .map { parkingsFromApi ->
            localDataSource.store(parkingsFromApi)
            // Filtering runs after storing, so disabled parkings still reach the local store: if
            // five parkings are fetched and one is DISABLED, all five are stored and four are
            // emitted.
            parkingsFromApi.filterNot { it.status == Parking.Status.DISABLED }
        }

    override fun getParking(jwDatabaseId: String): Single<Parking> = localDataSource.getParking(jwDatabaseId)
}
