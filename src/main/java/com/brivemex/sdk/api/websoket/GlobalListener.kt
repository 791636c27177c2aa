/*
 * Catch-all socket handler that logs only the first argument it receives, or null when there are
 * none.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.socket.emitter.Emitter

internal object GlobalListener : Emitter.Listener {
    override fun call(vararg args: Any) {
        Log.d(
            "JWWebSocket-WS",
            "global: ${args.firstOrNull()}"
        )
    }
}
