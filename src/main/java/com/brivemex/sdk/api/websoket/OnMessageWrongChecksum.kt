/*
 * Invoked with the listener list, it reports a wrong checksum to each listener with the access
 * point id, the command and the idx from the stored data.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.MqttMessageRequest
import com.brivemex.sdk.api.websoket.response.AccessPointWrongChecksumData

internal class OnMessageWrongChecksum(
    private val data: AccessPointWrongChecksumData
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        listeners.forEach {
            // The raw command code is turned into a Command through getFromCode inside the loop,
            // so the lookup runs once per listener.
            it.onAccessPointWrongChecksum(
                data.accessPointId, MqttMessageRequest.Command.getFromCode(data.command), data.idx
            )
        }
    }
}
