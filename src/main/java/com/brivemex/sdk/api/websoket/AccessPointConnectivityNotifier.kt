/*
 * Wraps one access point status-change payload as a function that hands it to every given
 * listener's connectivity-changed callback.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointStatusChangedData

internal class AccessPointConnectivityNotifier constructor(private val data: AccessPointStatusChangedData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener -> listener.onAccessPointConnectivityChanged(data) }
    }
}
