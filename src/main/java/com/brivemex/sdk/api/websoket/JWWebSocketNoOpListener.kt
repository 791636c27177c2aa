/*
 * Socket.IO listener that accepts any arguments and does nothing with them.
 */
package com.brivemex.sdk.api.websoket

import io.socket.emitter.Emitter

object JWWebSocketNoOpListener : Emitter.Listener {
    override fun call(vararg args: Any?) = Unit
}
