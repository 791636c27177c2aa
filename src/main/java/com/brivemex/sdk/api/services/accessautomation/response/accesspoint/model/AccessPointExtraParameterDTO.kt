/*
 * Immutable record of board type, firmware, group placement and a nested extra parameter, each of
 * which may be null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointExtraParameterDTO(
    val boardType: String?,
    val firmwareVersion: String?,
    val forceColumn: Int?,
    val group: String?,
    val positionInGroup: Int?,
    val extraParameter: AccessPointExtraParameterDetailDTO?
)
