/*
 * Looks up events in three ways: a paged search within one site, one event by id, and a search
 * driven by a filter object. Each method builds the endpoint call with the bearerToken, wraps it
 * with JWSessionManager.executeRequest(true, ...) and intercept, and returns a response type
 * specific to that kind of lookup.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.EventEndPoints
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents
import com.brivemex.sdk.api.services.parking.response.events.EventsResponse
import com.brivemex.sdk.api.services.parking.response.events.EventsResponseDetails
import com.brivemex.sdk.api.services.parking.response.events.EventsResponsePaginated
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class EventsService : JWService<EventEndPoints>(), EventsServiceDao {

    /**
     * startDate and endDate are nullable Longs forwarded without conversion or ordering checks, so
     * a null bound or a start after the end reaches the endpoint as given.
     */
    override fun getEventsSearchBySite(
        siteId: String,
        startDate: Long?,
        endDate: Long?,
        page: Int,
        pageSize: Int
    ): Single<EventsResponsePaginated> =  JWSessionManager.executeRequest(
        true,
        getService(EventEndPoints::class.java).getEventsSearchBySite(
            this@EventsService.bearerToken,
            siteId, startDate,
            endDate,
            page,
            pageSize
        )
    ).intercept()

    override fun getEventsById(id: String): Single<EventsResponseDetails> =
        JWSessionManager.executeRequest(
            true,
            getService(EventEndPoints::class.java).getEventsById(
                this@EventsService.bearerToken,
                id)
        ).intercept()

    /**
     * All search criteria travel in the single SetFiltersSearchEvents argument; the result is
     * EventsResponse, not the paginated type.
     */
    override fun getEventsByFilteres(setFiltersSearchEvents: SetFiltersSearchEvents): Single<EventsResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(EventEndPoints::class.java).getEventsByFilteres(
                this@EventsService.bearerToken,
                setFiltersSearchEvents)
        ).intercept()
}
