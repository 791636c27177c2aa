/*
 * Lists, fetches and validates bookings. Every method gets the endpoint proxy from getService,
 * supplies the service's bearerToken, hands the resulting Single to
 * JWSessionManager.executeRequest with true as first argument and returns it after intercept. The
 * methods keep no fields of their own, so they can be called in any order.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.BookingManagementEndPoints
import com.brivemex.sdk.api.services.parking.request.ValidateBookingRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class BookingManagementService: JWService<BookingManagementEndPoints>(), BookingManagementServiceDao {
    /**
     * page and pageSize are forwarded as given; with no range check here, zero or negative values
     * reach the endpoint unchanged.
     */
    override fun getBookingsList(page: Int, pageSize: Int): Single<TransientCardsListResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingManagementEndPoints::class.java).getBookingsList(
                    this@BookingManagementService.bearerToken, page, pageSize
                )
            ).intercept()
    }

    override fun getBooking(id: String): Single<TransientCardResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingManagementEndPoints::class.java).getBooking(
                    this@BookingManagementService.bearerToken, id
                )
            ).intercept()
    }

    /**
     * getBooking passes the id as its own argument, but validation wraps it in a
     * ValidateBookingRequest object.
     */
    override fun validateBooking(id: String): Single<TransientCardResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(BookingManagementEndPoints::class.java).validateBooking(
                    this@BookingManagementService.bearerToken, ValidateBookingRequest(id)
                )
            ).intercept()
    }
}
