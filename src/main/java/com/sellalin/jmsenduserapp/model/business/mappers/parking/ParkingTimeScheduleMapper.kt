/*
 * Converts parking time schedules between SDK, business and database forms. The from, to and label
 * values are copied across as they are, while the period passes through the period enum mappers.
 * SDK schedules get an id made from the parking id, an underscore and the list index.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingProfile
import com.sellalin.dataaccess.model.DBParkingTimeSchedule
import com.sellalin.jmsenduserapp.model.business.parking.ParkingTimeSchedule
import com.brivemex.sdk.api.services.parking.response.parking.ParkingTimeScheduleDTO

/**
 * jwParkingId "A7" with index 0 gives id "A7_0"; reordering the SDK list changes which schedule
 * gets which id.
 */
fun ParkingTimeScheduleDTO.toParkingTimeSchedule(jwParkingId: String, index: Int): ParkingTimeSchedule {
    return ParkingTimeSchedule.Builder()
        .setId("${jwParkingId}_$index")
        .setFrom(from)
        .setLabel(label)
        .setTo(to)
        .setPeriod(period.toParkingTimeSchedulePeriod())
        .build()
}
fun DBParkingTimeSchedule.toParkingTimeSchedule(): ParkingTimeSchedule {
    return ParkingTimeSchedule.Builder()
        .setId(id)
        .setFrom(from)
        .setLabel(label)
        .setTo(to)
        .setPeriod(period.toParkingTimeSchedulePeriod())
        .build()
}

/**
 * The returned row points at the given profile, so the caller decides which profile owns the
 * schedule.
 */
fun ParkingTimeSchedule.toDBParkingTimeSchedule(dbParkingProfile: DBParkingProfile): DBParkingTimeSchedule {

    return DBParkingTimeSchedule(
            parkingProfile = dbParkingProfile,
            id = this.id,
            period = this.period.toDBParkingTimeSchedulePeriod(),
            from = this.from,
            to = this.to,
            label = this.label
    )
}
