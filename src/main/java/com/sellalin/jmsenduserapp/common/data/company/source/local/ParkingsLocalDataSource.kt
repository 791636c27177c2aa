/*
 * Contract for a local parking store: save a list, then read one parking back by id.
 */
package com.sellalin.jmsenduserapp.common.data.company.source.local

import com.sellalin.jmsenduserapp.model.business.parking.Parking

import io.reactivex.Single

interface ParkingsLocalDataSource {
    fun store(parkings: List<Parking>)
    fun getParking(id: String): Single<Parking>
}
