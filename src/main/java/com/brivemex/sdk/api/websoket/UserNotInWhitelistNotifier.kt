/*
 * Tells every listener, using only the payload's access point id, that the user is not on that
 * device's whitelist.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointData

internal class UserNotInWhitelistNotifier constructor(private val data: AccessPointData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onUserNotInDeviceWhitelist(data.accessPointId)
        }
    }
}
