/*
 * Describes one access point configuration in which only id is required. Parameters pair a
 * parameter descriptor with a mutable Long value, and the snapshot holds names and a mutable site.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointConfigurationDTO(
    val id: String,
    val name: String?,
    val accessPointName: String?,
    val accessPointId: String?,
    val accessPointType: AccessPointTypeDTO?,
    val amIReadOnly: Boolean?,
    val date: String?,
    val parameters: List<Parameter>?,
    val snapshot: Snapshot?
) {
    data class Snapshot(
        val accessPointName: String?,
        val clientName: ClientName?,
        var site: String?
    ) {
        data class ClientName(
            val referentName: String?,
            val referentLastName: String?
        )
    }

    data class Parameter(
        val idx :Int = 0,
        val parameter: AccessPointParameterDTO?,
        var value: Long?
    )
}
