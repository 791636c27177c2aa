/*
 * Backs the local parking store with a database DAO, mapping each parking to and from its database
 * form.
 */
package com.sellalin.jmsenduserapp.common.data.company.source.local

import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.Parking

import io.reactivex.Single

import timber.log.Timber

class ParkingsLocalDataSourceImpl(val parkingDao: DBParkingDao) : ParkingsLocalDataSource {
    /**
     * The DAO read runs lazily on each subscription, so any exception from get or from mapping
     * becomes the Single's error instead of being thrown.
     */
    override fun getParking(id: String): Single<Parking> = Single.fromCallable {
        parkingDao.get(id).toParking()
    }

    override fun store(parkings: List<Parking>) {
        parkings.forEach {
            // Each parking is saved separately, so a failed insert is only logged and the
            // remaining parkings are still saved.
            try {
                parkingDao.insertOrUpdate(it.toDBParking())
            } catch (e: Exception) {
                Timber.e(e, "error saving company into db: ")
            }
        }
    }
}
