/*
 * Carries phone, free text, two availability schedules and nullable chat and video flags, where
 * only chatEnabled can be reassigned.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco.model

data class SatInfoDTO(
    val phone: String,
    val freeText: String,
    val availabilityDays : List<HoursDayDTO>,
    val availabilityDaysVideo : List<HoursDayDTO>,
    var chatEnabled: Boolean?,
    val videoEnabled: Boolean?,
) {
    /**
     * Each schedule nests as day, then intervals, then from and to times of hour and minute.
     */
    data class HoursDayDTO(val day: Int, val intervals: List<HoursIntervalDTO>)
    data class HoursIntervalDTO(val from: HoursTimeDTO, val to: HoursTimeDTO)
    data class HoursTimeDTO(val hour: Int, val min: Int)
}
