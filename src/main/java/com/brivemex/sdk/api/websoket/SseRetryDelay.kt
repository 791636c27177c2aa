/*
 * Supplies the wait before an SSE retry: whatever the error, it returns a timer that emits once
 * after five seconds.
 */
package com.brivemex.sdk.api.websoket

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

internal object SseRetryDelay : Function<Throwable, Publisher<out Long>> {
    override fun apply(it: Throwable): Publisher<out Long> {
        return Flowable.timer(
            5L,
            TimeUnit.SECONDS
        )
    }
}
