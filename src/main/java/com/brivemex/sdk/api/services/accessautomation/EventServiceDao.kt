package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.event.EventRequest
import com.brivemex.sdk.api.services.accessautomation.response.event.EventsPaginatedResponse
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO

import io.reactivex.Single

/** Event API operations. */
interface EventServiceDao {

    /** Gets events. */
    fun getEvents(
        dateStart: String?,
        dateEnd: String?,
        type: EventDTO.EventType?,
        deviceId: String?,
        page: Int?,
        pageSize: Int?
    ): Single<EventsPaginatedResponse>

    /** Creates a new event. */
    fun createEvent(request: EventRequest): Single<Response>

    /** Updates an existing event. */
    fun updateEvent(request: EventRequest): Single<Response>

    /** Deletes an event. */
    fun deleteEvent(eventId: String): Single<Response>
}
