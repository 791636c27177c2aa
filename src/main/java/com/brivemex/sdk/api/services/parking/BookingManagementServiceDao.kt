/*
 * Public contract for bookings: the list is paged by page and pageSize, and each single-booking
 * call takes the booking id as a string.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse
import io.reactivex.Single

interface BookingManagementServiceDao {
    fun getBookingsList(page: Int, pageSize: Int): Single<TransientCardsListResponse>
    fun getBooking(id: String): Single<TransientCardResponse>
    fun validateBooking(id: String): Single<TransientCardResponse>
}
