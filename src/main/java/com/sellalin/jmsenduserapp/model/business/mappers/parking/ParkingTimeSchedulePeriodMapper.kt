/*
 * Maps the schedule period between its SDK, business and database enums. Each mapping always
 * returns a value: MORNING and EVENING map across by name, and any other constant falls back to
 * MORNING instead of failing. An unrecognised period is therefore quietly treated as morning.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingTimeSchedulePeriod
import com.sellalin.jmsenduserapp.model.business.parking.ParkingTimeSchedulePeriod
import com.brivemex.sdk.api.services.parking.response.parking.ParkingTimeSchedulePeriodDTO

fun ParkingTimeSchedulePeriod.toDBParkingTimeSchedulePeriod(): DBParkingTimeSchedulePeriod = when(this){
    ParkingTimeSchedulePeriod.MORNING -> DBParkingTimeSchedulePeriod.MORNING
    ParkingTimeSchedulePeriod.EVENING -> DBParkingTimeSchedulePeriod.EVENING
    else -> DBParkingTimeSchedulePeriod.MORNING
}

/**
 * The SDK constants are lowercase, so each one is matched explicitly rather than by its name.
 */
fun ParkingTimeSchedulePeriodDTO.toParkingTimeSchedulePeriod(): ParkingTimeSchedulePeriod = when(this){
    ParkingTimeSchedulePeriodDTO.morning -> ParkingTimeSchedulePeriod.MORNING
    ParkingTimeSchedulePeriodDTO.evening -> ParkingTimeSchedulePeriod.EVENING
    else -> ParkingTimeSchedulePeriod.MORNING
}
fun DBParkingTimeSchedulePeriod.toParkingTimeSchedulePeriod(): ParkingTimeSchedulePeriod = when(this){
    DBParkingTimeSchedulePeriod.MORNING -> ParkingTimeSchedulePeriod.MORNING
    DBParkingTimeSchedulePeriod.EVENING -> ParkingTimeSchedulePeriod.EVENING
    else -> ParkingTimeSchedulePeriod.MORNING
}
