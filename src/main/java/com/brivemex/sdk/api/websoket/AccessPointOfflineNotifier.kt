/*
 * Reports an access point as offline by calling every listener's live-changed callback with its id
 * and false.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class AccessPointOfflineNotifier constructor(private val data: AccessPointData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onAccessPointLiveChanged(data.accessPointId, false)
        }
    }
}
