/*
 * Declares the roles for a paged payments history. The presenter fetches the first page or the
 * next ones. The view shows or appends PaymentItem lists, tracks the last-page and page-loading
 * states, and controls the swipe-refresh indicator.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView
import com.sellalin.jmsenduserapp.settings.model.PaymentItem

interface PaymentsHistoryContract {

    interface View : BaseView<Presenter> {
        fun showPayments(payments: List<PaymentItem>)
        fun showMorePayments(payments: List<PaymentItem>)
        fun onLastPageReached(reached: Boolean)
        fun isLastPageReached():Boolean
        fun isLoadingAPage(loading: Boolean)
        fun updateRecyclerViewView()
        fun stopSwipeRefreshLoader()
        fun setSwipeRefreshing(isRefreshing: Boolean)
    }

    interface Presenter : BasePresenter {
        fun fetchFirstPageOfPayments()
        fun fetchMorePayments()
    }
}
