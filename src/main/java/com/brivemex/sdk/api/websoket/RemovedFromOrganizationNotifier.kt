/*
 * Singleton that needs no payload and tells every listener it was removed from the organization.
 */
package com.brivemex.sdk.api.websoket

internal object RemovedFromOrganizationNotifier : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onRemovedFromOrganization()
        }
    }
}
