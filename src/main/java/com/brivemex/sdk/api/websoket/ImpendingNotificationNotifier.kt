/*
 * Passes the bare event name to every listener's impending-notification callback; no payload is
 * carried.
 */
package com.brivemex.sdk.api.websoket

internal class ImpendingNotificationNotifier constructor(private val eventName: String) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onImpendingNotificationEvent(eventName)
        }
    }
}
