/*
 * Holds the service id, named interventionId in Kotlin, from a replacement response.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

data class AccessPointComponentsReplacementDTO(
    @SerializedName("serviceId") val interventionId: String?
)
