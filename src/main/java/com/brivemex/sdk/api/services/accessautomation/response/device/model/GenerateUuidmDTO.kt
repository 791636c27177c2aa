/*
 * Holds a response with a uuidm, crypto key bytes, an optional device id and an installation
 * status.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.google.gson.annotations.SerializedName

data class GenerateUuidmDTO(
    val uuidm: String,
    val cryptoKey: ByteArray,
    val deviceId: String?,
    @SerializedName("status") val deviceInstallationStatus: DeviceInstallationStatus
) {

    /**
     * Maps the JSON strings "active", "removed" and "new" to these constants.
     */
    enum class DeviceInstallationStatus {
        @SerializedName("active")
        ACTIVE,
        @SerializedName("removed")
        REMOVED,
        @SerializedName("new")
        NEW
    }
}
