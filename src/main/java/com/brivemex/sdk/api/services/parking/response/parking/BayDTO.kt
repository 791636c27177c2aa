package com.brivemex.sdk.api.services.parking.response.parking

import androidx.annotation.Keep

/**
 * Only bookingAllowed and type are declared non-null; the other fields may be null.
 */
@Keep
data class BayDTO(
    val id: String?,
    val identifier: Int?,
    val name: String?,
    val shortName: String?,
    val path: String?,
    val address: String?,
    /**
     * Identify if a bay can be selected or not for booking
     */
    val bookingAllowed: Boolean,
    val type: BayTypeDTO
)
