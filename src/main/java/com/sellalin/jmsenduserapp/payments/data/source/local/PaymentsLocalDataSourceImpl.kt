/*
 * Stores payments through a DBPaymentDao, converting each Payment to a database record on write
 * and each record back to a Payment on read.
 */
package com.sellalin.jmsenduserapp.payments.data.source.local

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBPaymentDao
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.mappers.toDBPayment
import com.sellalin.jmsenduserapp.model.business.mappers.toPayment
import timber.log.Timber

class PaymentsLocalDataSourceImpl(val paymentDao: DBPaymentDao) : PaymentsLocalDataSource {

    override fun store(payments: List<Payment>) {
        payments.forEach { payment ->
            try {
                paymentDao.insertOrUpdate(payment.toDBPayment())
            } catch (ex: Exception) {
                Timber.e(ex, "error saving payment into db: ")
            }
        }
    }

    @Throws(DAOException::class)
    override fun getPayments(): List<Payment> =
        paymentDao.all.map { it.toPayment() }
}
