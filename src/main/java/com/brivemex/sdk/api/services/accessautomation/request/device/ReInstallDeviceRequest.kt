/*
 * Only newDeviceId is non-null; Gson maps the two access point fields to the JSON names
 * automationId and newAutomationIdx.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device

import com.google.gson.annotations.SerializedName

data class ReInstallDeviceRequest(
    val oldDeviceId: String?,
    val newDeviceId: String,

    @SerializedName("automationId")
    val accessPointId: String?,

    @SerializedName("newAutomationIdx")
    val newAccessPointIdx: Int?,
)
