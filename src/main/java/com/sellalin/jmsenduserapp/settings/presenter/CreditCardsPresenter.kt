/*
 * Shows the user's saved credit cards. It reads them from the local database unless settings mark
 * them as stale or the user forces a refresh. In that case it fetches them from the user service
 * on an io thread and replaces the local copy. Deleting a card calls the service and removes the
 * local row only after an OK response, reporting failures to the view as recurring or not. Each
 * in-flight request is kept in its own Disposable field that its callbacks clear. stop disposes
 * both, so it must be called when the view goes away to keep callbacks from reaching it.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.dataaccess.dao.DBCreditCardDao
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toCreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toDBCreditCard
import com.sellalin.jmsenduserapp.settings.CreditCardsContract
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.ErrorCode
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.exceptions.ResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CreditCardsPresenter(
    private val view: CreditCardsContract.View,
    private val settings: Settings,
    private val creditCardDao: DBCreditCardDao
) : CreditCardsContract.Presenter {

    /**
     * Holds the load request in flight. It is cleared in every load callback and in stop.
     */
    private var disposable: Disposable? = null

    /**
     * Holds the delete request in flight. It is cleared in every delete callback and in stop.
     */
    private var deleteDisposable: Disposable? = null

    override fun start() {

        // Not forced, so a cache that is still fresh is shown without a network call.
        loadCreditCards(forced = false)
    }

    override fun loadCreditCards(forced: Boolean) {

        // If not forced and no update from the backend is needed, then show the local data
        if (!forced && !settings.shouldBeUpdatedFormBackend(SynchronizableObjectType.USER_CREDIT_CARDS)) {

            view.showCreditCards(creditCardDao.getAll().map { it.toCreditCard() }.toList())
            return
        }

        // A backend load is skipped while either a load or a delete is pending, so the list is not
        // replaced while a deletion is still being confirmed. The view gets no update in that
        // case.
        if (disposable != null || deleteDisposable != null) {

            return
        }

        // Otherwise get the information from the backend
        view.setSwipeRefreshing(true)
        disposable = JWServicesFactory.userService.getCreditCards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->

                            // Delete all local objects
                            creditCardDao.deleteAll()

                            // The table is emptied first rather than merged, so cards the backend
                            // no longer returns also disappear locally.
                            val creditCards = response.items.map { it.toCreditCard() }.toList()

                            // And store all the new ones
                            creditCards.forEach { creditCard ->

                                creditCardDao.insertOrUpdate(creditCard.toDBCreditCard())
                            }

                            // Show them on the ui
                            view.showCreditCards(creditCards)

                            // Marking the type as synced makes the next non-forced load read the
                            // database instead of the backend.
                            settings.setAsUpdateFromBackend(SynchronizableObjectType.USER_CREDIT_CARDS)

                            view.setSwipeRefreshing(false)

                            // Clearing the field lets the next forced or stale load pass the guard
                            // above.
                            disposable = null
                        },
                        {

                            // On error the local cards, which are left untouched, are shown.
                            view.showCreditCards(creditCardDao.getAll().map { it.toCreditCard() }.toList())

                            view.setSwipeRefreshing(false)

                            disposable = null
                        }
                )
    }

    override fun deleteCreditCard(creditCard: CreditCard) {

        val jwCreditCardId = creditCard.jwCreditCardId

        // A card without a backend id cannot be deleted remotely, so the failure is reported at
        // once and no request is made.
        if (jwCreditCardId == null) {

            view.onFailedDeletingCreditCard(creditCard = creditCard, isRecurring = false)
            return
        }

        // Unlike loading, a delete is not blocked by a pending request. A second delete overwrites
        // this field with the newer request.
        deleteDisposable = JWServicesFactory.userService
                .deleteCreditCard(jwCreditCardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->

                            if (response.status.name.equals(Response.Status.OK.name, ignoreCase = true)) {

                                // The row is removed only when the response status name matches
                                // OK, ignoring case. Any other status leaves the card in place.
                                creditCardDao.delete(creditCard.jwCreditCardId)
                                view.onCreditCardSuccessfullyDeleted(creditCard)

                            } else {

                                view.onFailedDeletingCreditCard(creditCard, isRecurring = false)
                            }

                            deleteDisposable = null
                        },
                        { ex ->

                            if (ex is ResponseException && ex.jwErrorCode != null) {
                                when (ex.jwErrorCode) {
                                    // Only this error code tells the view the card is used for a
                                    // recurring payment. Every other error, with or without a
                                    // code, is a plain failure.
                                    ErrorCode.CARD_USED_FOR_RECURRING -> {
                                        view.onFailedDeletingCreditCard(creditCard, isRecurring = true)
                                    }
                                    else -> {
                                        view.onFailedDeletingCreditCard(creditCard, isRecurring = false)
                                    }
                                }
                            } else {
                                view.onFailedDeletingCreditCard(creditCard, isRecurring = false)
                            }

                            deleteDisposable = null
                        }
                )
    }

    /**
     * Disposed requests run no callbacks, so both fields are reset here to keep later loads from
     * being blocked by the pending-request guard.
     */
    override fun stop() {

        disposable?.dispose()
        disposable = null
        deleteDisposable?.dispose()
        deleteDisposable = null
    }
}
