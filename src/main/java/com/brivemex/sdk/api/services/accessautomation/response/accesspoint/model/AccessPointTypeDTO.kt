/*
 * Describes an access point type: a required id, optional board, category, typology,
 * configuration, firmware, hardware and description, and a mutable isSmart flag that defaults to
 * true.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

class AccessPointTypeDTO(
    val id: String,
    val boardType: String?,
    val category: AccessPointDTO.Category?,
    val typology: AccessPointDTO.Typology?,
    val configuration: String?,
    val firmware: String?,
    val hardware: String?,
    val description: String?,
    var isSmart: Boolean = true
)
