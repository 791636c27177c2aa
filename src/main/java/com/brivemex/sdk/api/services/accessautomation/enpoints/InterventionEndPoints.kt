/*
 * Declares the Retrofit service for interventions under smartaccess paths: create, update, delete,
 * fetch one and list them page by page. Requests carry the caller's Authorization value unchanged
 * and run when the returned Single is subscribed.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.intervantion.InterventionRequest
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionResponse
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionsPaginatedResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InterventionEndPoints {
    @POST("smartaccess/intervention")
    fun createIntervention(
        @Header("Authorization") bearerToken: String,
        @Body request: InterventionRequest
    ): Single<Response>

    @PUT("smartaccess/intervention/{id}")
    fun updateIntervention(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: InterventionRequest
    ): Single<Response>

    /**
     * Uses the same smartaccess/intervention/{id} path as updateIntervention and getIntervention;
     * only the HTTP method differs.
     */
    @DELETE("smartaccess/intervention/{id}")
    fun deleteDraftIntervention(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Each nullable filter is dropped from the URL when null, and Booleans are written as true or
     * false. For example, draft = true with every other filter null sends
     * smartaccess/interventions?draft=true.
     */
    @GET("smartaccess/interventions")
    fun getInterventions(
        @Header("Authorization") bearerToken: String,
        @Query("dateBegin") dateStart: String?,
        @Query("dateEnd") dateEnd: String?,
        @Query("accessPointId") deviceId: String?,
    @Query("draft") isDraft: Boolean?,
    @Query("pending") isPending: Boolean?,
    @Query("page") page: Int?,
    @Query("pageSize") pageSize: Int?): Single<InterventionsPaginatedResponse>

    @GET("smartaccess/intervention/{id}")
    fun getIntervention(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<InterventionResponse>
}
