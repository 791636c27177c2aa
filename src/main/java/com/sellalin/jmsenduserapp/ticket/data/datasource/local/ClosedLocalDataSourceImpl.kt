/*
 * Serves the user's finished transient cards from the local database: rows marked locally
 * disposed, disposed by the app, disposed or consumed. They are mapped with the parking DAO and
 * returned newest-first by reversing TransientCard's natural order. Storing and deleting work as
 * in the active-card source, writing each card separately and logging failures. One instance is
 * created lazily and reused.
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

class ClosedLocalDataSourceImpl private constructor(applicationContext: Context) :
        TicketsLocalDataSource {

    companion object {
        private var instance: ClosedLocalDataSourceImpl? = null

        /**
         * Once an instance exists, later calls ignore the Context they pass.
         */
        fun getInstance(applicationContext: Context) = instance ?: ClosedLocalDataSourceImpl(applicationContext).also {
            instance = it
        }
    }

    private val transientCardDAO = DAOFactoryProxy.getTransientCardDAO(applicationContext)
    private val parkingDao = DAOFactoryProxy.getParkingDAO(applicationContext)

    private val settings = Settings.get(applicationContext)

    override fun getTransientCards(): List<TransientCard> {
        // The rows are narrowed by the user held in settings before mapping.
        val dbTransientCardList = transientCardDAO.getList(DBStatus.LOCALLY_DISPOSED_BY_APP, DBStatus.DISPOSED_BY_APP, DBStatus.DISPOSED, DBStatus.CONSUMED).filterForUser(settings.user)
        // The result of compareTo is multiplied by -1 to flip it, so if a sorts before b
        // naturally, b comes first here. sortedWith is stable, so cards that compare equal keep
        // their database order.
        val transientCardList = dbTransientCardList.map { it.toTransientCard(parkingDao) }
        // Reverse natural order
        return transientCardList.sortedWith(Comparator { card1: TransientCard, card2: TransientCard -> card1.compareTo(card2)*-1 })
    }

    override fun storeTransientCards(transientCards: List<TransientCard>) {
        transientCards.forEach {
            try {
                // Failures are logged per card and skipped, so the caller is never told that some
                // cards were not saved.
                transientCardDAO.insertOrUpdate(it.toDBTransientCard())
            } catch (e: Exception) {
                Timber.e(e, "Error saving the transient card ${it.id} into the DB")
            }
        }
    }

    @Throws(DAOException::class)
    override fun delete(transientCard: TransientCard) {
        // A DAOException from the DAO reaches the caller unchanged.
        transientCardDAO.delete(transientCard.toDBTransientCard())
    }
}
