/*
 * Lists the two opening-hours kinds of a parking profile: custom or round the clock.
 */
package com.brivemex.sdk.api.services.parking.response.parking

enum class ParkingProfileOpeningHoursTypeDTO {
    CUSTOM, HOURS_24
}
