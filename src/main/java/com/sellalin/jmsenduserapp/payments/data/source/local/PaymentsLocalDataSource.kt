/*
 * Contract for saving payments locally and reading them all back; reading may throw DAOException.
 */
package com.sellalin.jmsenduserapp.payments.data.source.local

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.model.business.Payment

interface PaymentsLocalDataSource {

    fun store(payments: List<Payment>)

    @Throws(DAOException::class)
    fun getPayments(): List<Payment>
}
