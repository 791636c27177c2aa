/*
 * Calls onRemovedFromWhiteList on each listener, in list order, with the access point id given at
 * construction.
 */
package com.brivemex.sdk.api.websoket

internal class OnMessageRemovedFromWhiteList(
    private val accessPointId: String
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onRemovedFromWhiteList(accessPointId) }
    }
}
