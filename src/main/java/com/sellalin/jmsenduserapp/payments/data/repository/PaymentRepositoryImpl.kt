/*
 * Serves payment lists from either the remote source or local data, chosen on each call, and
 * merges every result into an in-memory map keyed by jwPaymentId. A remote page is stored locally,
 * sets the last-page flag and records the call time through the callback; the 12-hour check later
 * reads that time back from settings. Remote failures are logged and fall back to the local store.
 */
package com.sellalin.jmsenduserapp.payments.data.repository

import com.sellalin.jmsenduserapp.common.data.company.source.remote.PaymentsRemoteDataSource
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.payments.data.source.local.PaymentsLocalDataSource
import com.sellalin.jmsenduserapp.utils.Settings
import io.reactivex.Single
import io.reactivex.rxkotlin.toSingle
import timber.log.Timber

open class PaymentRepositoryImpl(val localDataSource: PaymentsLocalDataSource,
                                 val remoteDataSource: PaymentsRemoteDataSource,
                                 val settings: Settings,
                                 val callback: (Long) -> Unit
) : PaymentsRepository {

    /**
     * Null until the first remote page or local read; a payment with the same jwPaymentId replaces
     * the earlier entry.
     */
    var inMemoryCache: MutableMap<String, Payment>? = null

    private var lastPageReachedListener: PaymentsRepository.LastPageReachedListener? = null

    private var reachedLastPage = false

    /**
     * Size of the previous remote page; starting at 30 means a first page with fewer than 30 items
     * already ends paging.
     */
    private var lastPageSize: Int = 30

    override fun setLastPageReachedListener(listener: PaymentsRepository.LastPageReachedListener) {
        lastPageReachedListener = listener
    }

    override fun unsetLastPageReachedListener() {
        lastPageReachedListener = null
    }

    override fun getPayments(page: Int, forced: Boolean): Single<FetchPaymentResult> {
        // A forced refresh of page 1 resets the last-page flag first, so the remote branch is
        // taken and paging starts over.
        val shouldCallApi = forced && page == 1
        if (shouldCallApi)
            setLastPageReached(false)
        // the remote source is also used when the last API call is older than 12 hours
        return if( shouldCallApi  || (forced && !reachedLastPage) || lastPaymentApiCallIsBeforeHours(12) )
            remoteDataSource.getPayments(page)
                    .map {
                        // Paging ends on an empty page or one smaller than the previous page, e.g.
                        // 30 then 12.
                        val stopListening = it.isEmpty() || it.size < lastPageSize
                        setLastPageReached(stopListening)
                        lastPageSize = it.size
                        localDataSource.store(it)
                        updateInMemoryCache(it)
                        callback( JMSDate().toUnixTime() )
                        // The result holds every cached payment, not only this page, in HashMap
                        // order.
                        FetchPaymentResult(true, inMemoryCache!!.values.toList())
                    }
                    .doOnError { t -> Timber.e(t) }
                    .onErrorResumeNext(getObservableFromLocalDataSource().map { FetchPaymentResult(false, it) })

        else {
            // Serving data without a remote call marks paging as finished, and the listener is
            // told so.
            setLastPageReached(true)
            return if (inMemoryCache == null) {
                getObservableFromLocalDataSource()
                        .map { FetchPaymentResult(false, it) }
            } else {
                inMemoryCache!!.values.toList()
                        .toSingle()
                        .map { FetchPaymentResult(false, it) }
            }
        }
    }

    private fun lastPaymentApiCallIsBeforeHours(hours: Int): Boolean {
        // A stored value of zero means no call was ever recorded, which counts as stale; otherwise
        // the check is true when the stored time is earlier than now minus the given hours.
        return settings.lastPaymentApiCall == 0L
                || JMSDate().toJodaDateTime().minusHours(hours).isAfter(settings.lastPaymentApiCall)
    }

    private fun setLastPageReached(value : Boolean) {
        reachedLastPage = value
        lastPageReachedListener?.onLastPageReached(value)
    }

    private fun getObservableFromLocalDataSource(): Single<List<Payment>> {
        return Single.fromCallable {
            localDataSource.getPayments().also {
                updateInMemoryCache(it)
            }
                    .let {
                        // Returns the whole cache rather than only the local rows;
                        // updateInMemoryCache has just made the map non-null.
                        inMemoryCache!!.values.toList()
                    }
        }
    }

    private fun updateInMemoryCache(items: List<Payment>) {
        if (inMemoryCache == null) inMemoryCache = HashMap()
        items.forEach {
            inMemoryCache?.put(it.jwPaymentId, it)
        }
    }

}
