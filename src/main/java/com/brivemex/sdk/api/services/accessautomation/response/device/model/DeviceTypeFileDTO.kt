/*
 * Describes one file of a device type by date and version.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.google.gson.annotations.SerializedName

data class DeviceTypeFileDTO(
        val date: String?,
        val version: String?,
        val type: Type?
) {

    enum class Type {
        /**
         * Any type value other than "code" is read as null.
         */
        @SerializedName("code") CODE
    }
}
