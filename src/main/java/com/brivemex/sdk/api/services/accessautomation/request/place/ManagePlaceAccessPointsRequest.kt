/*
 * Data class holding two id lists, one to add and one to remove.
 */
package com.brivemex.sdk.api.services.accessautomation.request.place

data class ManagePlaceAccessPointsRequest(
    val accessPointIdsToAdd: List<String>,
    val accessPointIdsToRemove: List<String>
)
