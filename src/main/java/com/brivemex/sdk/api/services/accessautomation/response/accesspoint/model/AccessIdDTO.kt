/*
 * Wraps one non-null access identifier string in a data class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessIdDTO(
    val accessId: String
)
