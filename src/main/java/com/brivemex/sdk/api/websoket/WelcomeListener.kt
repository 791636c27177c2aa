/*
 * Writes a fixed welcome debug line whenever it is called and ignores its arguments.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.Log

import io.socket.emitter.Emitter

internal object WelcomeListener : Emitter.Listener {
    override fun call(vararg args: Any) {
        Log.d(
            "JWWebSocket-WS",
            "Welcome!"
        )
    }
}
