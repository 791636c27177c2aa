/*
 * Describes one nearby installer or organization, with its distance, and takes its id from IdDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

data class NearbyInstallerOrOrganizationDTO(
    val name: String,
    val address: String?,
    val email: String?,
    val phoneNumber: String?,
    val distance: Double,
    val type: Type
) : IdDTO() {

    /**
     * Gson matches these lowercase constant names directly against the JSON value, because no
     * SerializedName is given.
     */
    enum class Type {
        organization,
        installer
    }
}
