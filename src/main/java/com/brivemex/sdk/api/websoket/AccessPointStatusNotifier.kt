/*
 * Passes a whole status-change payload to each listener's status-changed callback; the same
 * payload type also feeds the connectivity notifier.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointStatusChangedData

internal class AccessPointStatusNotifier constructor(private val data: AccessPointStatusChangedData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener -> listener.onAccessPointStatusChanged(data) }
    }
}
