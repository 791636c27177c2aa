/*
 * Holds an average rating and a rating count, both zero when they are not filled in.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class RatingDTO {
    val ratingAverage: Double = 0.0
    val ratingCount: Int = 0
}
