/*
 * Declares local storage of transient cards: reading the list, storing a list, and deleting one
 * card, which may throw DAOException.
 */
package com.sellalin.jmsenduserapp.ticket.data

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard

interface TicketsLocalDataSource {

    fun getTransientCards(): List<TransientCard>

    fun storeTransientCards(transientCards: List<TransientCard>)

    @Throws(DAOException::class)
    fun delete(transientCard: TransientCard)
}
