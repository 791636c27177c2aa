/*
 * Describes a seasonal card with its number, access identifiers and media type; the identifier
 * list defaults to empty rather than null.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal

class SeasonalCardDTO {
    val janusSeasonalCardId: Long? = null
    val cardNumber: String? = null
    val accessIdentifiers: List<AccessIdentifierDTO> = emptyList()
    val mediaType: MediaType? = null

    enum class MediaType {
        PROXIMITY, LICENSE_PLATE, LONG_RANGE, MAG_STRIPE, JUNGLE_PASS
    }
}
