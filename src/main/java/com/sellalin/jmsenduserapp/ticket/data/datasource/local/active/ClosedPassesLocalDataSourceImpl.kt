/*
 * Presents closed passes through a single delegate that stores only transient cards, behind the
 * same pass interface as the active source. Reads return the cards in reverse natural order,
 * writes keep only transient cards, and getInstance builds one shared instance lazily.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.local.active

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource
import com.sellalin.jmsenduserapp.ticket.data.datasource.local.ClosedLocalDataSourceImpl

import java.util.Collections

import timber.log.Timber

/**
 * Singleton:
 *     Data management from the DataBase
 *
 */
internal class ClosedPassesLocalDataSourceImpl private constructor(applicationContext: Context) : JPPassLocalDataSource {

    private val ticketsLocalDataSource = ClosedLocalDataSourceImpl.getInstance(applicationContext)

    companion object {

        private var instance: ClosedPassesLocalDataSourceImpl? = null

        /**
         * It is used to instantiate ClosedPassesLocalDataSourceImpl in order to create just one instance of the class and use always
         * the same instance.
         *
         * @param applicationContext Application Context
         * @return the singleton instance of ClosedPassesLocalDataSourceImpl
         */
        fun getInstance(applicationContext: Context): ClosedPassesLocalDataSourceImpl {

            // Later calls reuse the first instance and ignore their context argument.
            if (instance == null) {
                instance = ClosedPassesLocalDataSourceImpl(applicationContext)
            }

            return instance!!
        }
    }

    override fun getJPPasses(): List<JPPass> {

        val tickets = ticketsLocalDataSource.getTransientCards()
        Collections.sort(tickets)
        // Sorting and then reversing gives descending order: cards whose natural order is A, B, C
        // come back as C, B, A.
        Collections.reverse(tickets)

        return tickets
    }

    override fun storeJPPasses(jpPasses: List<JPPass>) {

        val tickets = mutableListOf<TransientCard>()

        for (jpPass in jpPasses){

            if (jpPass is TransientCard) {
                tickets.add(jpPass)
            } else {
                // Any other pass type is logged and left out of the stored list.
                Timber.w("JPPass isn't a TransientCard")
            }
        }

        // The store runs even when no transient cards were found, with an empty list.
        ticketsLocalDataSource.storeTransientCards(tickets)

    }

    @Throws(DAOException::class)
    override fun delete(jpPass: JPPass) {
        if (jpPass is TransientCard) {
            ticketsLocalDataSource.delete(jpPass)
        } else {
            Timber.w("JPPass isn't a TransientCard or a Seasonal")
        }
    }

    override fun clean(justUpdatedPasses: List<JPPass>) {
    }
}
