/*
 * Uses only the access point id from a firmware-download payload to tell every listener that the
 * device is OTA busy.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData

internal class AccessPointOtaBusyNotifier constructor(private val data: AccessPointFirmwareDownloadUpdateData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener ->
            listener.onAccessPointOTABusy(data.accessPointId)
        }
    }
}
