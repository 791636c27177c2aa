/*
 * MQTT payload with uuidm, val and serial number; isAdminUuidm is kept only as an integer.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

class AddMeWithOTKMqttRequestPayload(
    val uuidm: String?,
    isAdminUuidm: Boolean,
    @SerializedName("val")
    val value: String?,
    val deviceSerialNumber: String?,
) : MqttRequestPayload() {

    // Serialized as 1/0 rather than a boolean
    val isAdmin: Int = if (isAdminUuidm) 1 else 0
}
