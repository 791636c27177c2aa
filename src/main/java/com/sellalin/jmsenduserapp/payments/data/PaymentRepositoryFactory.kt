/*
 * Builds one payments repository on first request and returns that same instance afterwards.
 * destroyInstance clears it, so the next call builds a fresh repository with an empty in-memory
 * cache.
 */
package com.sellalin.jmsenduserapp.payments.data

import android.content.Context
import com.sellalin.jmsenduserapp.common.data.company.source.remote.PaymentsRemoteDataSourceImpl
import com.sellalin.jmsenduserapp.payments.data.repository.PaymentRepositoryImpl
import com.sellalin.jmsenduserapp.payments.data.repository.PaymentsRepository
import com.sellalin.jmsenduserapp.payments.data.source.local.PaymentsLocalDataSourceImpl
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.sdk.api.JWServicesFactory

object PaymentRepositoryFactory {

    private var paymentsRepository: PaymentsRepository? = null

    /**
     * Connects a local source over the payment DAO and a remote source over the user service, and
     * passes a callback that saves each successful API call time into Settings.
     */
    fun providePaymentRepository(applicationContext: Context): PaymentsRepository = paymentsRepository
        ?: PaymentRepositoryImpl(
                PaymentsLocalDataSourceImpl(DAOFactoryProxy.getPaymentDAO(applicationContext)),
                PaymentsRemoteDataSourceImpl(JWServicesFactory.getUserService()),
                Settings.get(applicationContext),
                { value -> Settings.get(applicationContext).lastPaymentApiCall = value }
        ).also { paymentsRepository = it }

    /**
     * CAUTION: only call when it is intended to wipe out repo's inner cache
     */
    @JvmStatic
    fun destroyInstance() {
        paymentsRepository = null
    }

}
