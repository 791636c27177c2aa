/*
 * Emitter listener whose call ignores its arguments and does nothing.
 */
package com.brivemex.sdk.api.websoket

import io.socket.emitter.Emitter

internal object NoOpListener : Emitter.Listener {
    override fun call(vararg args: Any) {
    }
}
