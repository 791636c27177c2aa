/*
 * Access-point payload reporting firmware download progress. It holds two percentages read from
 * the JSON keys percDownload and percOtaProgress, two status flags and an item type. Every field
 * is nullable, so a missing key leaves its field null.
 */
package com.brivemex.sdk.api.websoket.response

import com.google.gson.annotations.SerializedName

class AccessPointFirmwareDownloadUpdateData(
    notification: Data.Notification? = null,
    accessPointId: String,
    val itemType: ItemType?,
    @SerializedName("percDownload")
    val percentageDownload: Int?,
    @SerializedName("percOtaProgress")
    val percentageOtaProgress: Int?,
    val isDownloading: Boolean?,
    val isWorking: Boolean?
) : AccessPointData(notification, accessPointId) {

    /**
     * Gson maps each JSON string named in SerializedName to its constant; an unrecognised string
     * becomes null.
     */
    enum class ItemType {
        @SerializedName("DEVICE_TYPE")
        DEVICE,
        @SerializedName("ACCESS_POINT_TYPE")
        ACCESS_POINT,
        @SerializedName("DEVICE_ACCESSORY_TYPE")
        DEVICE_ACCESSORY,
        @SerializedName("ACCESS_POINT_ACCESSORY_TYPE")
        ACCESS_POINT_ACCESSORY,
        @SerializedName("ACCESS_POINT_TYPE_OTA_PROGRESS")
        ACCESS_POINT_OTA,
        @SerializedName("ACCESS_POINT_ACCESSORY_TYPE_OTA_PROGRESS")
        ACCESS_POINT_ACCESSORY_OTA
    }
}
