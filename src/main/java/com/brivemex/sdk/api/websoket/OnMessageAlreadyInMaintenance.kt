/*
 * Invoked with the listener list, it passes only the access point id from the stored data to each
 * listener's onAccessPointAlreadyInMaintenance, in order.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class OnMessageAlreadyInMaintenance(
    private val data: AccessPointData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointAlreadyInMaintenance(data.accessPointId) }
    }
}
