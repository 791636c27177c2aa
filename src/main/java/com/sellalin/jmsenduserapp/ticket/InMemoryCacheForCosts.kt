/*
 * Keeps each transient card's cost in memory with the time it was stored, and refreshes it from
 * the parking ticket service once it is more than a minute old. update is the entry point. It
 * answers from the map while the entry is fresh. Otherwise it fetches on an IO thread, stores the
 * result through add and calls back on the Android main thread. Both paths share the one map held
 * by this object, so clearing a card forces the next update to fetch.
 */
package com.sellalin.jmsenduserapp.ticket

import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.brivemex.sdk.api.JWServicesFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object InMemoryCacheForCosts {

    /**
     * Keyed by the card object, so lookups rely on TransientCard's equals and hashCode.
     */
    private val dataMap = hashMapOf<TransientCard, Value>()

    private const val CACHE_EXPIRATION_IN_MINUTES = 1

    fun add(transientCard: TransientCard, cost: Cost) {
        dataMap[transientCard] = Value(cost = cost, date = JMSDate())
    }

    /**
     * The completion gets null when the card has no ticket id. When a fetch fails it gets the
     * previous cached cost, even a stale one, or null if there was none.
     */
    fun update(transientCard: TransientCard, completion: (Cost?) -> Unit) {
        val ticketId = transientCard.jwTicketId
        if (ticketId == null) {
            completion(null)
            return
        }
        // Example: a cost cached at 10:00:00 is still served at 10:00:59, because the cutoff of
        // 09:59:59 is not after it. At 10:01:01 the cutoff of 10:00:01 is after it, so a fetch
        // happens.
        val now = JMSDate()
        val cachedValue = dataMap[transientCard]
        // Fetch from the server when nothing is cached or the cached cost has expired
        if (cachedValue == null || cachedValue.date.toJodaDateTime().isBefore(now.toJodaDateTime().minusMinutes(CACHE_EXPIRATION_IN_MINUTES))) {
            JWServicesFactory
                    .Parking
                    .ticketService
                    .getTransientCardCost(transientCard.jwTicketId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The response item supplies the amount and currency, which are
                                // stored with a new timestamp before the caller is told.
                                with(it.item) {
                                    val cost = Cost(value, currency)
                                    add(transientCard, cost)
                                    completion(cost)
                                }
                            },
                            {
                                Timber.e(it, "accept: ")
                                completion(cachedValue?.cost)
                            }
                    )
        }
        else {
            // On this path the completion runs at once on the caller's thread, not on the main
            // thread.
            completion(cachedValue.cost)
        }
    }

    fun clear(transientCard: TransientCard) {
        dataMap.remove(transientCard)
    }

    fun clear() {
        dataMap.clear()
    }

}
