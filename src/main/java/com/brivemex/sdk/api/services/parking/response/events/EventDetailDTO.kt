/*
 * An EventDTO extended with its bundles and parkings, each an empty list by default.
 */
package com.brivemex.sdk.api.services.parking.response.events

import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO

class EventDetailDTO : EventDTO() {
    val bundles: List<BundleDTO> = emptyList()
    val parkings: List<ParkingDTO> = emptyList()
}
