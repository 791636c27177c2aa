/*
 * Extends ParkingDTO with a list of per-area booking costs, and that list may be null.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class ParkingWithBookingCostInfosDTO : ParkingDTO() {
    val bookingInfoCosts: List<ParkingBookingCostInfoDTO>? = null
}
