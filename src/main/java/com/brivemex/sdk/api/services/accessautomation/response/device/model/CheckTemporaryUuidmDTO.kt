/*
 * Requires temporaryUuidm and uuidm, while newAccessPointId and newDeviceId may be null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

data class CheckTemporaryUuidmDTO(
    val temporaryUuidm: String,
    val uuidm: String,
    val newAccessPointId: String?,
    val newDeviceId: String?,
)
