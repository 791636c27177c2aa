/*
 * Pairs an actual occupancy count with its limit, and either may be null.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class OccupancyDTO {
    val actualValue: Int? = null
    val limitValue: Int? = null
}
