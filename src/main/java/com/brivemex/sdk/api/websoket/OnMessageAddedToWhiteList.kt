/*
 * Implements a function over the listener list: calls onAddedToWhiteList on each listener, in list
 * order, with the stored access point id.
 */
package com.brivemex.sdk.api.websoket

internal class OnMessageAddedToWhiteList(
    private val accessPointId: String
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAddedToWhiteList(accessPointId) }
    }
}
