/*
 * Holds a list of loyalty strings, empty when none is given.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import androidx.annotation.Keep

@Keep
data class LoyaltyActiveListDTO(val loyalties: List<String> = emptyList())
