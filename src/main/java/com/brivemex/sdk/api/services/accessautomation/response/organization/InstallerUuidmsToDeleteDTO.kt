/*
 * Pairs one access point id with the uuidm strings to remove from it; the list is mutable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

data class InstallerUuidmsToDeleteDTO(
        val accessPointId: String,
        val uuidmToRemove: MutableList<String>,
)
