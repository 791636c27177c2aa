/*
 * Declares Retrofit calls for a user's active loyalties, reading a loyalty program, subscribing to
 * it and reading one user's subscription. Each returns an RxJava Single and sends the caller's
 * token as the Authorization header.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.parking.request.LoyaltyRequest
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyActiveListDTO
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyDetailsResponse
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LoyaltyEndPoints {

    @GET("user/loyalties")
    fun getLoyaltyActive(
        @Header("Authorization") bearerToken: String,
    ): Single<ResponseItem<LoyaltyActiveListDTO>>

    /**
     * The {programId} segment is bound to loyaltyId. Retrofit throws when a path value is null, so
     * the nullable type does not make the id optional.
     */
    @GET("loyalty/programs/{programId}")
    fun getLoyaltyPrograms(
        @Header("Authorization") bearerToken: String,
        @Path("programId") loyaltyId: String?,
    ): Single<LoyaltyResponse>

    /**
     * A null loyaltyRequest also makes Retrofit throw instead of sending the request.
     */
    @POST("loyalty/programs/{programId}/subscriptions")
    fun activateLoyalty(
        @Header("Authorization") bearerToken: String,
        @Path("programId") loyaltyId: String?,
        @Body loyaltyRequest: LoyaltyRequest?
    ): Single<Response>

    /**
     * Both path segments must be non-null for the same reason as in getLoyaltyPrograms.
     */
    @GET("loyalty/programs/{programId}/subscriptions/{userId}")
    fun getLoyaltyDetails(
        @Header("Authorization") bearerToken: String,
        @Path("programId") loyaltyId: String?,
        @Path("userId") userId: String?,
    ): Single<LoyaltyDetailsResponse>

}
