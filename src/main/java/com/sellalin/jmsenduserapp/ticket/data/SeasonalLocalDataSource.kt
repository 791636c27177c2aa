/*
 * Declares local storage of seasonals: reading, storing and deleting, with store and delete
 * allowed to throw DAOException, plus cleaning against a just-updated list.
 */
package com.sellalin.jmsenduserapp.ticket.data

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal

interface SeasonalLocalDataSource {

    fun getSeasonals(): List<Seasonal>

    @Throws(DAOException::class)
    fun storeSeasonals(seasonals: List<Seasonal>)

    @Throws(DAOException::class)
    fun delete(seasonal: Seasonal)

    fun clean(justUpdatedSeasonals: List<Seasonal>)
}
