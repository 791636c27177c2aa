/*
 * Function object that removes the first entry equal to its listener from the given list, if there
 * is one.
 */
package com.brivemex.sdk.api.websoket

internal class UnregisterListenerAction(private val listener: JWWebSocket.Listener) : (MutableList<JWWebSocket.Listener>) -> Unit {

    override fun invoke(listeners: MutableList<JWWebSocket.Listener>) {
        listeners.remove(listener)
    }
}
