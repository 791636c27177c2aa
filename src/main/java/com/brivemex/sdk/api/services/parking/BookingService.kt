/*
 * Creates, edits and deletes bookings, makes bookings for events and adds licence plates to
 * existing bookings. Each method gets the endpoint proxy from getService, adds this service's
 * bearerToken, passes the call through JWSessionManager.executeRequest with true as first argument
 * and then intercept, and returns the resulting Single. The class keeps no fields of its own, so
 * the calls can be made in any order.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.BookingEndPoints
import com.brivemex.sdk.api.services.parking.request.CreateBookingForEventRequest
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest
import com.brivemex.sdk.api.services.parking.request.EditBookingRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.BookingResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class BookingService: JWService<BookingEndPoints>(), BookingServiceDao {
    override fun createBooking(createBookingRequest: CreateBookingRequest): Single<BookingResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingEndPoints::class.java).createBooking(
                    this@BookingService.bearerToken,
                    createBookingRequest
                )
            ).intercept()
    }

    /**
     * The booking id sent alongside the body is read from bookingRequest.jwBookingId, so the
     * request must already carry the id of the booking to change; the same object then goes as the
     * body.
     */
    override fun editBooking(bookingRequest: EditBookingRequest): Single<BookingResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingEndPoints::class.java).editBooking(
                    this@BookingService.bearerToken,
                    bookingRequest.jwBookingId,
                    bookingRequest
                )
            ).intercept()
    }

    /**
     * Same shape as createBooking, but with an event-specific request type and endpoint method.
     */
    override fun createBookingForEvent(createBookingForEventRequest: CreateBookingForEventRequest): Single<BookingResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingEndPoints::class.java).createBookingForEvent(
                    this@BookingService.bearerToken,
                    createBookingForEventRequest
                )
            ).intercept()
    }

    /**
     * Yields a generic Response, not a BookingResponse.
     */
    override fun deleteBooking(jwBookingId: String): Single<Response> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingEndPoints::class.java).deleteBooking(
                    this@BookingService.bearerToken,
                    jwBookingId
                )
            ).intercept()
    }

    /**
     * Reuses CreateBookingRequest as the body for a booking that already exists; the target is
     * chosen by the separate bookingId, not by anything inside the request.
     */
    override fun addLicensePlatesToBooking(bookingId: String, bookingRequest: CreateBookingRequest): Single<Response> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingEndPoints::class.java).addLicensePlatesToBooking(
                    this@BookingService.bearerToken,
                    bookingId,
                    bookingRequest
                )
            ).intercept()
    }

}
