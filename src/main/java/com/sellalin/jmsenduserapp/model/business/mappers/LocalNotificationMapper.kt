package com.sellalin.jmsenduserapp.model.business.mappers

import com.sellalin.dataaccess.model.DBLocalNotification
import com.sellalin.jmsenduserapp.model.business.LocalNotification

/**
 * Copies the same five fields that toLocalNotification reads back, so a field added to one mapper
 * must be added to the other.
 */
fun LocalNotification.toDBLocalNotification() : DBLocalNotification {
    val bs = DBLocalNotification()
    bs.ticketId  = ticketId
    bs.bookedTicketId  = bookedTicketId
    bs.parkingId  = parkingId
    bs.unixTime  = unixTime
    bs.type  = type
    return bs
}

fun DBLocalNotification.toLocalNotification() : LocalNotification {
    return LocalNotification.Builder()
        .setTicketId(ticketId)
        .setBookedTicketId(bookedTicketId)
        .setParkingId(parkingId)
        .setType(type)
        .setUnixTime(unixTime)
        .build()
}
