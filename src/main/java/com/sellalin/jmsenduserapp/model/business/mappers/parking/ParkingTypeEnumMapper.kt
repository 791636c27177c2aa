/*
 * Converts parking type and booking schedule type between SDK, database and business enums. SDK
 * types JMS and VMS map by name, and every other SDK type becomes GENERIC. The other mappings list
 * each constant with no else branch. Because a when used as an expression must cover every case,
 * adding a constant to one of those enums stops compilation here until that constant is mapped.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParking2
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO

/**
 * Unlike the database mapping, this one has a catch-all, so a new SDK type still compiles and is
 * read as GENERIC.
 */
fun ParkingDTO.Type.toType(): Parking.Type = when(this){
    ParkingDTO.Type.JMS -> Parking.Type.JMS
    ParkingDTO.Type.VMS -> Parking.Type.VMS
    else -> Parking.Type.GENERIC
}

fun DBParking2.Type.toType(): Parking.Type = when(this){
    DBParking2.Type.JMS -> Parking.Type.JMS
    DBParking2.Type.VMS -> Parking.Type.VMS
    DBParking2.Type.GENERIC -> Parking.Type.GENERIC
}


fun Parking.Type.toDBType(): DBParking2.Type = when(this){
    Parking.Type.JMS -> DBParking2.Type.JMS
    Parking.Type.VMS -> DBParking2.Type.VMS
    Parking.Type.GENERIC -> DBParking2.Type.GENERIC
}

fun ParkingDTO.BookingScheduleType.toType(): Parking.BookingScheduleType = when(this){
    ParkingDTO.BookingScheduleType.HOURLY -> Parking.BookingScheduleType.HOURLY
    ParkingDTO.BookingScheduleType.DAILY -> Parking.BookingScheduleType.DAILY
}

fun DBParking2.BookingScheduleType.toType(): Parking.BookingScheduleType = when(this){
    DBParking2.BookingScheduleType.HOURLY -> Parking.BookingScheduleType.HOURLY
    DBParking2.BookingScheduleType.DAILY -> Parking.BookingScheduleType.DAILY
}

/**
 * Mirrors the database booking schedule mapping in the other direction; HOURLY and DAILY keep
 * their names.
 */
fun Parking.BookingScheduleType.toDBType(): DBParking2.BookingScheduleType = when(this){
    Parking.BookingScheduleType.HOURLY -> DBParking2.BookingScheduleType.HOURLY
    Parking.BookingScheduleType.DAILY -> DBParking2.BookingScheduleType.DAILY
}
