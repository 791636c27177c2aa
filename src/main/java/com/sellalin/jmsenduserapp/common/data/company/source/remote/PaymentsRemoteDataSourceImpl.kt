/*
 * Loads payment history one page at a time from the user service and maps each item on the
 * returned page into the app's Payment model.
 */
package com.sellalin.jmsenduserapp.common.data.company.source.remote

import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.mappers.toPayment
import com.brivemex.sdk.api.services.user.UserServiceDao

import io.reactivex.Single

class PaymentsRemoteDataSourceImpl(val paymentServiceDao: UserServiceDao) : PaymentsRemoteDataSource {
    override fun getPayments(page: Int): Single<List<Payment>> =
        paymentServiceDao.getPaymentHistoryItems(page).map { response -> response.page.items.map { it.toPayment() } }
}
