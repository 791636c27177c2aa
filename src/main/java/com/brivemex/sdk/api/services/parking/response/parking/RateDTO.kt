/*
 * Holds a single integer rating, which is null when no rating is given.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class RateDTO {
    val rating: Int? = null
}
