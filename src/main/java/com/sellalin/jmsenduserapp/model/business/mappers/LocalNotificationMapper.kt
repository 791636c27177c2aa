/*
 * Converts local notifications between the business model and the database model, in both
 * directions, copying the same five fields each way.
 */
package com.sellalin.jmsenduserapp.model.business.mappers

import com.sellalin.dataaccess.model.DBLocalNotification
import com.sellalin.jmsenduserapp.model.business.LocalNotification

fun LocalNotification.toDBLocalNotification() : DBLocalNotification {
    val dbLocalNotification = DBLocalNotification()
    dbLocalNotification.ticketId  = ticketId
    dbLocalNotification.bookedTicketId  = bookedTicketId
    dbLocalNotification.parkingId  = parkingId
    dbLocalNotification.unixTime  = unixTime
    dbLocalNotification.type  = type
    return dbLocalNotification
}

/**
 * Rebuilds through LocalNotification.Builder with the same five fields that the function above
 * writes, so a round trip keeps the ticket, booked ticket, parking, type and time values.
 */
fun DBLocalNotification.toLocalNotification() : LocalNotification {
    return LocalNotification.Builder()
        .setTicketId(ticketId)
        .setBookedTicketId(bookedTicketId)
        .setParkingId(parkingId)
        .setType(type)
        .setUnixTime(unixTime)
        .build()
}
