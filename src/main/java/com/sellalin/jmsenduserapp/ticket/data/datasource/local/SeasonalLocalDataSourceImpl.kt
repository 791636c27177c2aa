/*
 * Stores seasonals in the local database and reads back those that are active, pending or not
 * active. Unlike the card sources, storeSeasonals lets the first DAO error escape. clean
 * reconciles the table with a fresh list by deleting each stored seasonal missing from it, and
 * only while the network is available. One instance is created lazily and reused.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.local

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.model.DBSeasonalStatus
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.ticket.data.SeasonalLocalDataSource
import com.sellalin.jmsenduserapp.utils.JMSUtils

class SeasonalLocalDataSourceImpl private constructor(val applicationContext: Context) :
        SeasonalLocalDataSource {

    companion object {
        private var instance: SeasonalLocalDataSourceImpl? = null

        fun getInstance(applicationContext: Context) = instance ?: SeasonalLocalDataSourceImpl(applicationContext).also {
            instance = it
        }
    }

    private val seasonalDAO = DAOFactoryProxy.getSeasonalDAO(applicationContext)

    override fun getSeasonals(): List<Seasonal> {
        val dbSeasonalList = seasonalDAO.getListJP(DBSeasonalStatus.DBSeasonalState.ACTIVE, DBSeasonalStatus.DBSeasonalState.PENDING, DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE)
        return dbSeasonalList.map { it.toSeasonal() }
    }

    @Throws(DAOException::class)
    override fun storeSeasonals(seasonals: List<Seasonal>) {
        seasonals.forEach {
            // A DAOException here ends the loop: seasonals before it stay stored and the rest are
            // skipped.
            seasonalDAO.insertOrUpdate(it.toDBSeasonal())
        }
    }

    @Throws(DAOException::class)
    override fun delete(seasonal: Seasonal) {
        seasonalDAO.delete(seasonal.toDBSeasonal())
    }

    override fun clean(justUpdatedSeasonals: List<Seasonal>) {
        // When offline the method returns at once and nothing is deleted.
        if (!JMSUtils.isNetworkAvailable()) return

        // Remove every stored seasonal that was not in the latest update
        seasonalDAO.all.map { it.toSeasonal() }.filter {
            // The candidates come from seasonalDAO.all rather than the status-filtered read, and
            // contains uses Seasonal equality. Example: stored A, B and C with an update of A and
            // C deletes B.
            !justUpdatedSeasonals.contains(it)
        }.forEach {
            // A DAOException from delete ends the loop and propagates out of clean, leaving the
            // remaining stale rows in place.
            delete(it)
        }
    }
}
