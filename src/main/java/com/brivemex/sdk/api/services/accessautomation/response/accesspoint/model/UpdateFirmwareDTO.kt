/*
 * Wraps the firmware update payloads; being a data class, equality and copy derive from that list.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.SetUpdateFirmwareMqttRequestPayload

@SuppressWarnings("unused")
data class UpdateFirmwareDTO(val urlPayloads: List<SetUpdateFirmwareMqttRequestPayload>)
