/*
 * Pairs one access point id with the MQTT payloads of a firmware update command, both declared
 * non-null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.SetUpdateFirmwareMqttRequestPayload

data class DeviceUpdateFirmwareDTO(
        val accessPointId: String,
        val commandPayload: List<SetUpdateFirmwareMqttRequestPayload>
)
