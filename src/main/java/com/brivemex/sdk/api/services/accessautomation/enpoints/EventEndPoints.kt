/*
 * Declares the Retrofit service for event records: create, delete, list and update calls under
 * smartaccess paths. Each call returns an RxJava Single that sends the HTTP request only when
 * subscribed. Every method passes the caller's string unchanged as the Authorization header, so
 * any scheme prefix must already be part of that string.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.event.EventRequest
import com.brivemex.sdk.api.services.accessautomation.response.event.EventsPaginatedResponse
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EventEndPoints {
    @POST("smartaccess/event")
    fun createEvent(@Header("Authorization") bearerToken: String, @Body request: EventRequest) : Single<Response>

    @DELETE("smartaccess/event/{eventId}")
    fun deleteEvent(@Header("Authorization") bearerToken: String, @Path("eventId") eventId : String) : Single<Response>

    /**
     * Null filters are left out of the query string; for example page = 2 with everything else
     * null yields smartaccess/events?page=2. The type enum is turned into text by Retrofit's
     * string conversion.
     */
    @GET("smartaccess/events")
    fun getEvents(@Header("Authorization") bearerToken: String,
                  @Query("dateBegin") dateStart: String?,
                  @Query("dateEnd") dateEnd: String?,
                  @Query("type") type: EventDTO.EventType?,
                  @Query("accessPointId") deviceId: String?,
                  @Query("page") page: Int?,
                  @Query("pageSize") pageSize: Int?) : Single<EventsPaginatedResponse>

    /**
     * Retrofit rejects a null path value with IllegalArgumentException while building the request,
     * so a non-null eventId is required even though the type allows null.
     */
    @PUT("smartaccess/event/{id}")
    fun updateEvent(@Header("Authorization") bearerToken: String, @Path("id") eventId : String?, @Body request: EventRequest) : Single<Response>
}
