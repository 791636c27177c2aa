/*
 * Holds the status of a parking, which carries only its nullable occupancy.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class ParkingStatusDTO {
    val occupancy: OccupancyDTO? = null
}
