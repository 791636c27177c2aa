/*
 * Bundles a possible new access point type with two lists of component records for a replacement
 * request, and all fields are nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO

data class AccessPointComponentReplacementRequest(
    val newApType: NewAccessPointType?,
    val deviceComponents: List<InterventionDTO.ComponentDTO>?,
    val components: List<InterventionDTO.ComponentDTO>?
) {
    /**
     * Its properties are var, so callers can fill in or change the type description after
     * construction.
     */
    data class NewAccessPointType(
        var accessId: String?,
        var accessIdx: Int?,
        var manufacturer: AccessPointDTO.Manufacturer?,
        var category: AccessPointDTO.Category?,
        var boardType: String?,
        var configuration: String?,
        var firmware: String?,
        var hardware: String?
    )
}
