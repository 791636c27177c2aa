/*
 * Implements EventServiceDao for listing, creating, updating and deleting events. Every method
 * builds an EventEndPoints call with the token from getBearerToken, hands it to
 * JWSessionManager.executeRequest with true, and applies intercept() to the Single that comes
 * back.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.EventEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.event.EventRequest
import com.brivemex.sdk.api.services.accessautomation.response.event.EventsPaginatedResponse
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

/** Event service for managing events. */
class EventService : JWService<EventEndPoints>(), EventServiceDao {

    private fun service() = getService(EventEndPoints::class.java)

    /**
     * Every filter and paging value is nullable and is forwarded as given, in the same order the
     * endpoint method takes them.
     */
    override fun getEvents(
        dateStart: String?,
        dateEnd: String?,
        type: EventDTO.EventType?,
        deviceId: String?,
        page: Int?,
        pageSize: Int?
    ): Single<EventsPaginatedResponse> =
        JWSessionManager.executeRequest(
            true,
            service().getEvents(
                getBearerToken(),
                dateStart,
                dateEnd,
                type,
                deviceId,
                page,
                pageSize
            )
        ).intercept()

    override fun createEvent(request: EventRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().createEvent(getBearerToken(), request)).intercept()

    /**
     * The event id argument for the endpoint is read from request.id, so the request must carry
     * the id of the event being updated.
     */
    override fun updateEvent(request: EventRequest): Single<Response> =
        JWSessionManager.executeRequest(
            true,
            service().updateEvent(getBearerToken(), request.id, request)
        ).intercept()

    /**
     * Takes the id directly, unlike updateEvent, which reads it from the request.
     */
    override fun deleteEvent(eventId: String): Single<Response> =
        JWSessionManager.executeRequest(true, service().deleteEvent(getBearerToken(), eventId)).intercept()
}
