/*
 * Lists the periods of a time schedule; unlike the other enums here, its constants are lowercase.
 */
package com.brivemex.sdk.api.services.parking.response.parking

enum class ParkingTimeSchedulePeriodDTO {
    morning, evening
}
