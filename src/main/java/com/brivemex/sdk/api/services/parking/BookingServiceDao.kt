/*
 * Public contract for changing bookings: create, edit and event bookings yield a BookingResponse,
 * while delete and adding licence plates yield the generic Response.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.CreateBookingForEventRequest
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest
import com.brivemex.sdk.api.services.parking.request.EditBookingRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.BookingResponse
import io.reactivex.Single

interface BookingServiceDao {
    fun createBooking(createBookingRequest: CreateBookingRequest): Single<BookingResponse>
    /**
     * The booking to edit is identified by the request itself, with no separate id parameter.
     */
    fun editBooking(bookingRequest: EditBookingRequest): Single<BookingResponse>
    fun createBookingForEvent(createBookingForEventRequest: CreateBookingForEventRequest): Single<BookingResponse>
    fun deleteBooking(jwBookingId: String): Single<Response>
    fun addLicensePlatesToBooking(bookingId: String, bookingRequest: CreateBookingRequest): Single<Response>
}
