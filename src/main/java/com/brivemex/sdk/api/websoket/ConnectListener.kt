/*
 * Runs when the socket connects: it builds a JSON object holding the current session token and
 * emits it as a whoiam event on the same socket.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log
import com.brivemex.sdk.api.session.JWSessionManager

import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONObject

internal class ConnectListener constructor(private val webSocket: Socket) : Emitter.Listener {
    /**
     * The connect arguments are ignored.
     */
    override fun call(vararg args: Any?) {
        JSONObject().apply {
            // The token is read on each call, so a reconnect sends whatever token the session
            // manager holds at that moment.
            put("sessionToken", JWSessionManager.getAuthenticationToken())
        }.also {
            Log.d(
                "JWWebSocket-WS",
                "on Socket.EVENT_CONNECT"
            )
            webSocket.emit("whoiam", it)
        }
    }
}
