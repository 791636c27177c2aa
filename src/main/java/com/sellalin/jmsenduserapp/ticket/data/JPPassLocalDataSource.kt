/*
 * Declares local storage of passes: reading, storing and deleting, where store and delete may
 * throw DAOException, plus cleaning against a just-updated list.
 */
package com.sellalin.jmsenduserapp.ticket.data

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.JPPass

interface JPPassLocalDataSource {

    fun getJPPasses(): List<JPPass>

    @Throws(DAOException::class)
    fun storeJPPasses(jpPasses: List<JPPass>)

    @Throws(DAOException::class)
    fun delete(jpPass: JPPass)

    fun clean(justUpdatedPasses: List<JPPass>)
}
