package com.brivemex.sdk.api.services.parking.response.parking

/**
 * A suggested location; coordinates are [latitude, longitude].
 */
class LocationDTO {
    val id: String? = null
    val distance: Double? = null
    val coordinates: Array<Double>? = null
}
