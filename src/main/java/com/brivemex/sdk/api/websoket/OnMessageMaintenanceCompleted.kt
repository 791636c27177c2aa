/*
 * Invoked with the listener list, it passes only the stored data's access point id to each
 * listener's onAccessPointMaintenanceCompleted, in order.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class OnMessageMaintenanceCompleted(
    private val data: AccessPointData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointMaintenanceCompleted(data.accessPointId) }
    }
}
