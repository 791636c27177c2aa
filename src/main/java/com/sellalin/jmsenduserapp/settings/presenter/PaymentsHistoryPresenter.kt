/*
 * Loads the user's payment history page by page from PaymentsRepository and flattens every payment
 * into one display row per history operation. start() shows the refresh indicator, fetches page 1
 * without forcing, and registers a listener that forwards last-page events to the view and stores
 * the time of that call in Settings; stop() removes the listener. Pull-to-refresh and scrolling
 * both force a fetch, and the page counter advances only once a page actually arrives from the
 * remote source. The top-level functions turn history entries and payment methods into PaymentItem
 * fields.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.PaymentHistoryItem
import com.sellalin.jmsenduserapp.payments.data.repository.PaymentsRepository
import com.sellalin.jmsenduserapp.settings.PaymentsHistoryContract
import com.sellalin.jmsenduserapp.settings.model.PaymentItem
import com.sellalin.jmsenduserapp.settings.model.PaymentType
import com.sellalin.jmsenduserapp.utils.Settings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentsHistoryPresenter(
    private val view: PaymentsHistoryContract.View,
    private val paymentRepository: PaymentsRepository,
    private val settings: Settings
) : PaymentsHistoryContract.Presenter {

    /**
     * The last page confirmed as fetched from remote; it starts at 1 and is reset to 1 on refresh.
     */
    private var page = 1

    override fun start() {
        view.setSwipeRefreshing(true)
        fetchPayments(page, false)
        paymentRepository.setLastPageReachedListener(object : PaymentsRepository.LastPageReachedListener {
            override fun onLastPageReached(reached: Boolean) {
                view.onLastPageReached(reached)
                settings.setLastPaymentApiCall(System.currentTimeMillis())
            }
        })
    }

    /**
     * The repository emits a pair of a from-remote flag and the payments. The flag decides whether
     * onFetchedFromRemote runs, so a result served without the remote call leaves the caller's
     * page counter unchanged.
     */
    private fun fetchPayments(page: Int, forced: Boolean, onFetchedFromRemote: () -> Unit = {}) {
        paymentRepository.getPayments(page, forced)
            .map { (isFromRemote, payments) ->
                val paymentItems = mutableListOf<PaymentItem>()
                payments.forEach { payment ->
                    paymentItems.addAll(payment.extractPaymentItems())
                }
                Pair(isFromRemote, paymentItems)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Only a first-page load drives the swipe-refresh indicator, so loading further
                // pages does not show it.
                if (page == 1) {
                    view.setSwipeRefreshing(true)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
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
                // On error both indicators are turned off whatever the page, and page is not
                // advanced.
                view.setSwipeRefreshing(false)
                view.isLoadingAPage(false)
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
        // Example: with page at 2 and the view not at the last page, page 3 is requested, and page
        // becomes 3 once it comes from remote. If the view reports the last page, page 2 is
        // requested again and page stays 2.
        val nextPage = if (!view.isLastPageReached()) page + 1 else page
        fetchPayments(nextPage, true) { page = nextPage }
    }
}

/**
 * Emits one PaymentItem per history entry other than CREATED, copying the payment-level fields
 * onto each and taking amount, currency and date from the entry. The two branches differ only in
 * error handling: for a non-refunded payment an entry whose operationStatus is ERROR is shown as
 * FAILED, while a refunded payment keeps the mapped type. Example: the history CREATED, AUTHORIZED
 * with ERROR, EXECUTED gives FAILED then EXECUTED, or AUTHORIZED then EXECUTED if the payment is
 * REFUNDED.
 */
internal fun Payment.extractPaymentItems(): List<PaymentItem> {
    val items = mutableListOf<PaymentItem>()
    if(status  == Payment.Status.REFUNDED){
        for (history in this.paymentHistoryItems) {
            // ignore if it is created
            if (history.type == PaymentHistoryItem.OperationType.CREATED) {
                continue
            }
            items.add(PaymentItem().apply {
                jwPaymentId = this@extractPaymentItems.jwPaymentId
                itemId = this@extractPaymentItems.itemId
                paymentType = buildPaymentType(this@extractPaymentItems.paymentMethod, this@extractPaymentItems.brand)
                payerName = this@extractPaymentItems.name
                service = this@extractPaymentItems.service
                payerSurname = this@extractPaymentItems.surname
                span = this@extractPaymentItems.span
                parkingName = this@extractPaymentItems.parkingName
                parkingAddress = this@extractPaymentItems.parkingAddress
                organizationName = this@extractPaymentItems.organizationName
                organizationAddress = this@extractPaymentItems.organizationAddress
                amount = history.amountTotal
                currency = history.amountCurrency
                dateTime = history.operationDate
                // Each operation type maps to the Payment.Status of the same name, and a null type
                // gives a null status.
                paymentOperationType = when (history.type) {
                    PaymentHistoryItem.OperationType.CREATED -> Payment.Status.CREATED
                    PaymentHistoryItem.OperationType.CANCELED -> Payment.Status.CANCELED
                    PaymentHistoryItem.OperationType.EXECUTED -> Payment.Status.EXECUTED
                    PaymentHistoryItem.OperationType.REFUNDED-> Payment.Status.REFUNDED
                    PaymentHistoryItem.OperationType.CAPTURED -> Payment.Status.CAPTURED
                    PaymentHistoryItem.OperationType.VOIDED -> Payment.Status.VOIDED
                    PaymentHistoryItem.OperationType.AUTHORIZED -> Payment.Status.AUTHORIZED
                    null -> null
                }
            })
        }
    } else {
        for (history in this.paymentHistoryItems) {
            // ignore if it is created
            if (history.type == PaymentHistoryItem.OperationType.CREATED) {
                continue
            }
            items.add(PaymentItem().apply {
                jwPaymentId = this@extractPaymentItems.jwPaymentId
                itemId = this@extractPaymentItems.itemId
                paymentType = buildPaymentType(this@extractPaymentItems.paymentMethod, this@extractPaymentItems.brand)
                payerName = this@extractPaymentItems.name
                service = this@extractPaymentItems.service
                payerSurname = this@extractPaymentItems.surname
                span = this@extractPaymentItems.span
                parkingName = this@extractPaymentItems.parkingName
                parkingAddress = this@extractPaymentItems.parkingAddress
                organizationName = this@extractPaymentItems.organizationName
                organizationAddress = this@extractPaymentItems.organizationAddress
                amount = history.amountTotal
                currency = history.amountCurrency
                dateTime = history.operationDate
                paymentOperationType = when (history.type) {
                    PaymentHistoryItem.OperationType.CREATED -> Payment.Status.CREATED
                    PaymentHistoryItem.OperationType.CANCELED -> Payment.Status.CANCELED
                    PaymentHistoryItem.OperationType.EXECUTED -> Payment.Status.EXECUTED
                    PaymentHistoryItem.OperationType.REFUNDED-> Payment.Status.REFUNDED
                    PaymentHistoryItem.OperationType.CAPTURED -> Payment.Status.CAPTURED
                    PaymentHistoryItem.OperationType.VOIDED -> Payment.Status.VOIDED
                    PaymentHistoryItem.OperationType.AUTHORIZED -> Payment.Status.AUTHORIZED
                    null -> null
                }
                // failed operations override the mapped type
                when (history.operationStatus) {
                    PaymentHistoryItem.OperationStatus.ERROR -> paymentOperationType = Payment.Status.FAILED
                    else -> {}
                }
            })
        }
    }

    return items
}

/**
 * PayPal ignores the brand, while a credit card yields a type only when its brand is one of the
 * four listed; a null method or brand gives null. Because the when is used as an expression it
 * must cover every enum value, so adding a method or brand to these enums requires a branch here.
 */
fun buildPaymentType(paymentMethod: Payment.PaymentMethod?, brand: CreditCard.Brand?): PaymentType? = when (paymentMethod) {
    null -> null
    Payment.PaymentMethod.PAYPAL ->  PaymentType.PAYPAL
    Payment.PaymentMethod.CREDIT_CARD -> when (brand) {
        CreditCard.Brand.VISA -> PaymentType.VISA
        CreditCard.Brand.MC -> PaymentType.MC
        CreditCard.Brand.DISCOVER -> PaymentType.DISCOVER
        CreditCard.Brand.AMEX -> PaymentType.AMEX
        null -> null
    }
}
