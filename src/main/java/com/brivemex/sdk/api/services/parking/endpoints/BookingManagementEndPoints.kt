/*
 * Declares Retrofit calls for reading, listing and validating bookings, each returning an RxJava
 * Single with the caller's token sent as the Authorization header.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.services.parking.request.ValidateBookingRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface BookingManagementEndPoints {

    /**
     * The id goes in the query string, not the path: id "b1" requests
     * booking-management/booking?id=b1.
     */
    @GET("booking-management/booking")
    fun getBooking(
        @Header("Authorization") bearerToken: String,
        @Query("id") id: String
    ): Single<TransientCardResponse>

    /**
     * Both paging values are always sent, so page 2 and pageSize 20 give
     * booking-management/list?page=2&pageSize=20.
     */
    @GET("booking-management/list")
    fun getBookingsList(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<TransientCardsListResponse>

    @PUT("booking-management/validate")
    fun validateBooking(
        @Header("Authorization") bearerToken: String,
        @Body validateBookingRequest: ValidateBookingRequest
    ): Single<TransientCardResponse>

}
