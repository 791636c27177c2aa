/*
 * Declares Retrofit calls for on-street parking: pricing a stay, buying and extending a ticket,
 * ending a ticket, and enabling on-street use from a subscription. Buying and extending both
 * answer with a payment URL response. Each call returns an RxJava Single and takes the
 * Authorization value from the caller.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.OnStreetDuration
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket
import com.brivemex.sdk.api.services.parking.request.OnStreetTicketSubscription
import com.brivemex.sdk.api.services.parking.response.parking.OnStreetCost
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OnStreetEndPoints {

    /**
     * Null query values are left out of the URL, while duration, an Int, is always sent. For
     * example, siteId "s1", duration 30 and every other value null give
     * on-street/cost?siteId=s1&duration=30.
     */
    @GET("on-street/cost")
    fun getCost(
        @Header("Authorization") bearerToken: String,
        @Query("siteId") siteId: String?,
        @Query("areaId") areaId: String?,
        @Query("duration") duration: Int,
        @Query("bayNumber") bayNumber: String?,
        @Query("licencePlate") licencePlate: String?,
        @Query("ticketId") ticketId: String?,
    ): Single<OnStreetCost>

    @POST("on-street")
    fun buyOnStreetTicket(
        @Header("Authorization") bearerToken: String,
        @Body buy:OnStreetTicket
    ): Single<PaymentUrlResponse>


    @PUT("on-street/{ticketId}/extend")
    fun extendOnStreetTicket(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId")ticketId:String,
        @Body extend:OnStreetDuration
    ): Single<PaymentUrlResponse>

    /**
     * No body parameter is declared, so the ticket id in the path alone identifies the ticket.
     */
    @PUT("on-street/{ticketId}/exit")
    fun exitOnStreetTicket(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId")ticketId:String
    ): Single<Response>

    /**
     * Posts under the subscription path, not under on-street, and answers with a
     * TransientCardResponse instead of a payment URL.
     */
    @POST("subscriptions/{subscriptionId}/enable/onStreet")
    fun enableOnStreetFromSubscription(
        @Header("Authorization") bearerToken: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body buy: OnStreetTicketSubscription
    ): Single<TransientCardResponse>
}
