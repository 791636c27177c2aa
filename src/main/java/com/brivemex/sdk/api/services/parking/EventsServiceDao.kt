/*
 * Public contract for event lookups: getEventsSearchBySite is the only paged query and takes
 * optional date bounds, while getEventsByFilteres returns an unpaged EventsResponse.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents
import com.brivemex.sdk.api.services.parking.response.events.EventsResponse
import com.brivemex.sdk.api.services.parking.response.events.EventsResponseDetails
import com.brivemex.sdk.api.services.parking.response.events.EventsResponsePaginated
import io.reactivex.Single

interface EventsServiceDao {
    fun getEventsSearchBySite(siteId: String, startDate: Long?, endDate: Long?, page: Int, pageSize: Int): Single<EventsResponsePaginated>
    fun getEventsById(id: String): Single<EventsResponseDetails>
    fun getEventsByFilteres(setFiltersSearchEvents: SetFiltersSearchEvents): Single<EventsResponse>
}
