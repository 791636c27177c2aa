/*
 * Pairs an area id with its CostDTO cost, and is Serializable just as CostDTO itself is.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO
import java.io.Serializable

class ParkingBookingCostInfoDTO : Serializable {
    val areaId: String? = null
    val cost: CostDTO? = null
}
