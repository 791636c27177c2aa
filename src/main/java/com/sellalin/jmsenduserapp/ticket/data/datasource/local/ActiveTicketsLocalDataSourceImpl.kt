/*
 * Serves the user's open transient cards from the local database: rows with status active, paid or
 * not active, mapped to business objects with help from the parking DAO. Storing writes each card
 * on its own and logs failures, so one bad card does not stop the rest. delete instead passes the
 * DAO's exception to the caller. One instance is created lazily and reused.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.local

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.model.DBStatus
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.ticket.data.TicketsLocalDataSource
import com.sellalin.jmsenduserapp.utils.Settings
import com.sellalin.jmsenduserapp.utils.filterForUser

import timber.log.Timber

class ActiveTicketsLocalDataSourceImpl private constructor(applicationContext: Context) :
        TicketsLocalDataSource {

    companion object {
        private var instance: ActiveTicketsLocalDataSourceImpl? = null

        /**
         * Once an instance exists, later calls ignore the Context they pass.
         */
        fun getInstance(applicationContext: Context) = instance ?: ActiveTicketsLocalDataSourceImpl(applicationContext).also {
            instance = it
        }
    }

    private val transientCardDAO = DAOFactoryProxy.getTransientCardDAO(applicationContext)
    private val parkingDao = DAOFactoryProxy.getParkingDAO(applicationContext)

    private val settings = Settings.get(applicationContext)

    override fun getTransientCards(): List<TransientCard> {
        // The rows are narrowed by the user held in settings before mapping.
        val dbTransientCardList = transientCardDAO.getList(DBStatus.ACTIVE, DBStatus.PAID, DBStatus.NOT_ACTIVE).filterForUser(settings.user)
        return dbTransientCardList.map { it.toTransientCard(parkingDao) }
    }

    override fun storeTransientCards(transientCards: List<TransientCard>) {
        transientCards.forEach {
            try {
                // Any exception is logged with the card id and the loop goes on, so the caller is
                // never told that some cards were not saved.
                transientCardDAO.insertOrUpdate(it.toDBTransientCard())
            } catch (e: Exception) {
                Timber.e(e, "Error saving the transient card ${it.id} into the DB")
            }
        }
    }

    @Throws(DAOException::class)
    override fun delete(transientCard: TransientCard) {
        transientCardDAO.delete(transientCard.toDBTransientCard())
    }
}
