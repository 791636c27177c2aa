/*
 * Declares Retrofit calls for transient tickets. It covers paged searches of active and closed
 * tickets and of transient sites near a point. It also covers creating, reading, updating,
 * pricing, paying, disposing and restoring tickets, and importing them by plate. Each method
 * returns an RxJava Single and sends the caller's token as the Authorization header. The methods
 * keep no state between calls.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.CreateTransientCardRequest
import com.brivemex.sdk.api.services.parking.request.UpdateTransientCardRequest
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.CostResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.MyJunglePassHistoryResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketEndPoints {

    @GET("tickets-search/active")
    fun getActiveTransientCards(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<TransientCardsListResponse>

    @GET("tickets-search/closed")
    fun getClosedTransientCards(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<TransientCardsListResponse>

    /**
     * Sends the same request as getClosedTransientCards; only the type the body is decoded into
     * differs.
     */
    @GET("tickets-search/closed")
    fun getMyJunglePassHistory(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<MyJunglePassHistoryResponse>

    /**
     * Coordinates are sent as query values with the paging values. For example, latitude 45.5,
     * longitude 9.2, page 0 and pageSize 10 give
     * transient-sites?latitude=45.5&longitude=9.2&page=0&pageSize=10.
     */
    @GET("transient-sites")
    fun getParkingForTransient(
        @Header("Authorization") bearerToken: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<SearchedParkingsResponse>

    @POST("tickets/transient")
    fun createTransientCard(
        @Header("Authorization") bearerToken: String,
        @Body request: CreateTransientCardRequest
    ): Single<TransientCardResponse>


    @GET("tickets/{ticketId}")
    fun getTransientCard(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId") jwEntityId: String
    ): Single<TransientCardResponse>

    /**
     * Partial update by PATCH. It answers with the generic Response, not the updated ticket.
     */
    @PATCH("tickets/{ticketId}")
    fun updateTransientCard(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId") jwEntityId: String,
        @Body request: UpdateTransientCardRequest
    ): Single<Response>

    /**
     * Reads the cost for one ticket, identified only by the id in the path.
     */
    @GET("tickets/{ticketId}/transient/cost")
    fun getTransientCardCost(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId") jwTicketId: String
    ): Single<CostResponse>

    /**
     * Payment is started with a GET and answers with a payment URL response. By contrast,
     * payTicketAutomatically answers with the ticket itself.
     */
    @GET("tickets/{ticketId}/pay")
    fun payTicket(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId") jwTicketId: String
    ): Single<PaymentUrlResponse>

    @GET("tickets/{id}/auto-pay")
    fun payTicketAutomatically(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwTicketId: String
    ): Single<TransientCardResponse>

    /**
     * enabled is always sent, as enabled=true or enabled=false.
     */
    @PUT("tickets/{id}/pay-with-jp")
    fun payWithJP(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwTicketId: String,
        @Query("enabled") enabled: Boolean
    ): Single<TransientCardResponse>

    /**
     * fromUser is nullable: null leaves it out of the URL, and true sends fromUser=true.
     */
    @PATCH("tickets/{ticketId}/dispose")
    fun disposeTransientCard(
        @Header("Authorization") bearerToken: String,
        @Path("ticketId") jwTransientCardId: String,
        @Query("fromUser") fromUser: Boolean?
    ): Single<TransientCardResponse>

    /**
     * Plate and parking id travel as query parameters, not in a body. For example, plate "AB123"
     * and parkingId "p7" give tickets/lpr?plate=AB123&parkingId=p7.
     */
    @POST("tickets/lpr")
    fun importTicketsLpr(
        @Header("Authorization") bearerToken: String,
        @Query("plate") plate: String,
        @Query("parkingId") parkingId: String
    ): Single<TransientCardResponse>

    /**
     * Restores the ticket by PATCH on its id and answers with the ticket.
     */
    @PATCH("tickets/{id}/restore")
    fun restoreTransientTicket(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwTransientCardId: String
    ): Single<TransientCardResponse>
}
