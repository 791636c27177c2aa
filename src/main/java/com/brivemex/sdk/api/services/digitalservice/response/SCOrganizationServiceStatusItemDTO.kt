/*
 * Serializable, mutable record of an organization's service status and substatus, with its
 * purchase, activation, expiry and grace-end dates, extending IdDTO.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.IdDTO
import java.io.Serializable

/**
 * Each property defaults to null, so an instance can be created with no arguments.
 */
data class SCOrganizationServiceStatusItemDTO(
    var status: ServiceStatusDTO? = null,
    var substatus: ServiceSubStatusDTO? = null,
    var purchaseDate: String? = null,
    var activationDate: String? = null,
    var expiringDate: String? = null,
    var graceTimeEndDate: String? = null,
    @SerializedName(value = "owner")
    var ownerId: String? = null,
) : IdDTO(), Serializable
