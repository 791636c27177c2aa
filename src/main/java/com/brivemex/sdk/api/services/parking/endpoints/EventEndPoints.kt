/*
 * Retrofit endpoints for events, where each call returns a one-shot RxJava Single. Each call sends
 * its first argument as the Authorization header exactly as passed, so any scheme prefix must
 * already be part of it. One call lists a site's events page by page, and one fetches a single
 * event's details. One posts a SetFiltersSearchEvents body to search by place and period.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents
import com.brivemex.sdk.api.services.parking.response.events.EventsResponse
import com.brivemex.sdk.api.services.parking.response.events.EventsResponseDetails
import com.brivemex.sdk.api.services.parking.response.events.EventsResponsePaginated
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventEndPoints {

    /**
     * A null startDate or endDate leaves that parameter out of the URL, since Retrofit skips null
     * query values, while page and pageSize are always sent.
     */
    @GET("sites/{siteId}/events")
    fun getEventsSearchBySite(
        @Header("Authorization") bearerToken: String,
        @Path("siteId") siteId: String,
        @Query("startDate") startDate: Long?,
        @Query("endDate") endDate: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<EventsResponsePaginated>

    @GET("events/{id}")
    fun getEventsById(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<EventsResponseDetails>

    @POST("events-search")
    fun getEventsByFilteres(
        @Header("Authorization") bearerToken: String,
        @Body setFiltersSearchEvents: SetFiltersSearchEvents
    ): Single<EventsResponse>
}
