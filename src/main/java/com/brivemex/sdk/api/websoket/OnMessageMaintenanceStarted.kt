/*
 * Passes only the stored data's access point id to onAccessPointMaintenanceStarted on each
 * listener, in list order; an empty list does nothing.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class OnMessageMaintenanceStarted(
    private val data: AccessPointData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointMaintenanceStarted(data.accessPointId) }
    }
}
