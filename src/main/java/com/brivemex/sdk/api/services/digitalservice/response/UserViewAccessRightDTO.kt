/*
 * Models one access right in a user's view for Gson to fill from JSON, with every field nullable.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistUuidmDTO

/**
 * The service item is read from the JSON key "service" rather than from its property name.
 */
data class UserViewAccessRightDTO(
    @SerializedName("service")
    val serviceItem: SCProductItemDTO?,
    val whitelist: WhitelistUuidmDTO?,
    val accessPoint: AccessPointDTO?,
    val showAutomationData: Boolean?
)
