/*
 * Tells every listener that the access point in the given payload was paired, passing only its id.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class AccessPointPairedNotifier constructor(private val data: AccessPointData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onAccessPointPaired(data.accessPointId)
        }
    }
}
