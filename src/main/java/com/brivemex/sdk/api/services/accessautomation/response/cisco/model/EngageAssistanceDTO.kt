/*
 * Immutable data class holding one non-null guestUserId string.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco.model

data class EngageAssistanceDTO(
    val guestUserId: String,
)
