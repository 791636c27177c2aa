/*
 * Counterpart of the offline notifier: it takes only an id and reports it to every listener as
 * live with true.
 */
package com.brivemex.sdk.api.websoket

internal class AccessPointOnlineNotifier constructor(private val accessPointId: String) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onAccessPointLiveChanged(accessPointId, true)
        }
    }
}
