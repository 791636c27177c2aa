/*
 * Hands the whole command result data object, not just an id, to onAccessPointCommandResult on
 * each listener, in order.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointCommandResultData

internal class OnMessageCommandResult(
    private val data: AccessPointCommandResultData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointCommandResult(data) }
    }
}
