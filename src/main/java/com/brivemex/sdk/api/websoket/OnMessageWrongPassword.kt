/*
 * Hands the whole command result data object to onAccessPointWrongPassword on each listener, in
 * list order; an empty list does nothing.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointCommandResultData

internal class OnMessageWrongPassword(
    private val data: AccessPointCommandResultData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointWrongPassword(data) }
    }
}
