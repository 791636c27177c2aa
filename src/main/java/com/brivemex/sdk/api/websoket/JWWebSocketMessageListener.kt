/*
 * Socket.IO listener that only writes a debug log line per call, ignoring every argument.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.socket.emitter.Emitter

object JWWebSocketMessageListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.d("JWWebSocket-WS", "on Socket.EVENT_MESSAGE")
    }
}
