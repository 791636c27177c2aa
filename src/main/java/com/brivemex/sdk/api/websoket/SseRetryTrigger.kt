/*
 * Turns each error in the error stream into one emission five seconds later, with no limit on how
 * many errors.
 */
package com.brivemex.sdk.api.websoket

import io.reactivex.Flowable
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

internal object SseRetryTrigger : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(it: Flowable<Throwable>): Publisher<*> {
        return it.flatMap(SseRetryDelay)
    }
}
