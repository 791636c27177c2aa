/*
 * Hands the whole firmware download update data object to onAccessPointFirmwareDownloadUpdate on
 * each listener, in list order; an empty list does nothing.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData

internal class OnMessageFirmwareDownloadUpdate(
    private val data: AccessPointFirmwareDownloadUpdateData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { it.onAccessPointFirmwareDownloadUpdate(data) }
    }
}
