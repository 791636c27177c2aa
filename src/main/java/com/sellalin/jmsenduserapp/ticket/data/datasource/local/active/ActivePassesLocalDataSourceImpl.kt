/*
 * Presents one pass store over two delegate sources, one for transient cards and one for
 * seasonals, and routes each operation by the pass's runtime type. Reads merge both delegates'
 * results, writes split the input between them, and delete picks one delegate. getInstance builds
 * a single shared instance lazily.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.local.active

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource
import com.sellalin.jmsenduserapp.ticket.data.datasource.local.ActiveTicketsLocalDataSourceImpl
import com.sellalin.jmsenduserapp.ticket.data.datasource.local.SeasonalLocalDataSourceImpl

import java.util.Collections

import timber.log.Timber

/**
 * Singleton:
 *     Data management from the DataBase
 *
 */
internal class ActivePassesLocalDataSourceImpl private constructor(applicationContext: Context) : JPPassLocalDataSource {

    //region Attributes

    private val ticketsLocalDataSource = ActiveTicketsLocalDataSourceImpl.getInstance(applicationContext)
    /**
     * Both delegates come from their own getInstance calls, using the context given at
     * construction.
     */
    private val seasonalLocalDataSource = SeasonalLocalDataSourceImpl.getInstance(applicationContext)

    //endregion

    companion object {

        private var instance: ActivePassesLocalDataSourceImpl? = null

        /**
         * It is used to instantiate ActivePassesLocalDataSourceImpl in order to create just one instance of the class and use always
         * the same instance.
         *
         * @param applicationContext Application Context
         * @return the singleton instance of ActivePassesLocalDataSourceImpl
         */
        fun getInstance(applicationContext: Context): ActivePassesLocalDataSourceImpl {

            // Only the first call's context is used; later calls return the existing instance
            // whatever context they pass.
            if (instance == null) {
                instance = ActivePassesLocalDataSourceImpl(applicationContext)
            }

            return instance!!
        }
    }

    override fun getJPPasses(): List<JPPass> {

        val tickets = ticketsLocalDataSource.getTransientCards()
        // Each group is sorted in place by its natural order on its own, so the result is sorted
        // within transient cards and within seasonals, not across them.
        Collections.sort(tickets)

        val seasonals = seasonalLocalDataSource.getSeasonals()
        Collections.sort(seasonals)

        // Transient cards always come before seasonals in the new combined list.
        return tickets + seasonals
    }

    @Throws(DAOException::class)
    override fun storeJPPasses(jpPasses: List<JPPass>) {

        val tickets = mutableListOf<TransientCard>()
        val seasonals = mutableListOf<Seasonal>()

        for (jpPass in jpPasses){

            if (jpPass is TransientCard) {
                tickets.add(jpPass)
            } else if (jpPass is Seasonal) {
                seasonals.add(jpPass)
            } else {
                Timber.w("JPPass isn't a TransientCard or a Seasonal")
            }
        }

        // Both stores run even with empty lists; if the first throws DAOException, the seasonal
        // store is not reached.
        ticketsLocalDataSource.storeTransientCards(tickets)
        seasonalLocalDataSource.storeSeasonals(seasonals)
    }

    @Throws(DAOException::class)
    override fun delete(jpPass: JPPass) {
        if (jpPass is TransientCard) {
            ticketsLocalDataSource.delete(jpPass)
        } else if (jpPass is Seasonal) {
            seasonalLocalDataSource.delete(jpPass)
        } else {
            Timber.w("JPPass isn't a TransientCard or a Seasonal")
        }
    }

    override fun clean(justUpdatedPasses: List<JPPass>) {
        // Only seasonals reach the clean step; transient cards in the list are filtered out.
        seasonalLocalDataSource.clean(justUpdatedPasses.filterIsInstance<Seasonal>())
    }
}
