/*
 * Tells each listener that an installer paired an access point, passing the payload's access point
 * id and its new id.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointNewIdData

internal class AccessPointInstallerPairedNotifier constructor(private val data: AccessPointNewIdData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        // When the new id is null nothing is sent, so no listener ever receives a pairing without
        // one.
        data.newAccessPointId?.let {
            listeners.forEach { listener ->
                listener.onAccessPointInstallerPaired(data.accessPointId, it)
            }
        }
    }
}
