/*
 * Groups service counts by status and by sub-status; every count is nullable, so a missing number
 * reads as null, not zero.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName

data class StatusAndSubstatusCountersDTO(
    val statusCounter: StatusCountersDTO?,
    @SerializedName("activeSubstatusCounter")
    val substatusCounter: SubstatusCountersDTO?,
    ) {
    data class StatusCountersDTO(
        val qtyActive: Int?,
        val qtyNew: Int?,
        val qtyOnGoing: Int?,
        val qtyOnGoingAssignable: Int?,
        val qtyPending: Int?,
        val qtyEndless: Int?,
    )

    data class SubstatusCountersDTO(
        val qtyExpired: Int?,
        val qtyExpiring: Int?,
        val qtyGraceTime: Int?,
        val qtyValid: Int?,
    )
}
