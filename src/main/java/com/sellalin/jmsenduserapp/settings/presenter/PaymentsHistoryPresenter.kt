package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.payments.data.repository.PaymentsRepository
import com.sellalin.jmsenduserapp.settings.PaymentsHistoryContract
import com.sellalin.jmsenduserapp.settings.model.PaymentItem
import com.sellalin.jmsenduserapp.utils.Settings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentsHistoryPresenter(
    private val view: PaymentsHistoryContract.View,
    private val paymentRepository: PaymentsRepository,
    private val settings: Settings
) : PaymentsHistoryContract.Presenter {

    /**
     * One-based page index; only page 1 drives the swipe-refresh spinner.
     */
    private var page = 1

    override fun start() {
        view.setSwipeRefreshing(true)
        // The first load is not forced, so the repository may answer from local data; refresh and
        // paging force a remote fetch.
        fetchPayments(page, false)
        paymentRepository.setLastPageReachedListener(object : PaymentsRepository.LastPageReachedListener {
            override fun onLastPageReached(reached: Boolean) {
                view.onLastPageReached(reached)
                // The call time is recorded whenever the listener fires, whether or not the last
                // page was reached.
                settings.setLastPaymentApiCall(System.currentTimeMillis())
            }
        })
    }

    private fun fetchPayments(page: Int, forced: Boolean, onFetchedFromRemote: () -> Unit = {}) {
        paymentRepository.getPayments(page, forced)
            .map { (isFromRemote, payments) ->
                val paymentItems = mutableListOf<PaymentItem>()
                // Each payment may expand to several items or none; the result is one flat list.
                payments.forEach { payment ->
                    paymentItems.addAll(payment.extractPaymentItems())
                }
                Pair(isFromRemote, paymentItems)
            }
            .doOnSubscribe {
                // Later pages show their own paging indicator instead of the spinner.
                if (page == 1) {
                    view.setSwipeRefreshing(true)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ (isFromRemote, paymentItems) ->
                view.showPayments(paymentItems)
                if (page == 1) {
                    view.setSwipeRefreshing(false)
                }
                if (isFromRemote) {
                    onFetchedFromRemote()
                }
                view.isLoadingAPage(false)
            }, {
                view.setSwipeRefreshing(false)
            })
    }

    override fun stop() {
        paymentRepository.unsetLastPageReachedListener()
    }

    override fun fetchFirstPageOfPayments() {
        page = 1
        fetchPayments(page, true)
    }

    override fun fetchMorePayments() {
        // Once the last page is reached the index stops advancing, so the same page is requested
        // again.
        if (!view.isLastPageReached()) {
            page++
        }
        fetchPayments(page, true)
    }
}
