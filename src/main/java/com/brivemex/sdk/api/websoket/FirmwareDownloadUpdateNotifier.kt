/*
 * Forwards a firmware download update payload unchanged to every listener's firmware update
 * progress callback.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData

internal class FirmwareDownloadUpdateNotifier constructor(private val data: AccessPointFirmwareDownloadUpdateData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onAccessPointFirmwareUpdateProgress(data)
        }
    }
}
