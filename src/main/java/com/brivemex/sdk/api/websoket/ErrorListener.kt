/*
 * Socket error handler that writes a debug line for the error event and takes no further action.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.socket.emitter.Emitter

internal object ErrorListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.d(
            "JWWebSocket-WS",
            "on Socket.EVENT_ERROR: $args"
        )
    }
}
