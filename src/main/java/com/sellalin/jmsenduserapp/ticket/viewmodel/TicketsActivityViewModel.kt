/*
 * Runs background loading for the passes screen. start launches the server synchronizations for
 * active passes and pass history, and getCreditCards stores the user's credit cards locally. Every
 * subscription goes into one container, which stop clears.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel

import android.content.Context
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer
import com.sellalin.jmsenduserapp.model.business.mappers.toCreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toDBCreditCard
import com.sellalin.jmsenduserapp.ticket.view.PassesActivityContract
import com.brivemex.sdk.api.JWServicesFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TicketsActivityViewModel(val context: Context) : PassesActivityContract.ViewModel {

    /**
     * Holds every subscription this view model starts. clear() disposes them and leaves the
     * container usable, so start can run again after stop.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        val disposableActivePasses = ServerObjectsSynchronizer.synchronizeActivePasses(context)
        // The synchronizer can return null, so only real subscriptions are tracked.
        if (disposableActivePasses != null){
            disposables.add(disposableActivePasses)
        }
        val disposablePassesHistory = ServerObjectsSynchronizer.synchronizePassesHistory(context)
        if (disposablePassesHistory != null){
            disposables.add(disposablePassesHistory)
        }
    }

    override fun stop() {
        disposables.clear()
    }

    fun getCreditCards() {

        val service = JWServicesFactory.getUserService()

        val disposable = service.getCreditCards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ creditCardsResponse ->
                    val creditCardDTOs = creditCardsResponse.items
                    // Each item is mapped from the response to the business model and then to the
                    // database model. It is written with insert-or-update, so a repeated fetch
                    // refreshes existing rows instead of duplicating them. Results are observed on
                    // the main thread, so these writes run there.
                    for (i in creditCardDTOs.indices) {
                        val creditCardDTO = creditCardDTOs[i]
                        val creditCard = creditCardDTO.toCreditCard()
                        val dbCreditCard = creditCard.toDBCreditCard()
                        DAOFactory.getInstance().getCreditCardDAO(context).insertOrUpdate(dbCreditCard)
                    }
                }) {
                    // Errors are ignored
                }
        disposables.add(disposable)
    }

}
