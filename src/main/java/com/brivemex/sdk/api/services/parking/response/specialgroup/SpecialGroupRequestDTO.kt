/*
 * Describes a special-group request: its id, its parkings, the request timestamp as a string, the
 * group's card data and its status.
 */
package com.brivemex.sdk.api.services.parking.response.specialgroup

import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO

class SpecialGroupRequestDTO {
    val id: String? = null
    val parkings: List<ParkingDTO>? = null
    val requestTimestamp: String? = null
    val specialGroupData: SpecialGroupCommonCardBuyDTO? = null
    val status: Status? = null

    /**
     * Unlike the pending-seasonal status, this one also has a REVOKED value.
     */
    enum class Status {
        PENDING, ACCEPTED, DECLINED, REVOKED
    }
}
