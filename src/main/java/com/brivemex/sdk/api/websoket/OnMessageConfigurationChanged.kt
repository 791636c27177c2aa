/*
 * Invoked with the listener list, it notifies each listener of a configuration change, passing the
 * access point id and the new configuration as two separate arguments.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointConfigurationChangedData

internal class OnMessageConfigurationChanged(
    private val data: AccessPointConfigurationChangedData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach {
            // Both values are read from the same stored data object, so every listener sees the
            // same pair.
            it.onAccessPointConfigurationChanged(
                data.accessPointId, data.newConfiguration
            )
        }
    }
}
