package com.sellalin.jmsenduserapp.utils

import com.sellalin.jmsenduserapp.model.business.parking.Parking

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Thread safe singleton that holds a mechanism to notify any subscribed
 * observers of a parking update occurrence.
 *
 */
object ParkingUpdateNotifier {

    // ********************************
    // Members
    // ********************************

    /**
     * Our master observable where we send all our messages.
     */
    private val bus = PublishSubject.create<Parking>()

    /**
     * Our flow that we send all our information on.
     */
    private val flow = bus.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * A Map to hold a list of tagged disposables
     */
    private val mapOfDisposables = mutableMapOf<String, CompositeDisposable>()

    // ********************************
    // Public API
    // ********************************

    @Synchronized
    fun add(tag: String, disposable: Disposable) {
        // Remove the old subscription if it exists
        if (mapOfDisposables.containsKey(tag)) {
            // Don't leak parking disposables
            mapOfDisposables[tag]!!.clear()
        }
        // Add a new composite disposable to the mapping
        val compositeDisposables = CompositeDisposable()
        // Each tag maps to its own fresh composite, so re-adding a tag never keeps the earlier
        // subscription alive.
        compositeDisposables.add(disposable)
        this.mapOfDisposables[tag] = compositeDisposables
    }

    /**
     * Only the map operations are synchronized; send and hasObservers use the subject alone.
     */
    @Synchronized
    fun remove(tag: String) {
        // Unsubscribe and remove the mapped list
        val compositeDisposables = mapOfDisposables[tag]
        // Removing an unknown tag does nothing.
        if (compositeDisposables != null) {
            compositeDisposables.clear()
            mapOfDisposables.remove(tag)
        }
    }

    /**
     * Get a subscriber to all parking messages.
     */
    val observer: Flowable<Parking>
        get() = this.flow

    /**
     * Check whether or not there are any subscribers
     *
     * @return  Whether or not there are any subscribers
     */
    fun hasObservers(): Boolean {
        // Each subscriber to the flowable subscribes to this subject, so it counts as an observer.
        return this.bus.hasObservers()
    }

    /**
     * Sends the specified [Parking] to all subscribers / observers.
     *
     * @param parking   The [Parking] to send
     */
    fun send(parking: Parking) {
        // PublishSubject replays nothing: only observers subscribed now receive this parking. The
        // flowable buffers it for slow subscribers.
        this.bus.onNext(parking)
    }

    /**
     * Clear all disposables
     */
    @Synchronized
    fun clearAll() {
        // Every composite is disposed before the map is emptied, so no subscription outlives its
        // entry.
        for (compositeDisposables in mapOfDisposables.values) {
            compositeDisposables.clear()
        }
        this.mapOfDisposables.clear()
    }

}
