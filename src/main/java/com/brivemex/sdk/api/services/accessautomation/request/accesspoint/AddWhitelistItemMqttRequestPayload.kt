/*
 * Whitelist-item MQTT payload: uuidm, val, and two booleans stored only as integers.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

class AddWhitelistItemMqttRequestPayload(
    val uuidm: String?,
    isOtkUuidm: Boolean,
    isAdminUuidm: Boolean,
    @SerializedName("val")
    val value: String?,
) : MqttRequestPayload() {

    // Serialized as 1/0 rather than booleans
    val isOtp: Int = if (isOtkUuidm) 1 else 0
    val isAdmin: Int = if (isAdminUuidm) 1 else 0
}
