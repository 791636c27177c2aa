/*
 * Connects the synchronizer's queue of stored records to the server. filterRecords picks the id of
 * the next record that may be sent. attemptSync decodes that record's JSON by its type, calls the
 * matching ticket or currency service, and reports the outcome to the synchronizer's callback.
 * Side effects on success, such as linking a created card to its local data or saving fetched
 * exchange rates, run before success is reported.
 */
package com.sellalin.jmsenduserapp.utils

import android.content.Context
import com.bririno.synchronizer.ERSynchronizer
import com.bririno.synchronizer.storage.Record
import com.brivemex.common.synchronizer.JWSynchronizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.google.gson.Gson
import com.sellalin.dataaccess.model.DBBaseCurrency
import com.sellalin.dataaccess.model.DBExchangeRate
import com.sellalin.jmsenduserapp.model.synchronizer.CreateTransientCard
import com.sellalin.jmsenduserapp.model.synchronizer.DisposeTransientCard
import com.sellalin.jmsenduserapp.model.synchronizer.ExchangeRates
import com.sellalin.jmsenduserapp.model.synchronizer.UpdateTransientCard
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sends the app's queued records: transient cards created, updated or disposed while offline, and
 * the exchange rates wanted for a payment day. Card records wait until their user is the logged-in
 * one; exchange rates go as soon as they are queued.
 */
class JWSynchronizerDelegate(context: Context) : JWSynchronizer.Delegate {

    /**
     * Application context, so the delegate holds no activity.
     */
    private val context: Context = context.applicationContext
    /**
     * Decodes each record's JSON back into the queued class that isRecordInstanceOf matched.
     */
    private val gson = Gson()

    /**
     * Scans in the given order and returns the first sendable record's id: an ExchangeRates record
     * at once, and a card record only when its userId equals the logged-in user's. Records of any
     * other type are skipped, and null means nothing can be sent now, as when only another user's
     * cards are queued.
     */
    override fun filterRecords(records: List<Record>): Int? {
        val userId = Settings.get(context).user?.userId
        for (record in records) {
            val recordUserId = when {
                JWSynchronizer.isRecordInstanceOf(record, CreateTransientCard::class.java) ->
                    gson.fromJson(record.json, CreateTransientCard::class.java).userId
                JWSynchronizer.isRecordInstanceOf(record, UpdateTransientCard::class.java) ->
                    gson.fromJson(record.json, UpdateTransientCard::class.java).userId
                JWSynchronizer.isRecordInstanceOf(record, DisposeTransientCard::class.java) ->
                    gson.fromJson(record.json, DisposeTransientCard::class.java).userId
                JWSynchronizer.isRecordInstanceOf(record, ExchangeRates::class.java) -> return record.id
                else -> continue
            }
            // With no logged-in user, userId is null and no card record matches, even one whose
            // own userId is null.
            if (userId != null && recordUserId == userId) return record.id
        }
        return null
    }

    /**
     * Builds one Single per record type and subscribes to it at the end; an unknown type is
     * reported at once and returns before any request is made.
     */
    override fun attemptSync(record: Record, callback: ERSynchronizer.SynchronizeCallback) {
        Timber.d("attemptSync for: record = [$record]")
        val ticketService = JWServicesFactory.Parking.ticketService
        val request: Single<*> = when {
            JWSynchronizer.isRecordInstanceOf(record, CreateTransientCard::class.java) -> {
                val createTransientCard = gson.fromJson(record.json, CreateTransientCard::class.java)
                // The server's item is linked to the local card through the queued card id. With
                // no logged-in user the linking is skipped, yet the record still counts as
                // synchronized.
                ticketService.createTransientCard(createTransientCard).doOnSuccess { response ->
                    val user = Settings.get(context).user ?: return@doOnSuccess
                    with(PassesSynchronizer) {
                        response.item.setAssociated(createTransientCard.id, user,
                            DAOFactoryProxy.getTransientCardDAO(context),
                            DAOFactoryProxy.getParkingProfileDAO(context),
                            DAOFactoryProxy.getParkingDAO(context))
                    }
                }
            }
            JWSynchronizer.isRecordInstanceOf(record, UpdateTransientCard::class.java) -> {
                val update = gson.fromJson(record.json, UpdateTransientCard::class.java)
                // Only the server is updated; nothing local changes on success.
                ticketService.updateTransientCard(update.jwTicketId, update.binaryData, update.timeToExitInMinutes)
            }
            JWSynchronizer.isRecordInstanceOf(record, DisposeTransientCard::class.java) -> {
                val dispose = gson.fromJson(record.json, DisposeTransientCard::class.java)
                ticketService.disposeTransientCard(dispose.jwTicketId, true)
            }
            JWSynchronizer.isRecordInstanceOf(record, ExchangeRates::class.java) -> {
                val exchangeRates = gson.fromJson(record.json, ExchangeRates::class.java)
                JWServicesFactory.getCurrenciesService()
                    .getExchangeRates(exchangeRates.baseCurrency, exchangeRates.stringDateTime)
                    .doOnSuccess { response -> storeExchangeRates(exchangeRates, response.item) }
            }
            else -> {
                Timber.w("attemptSync: no sync for the record type %s", record.className)
                // An unknown type is reported as OTHER, the same kind as a server refusal.
                callback.synchronizedWithError(record.id, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER)
                return
            }
        }

        // A server answer that refuses the record counts against its own attempt limit; any other
        // failure is taken as the network's and retried.
        request.subscribeOn(Schedulers.io())
            .subscribe(
                { callback.synchronizedWithSuccess(record.id) },
                { throwable ->
                    Timber.e(throwable, "attemptSync: %s", record.className)
                    val errorType = if (throwable is ResponseException) ERSynchronizer.SynchronizeCallback.ErrorType.OTHER
                    else ERSynchronizer.SynchronizeCallback.ErrorType.NETWORK
                    callback.synchronizedWithError(record.id, errorType)
                }
            )
    }

    /**
     * Stores the base currency of that day, then one rate per currency keyed by its row id, the
     * way TransientCard.convertAmount looks them up.
     */
    private fun storeExchangeRates(exchangeRates: ExchangeRates, rates: Map<String, Double>?) {
        // Each rate row refers to its base currency row by id, so the base must be stored first; a
        // null id stores no rates.
        val baseCurrencyId = DAOFactoryProxy.getBaseCurrencyDAO(context)
            .insertOrUpdate(DBBaseCurrency(exchangeRates.jodaDateTime, exchangeRates.baseCurrency)) ?: return
        val exchangeRateDao = DAOFactoryProxy.getExchangeRateDAO(context)
        // A null map leaves the base currency alone. Each entry becomes one row: {"EUR": 0.9}
        // gives one DBExchangeRate for EUR under that base id.
        rates?.forEach { (currency, rate) ->
            exchangeRateDao.insertOrUpdate(DBExchangeRate(baseCurrencyId, currency, rate))
        }
    }
}
