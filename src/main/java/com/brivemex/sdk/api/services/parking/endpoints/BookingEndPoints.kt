/*
 * Declares the booking calls of a Retrofit HTTP client. Each method maps to one request, and its
 * relative path is resolved against the client's base URL. Each method returns an RxJava Single
 * that emits the decoded body once and sends the request only when subscribed. The caller passes
 * the Authorization value on every call, and it is sent exactly as given. The methods share no
 * state and need no call order.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.CreateBookingForEventRequest
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest
import com.brivemex.sdk.api.services.parking.request.EditBookingRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.BookingResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BookingEndPoints {

    @POST("bookings")
    fun createBooking(
        @Header("Authorization") bearerToken: String,
        @Body createBookingRequest: CreateBookingRequest
    ): Single<BookingResponse>

    @POST("bookings/event")
    fun createBookingForEvent(
        @Header("Authorization") bearerToken: String,
        @Body createBookingForEventRequest: CreateBookingForEventRequest
    ): Single<BookingResponse>

    @PATCH("bookings/{id}")
    fun editBooking(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwBookingId: String,
        @Body editBookingRequest: EditBookingRequest
    ): Single<BookingResponse>

    /**
     * Sends a whole CreateBookingRequest as the PUT body but returns only the generic Response.
     */
    @PUT("bookings/{bookingId}/license-plates")
    fun addLicensePlatesToBooking(
        @Header("Authorization") bearerToken: String,
        @Path("bookingId") bookingId: String,
        @Body bookingRequest: CreateBookingRequest
    ): Single<Response>

    @DELETE("bookings/delete/{id}")
    fun deleteBooking(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwBookingId: String
    ): Single<Response>

}
