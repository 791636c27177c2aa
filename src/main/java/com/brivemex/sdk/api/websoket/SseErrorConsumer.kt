/*
 * Logs errors from the SSE stream at error level with the throwable attached, and does nothing
 * else.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.reactivex.functions.Consumer

internal object SseErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e(
            "JWWebSocket-SSE",
            "on error",
            e
        )
    }
}
