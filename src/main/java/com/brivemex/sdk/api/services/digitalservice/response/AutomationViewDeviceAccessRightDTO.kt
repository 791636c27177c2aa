/*
 * Response model pairing a service product item with a whitelist entry, either of which may be
 * absent.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistUuidmDTO

/**
 * The JSON key "service" maps to serviceItem, so renaming the property leaves the wire format
 * unchanged.
 */
data class AutomationViewDeviceAccessRightDTO(
    @SerializedName("service") val serviceItem: SCProductItemDTO?,
    val whitelist: WhitelistUuidmDTO?
)
