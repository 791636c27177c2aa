/*
 * Callbacks to extend or stop a parking session, identified by its ticket id.
 */
package com.sellalin.jmsenduserapp.ticket.listener

public interface ExtendParkingSession {

    fun onExtendParkingSession(jwTicketId: String)

    fun onStopParkingSession(jwTicketId: String)
}
