/*
 * Takes notify payloads from the socket, logs them, and routes them into the shared message
 * handler tagged as WS mode.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.socket.emitter.Emitter

import org.json.JSONObject

internal object NotifyListener : Emitter.Listener {
    override fun call(vararg args: Any) {
        (args[0] as? JSONObject)?.let {
            Log.d(
                "JWWebSocket-WS",
                "on notify: $it"
            )
            JWWebSocket.onMessage(
                it,
                JWWebSocket.Mode.WS
            )
        }
    }
}
