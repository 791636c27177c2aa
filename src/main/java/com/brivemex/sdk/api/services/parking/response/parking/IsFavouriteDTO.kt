/*
 * Holds a favourite flag that defaults to false when it is not filled in.
 */
package com.brivemex.sdk.api.services.parking.response.parking

class IsFavouriteDTO {
    val isFavourite: Boolean = false
}
