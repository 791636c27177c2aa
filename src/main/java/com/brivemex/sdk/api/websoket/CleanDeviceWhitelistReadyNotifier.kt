/*
 * Forwards a clean-whitelist result payload unchanged to every listener's ready-to-clean callback,
 * pairing with the failed-clean notifier.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.DeviceCleanWhitelistResultData

internal class CleanDeviceWhitelistReadyNotifier constructor(private val data: DeviceCleanWhitelistResultData) :
    (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach { listener -> listener.onReadyToCleanDeviceWhitelist(data) }
    }
}
