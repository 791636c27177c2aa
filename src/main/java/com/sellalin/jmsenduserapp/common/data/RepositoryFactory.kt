/*
 * Hands out one shared parkings repository. It combines a local data source over the parking DAO
 * with a remote source over the parking service and the parking and parking profile DAOs.
 */
package com.sellalin.jmsenduserapp.common.data

import android.content.Context
import com.sellalin.jmsenduserapp.common.data.company.repository.ParkingsRepository
import com.sellalin.jmsenduserapp.common.data.company.repository.ParkingsRepositoryImpl
import com.sellalin.jmsenduserapp.common.data.company.source.local.ParkingsLocalDataSourceImpl
import com.sellalin.jmsenduserapp.common.data.company.source.remote.ParkingsRemoteDataSource
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.sdk.api.JWServicesFactory

object RepositoryFactory {
    private var parkingsRepository: ParkingsRepository<Parking>? = null

    fun provideParkingsRepository(applicationContext: Context): ParkingsRepository<Parking> {
        // The first call builds the repository and stores it in the field; later calls return the
        // stored instance, whatever context they pass.
        return parkingsRepository ?: {
            ParkingsRepositoryImpl(ParkingsLocalDataSourceImpl(DAOFactoryProxy.getParkingDAO(applicationContext)), ParkingsRemoteDataSource(JWServicesFactory.Parking.getParkingService(), DAOFactoryProxy.getParkingDAO(applicationContext), DAOFactoryProxy.getParkingProfileDAO(applicationContext))).also {
                parkingsRepository = it
            }
        }.invoke()!!
    }
}
