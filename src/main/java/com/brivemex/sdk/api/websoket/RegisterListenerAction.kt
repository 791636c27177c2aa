/*
 * Function object that appends its one listener to the list it is given; repeated calls add
 * duplicates.
 */
package com.brivemex.sdk.api.websoket

internal class RegisterListenerAction(private val listener: JWWebSocket.Listener) : (MutableList<JWWebSocket.Listener>) -> Unit {

    override fun invoke(listeners: MutableList<JWWebSocket.Listener>) {
        listeners.add(listener)
    }
}
