/*
 * Hands the whole parameter changed data object, not just its id, to onAccessPointParameterChanged
 * on each listener, in list order.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointParameterChangedData

internal class OnMessageParameterChanged(
    private val data: AccessPointParameterChangedData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointParameterChanged(data) }
    }
}
