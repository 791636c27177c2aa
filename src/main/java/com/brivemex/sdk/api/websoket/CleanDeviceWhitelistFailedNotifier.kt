/*
 * Forwards a clean-whitelist result payload unchanged to every listener's failure callback; the
 * ready notifier takes the same payload type.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.DeviceCleanWhitelistResultData

internal class CleanDeviceWhitelistFailedNotifier constructor(private val data: DeviceCleanWhitelistResultData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener -> listener.onCleanDeviceWhitelistFailed(data) }
    }
}
