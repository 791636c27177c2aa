/*
 * Forwards a command-result payload unchanged to every listener's device-busy callback.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointCommandResultData

internal class DeviceBusyNotifier constructor(private val data: AccessPointCommandResultData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener -> listener.onDeviceBusy(data) }
    }
}
