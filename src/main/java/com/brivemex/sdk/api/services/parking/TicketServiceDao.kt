/*
 * Declares the transient-card, payment and parking-search operations that TicketService
 * implements, each returning an RxJava Single of the matching response type. Callers hold this
 * interface and subscribe to the Single to run the request. The active and closed card lists come
 * in pairs, where the one-argument form leaves the page size to the implementation.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.CostResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.MyJunglePassHistoryResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse

import io.reactivex.Single

interface TicketServiceDao {
    fun getTransientCardCost(
        jwTicketId: String
    ): Single<CostResponse>

    /**
     * The page size is chosen by the implementation; TicketService uses 30.
     */
    fun getActiveTransientCards(
        page: Int
    ): Single<TransientCardsListResponse>

    fun getActiveTransientCards(
        page: Int,
        pageSize: Int
    ): Single<TransientCardsListResponse>

    /**
     * The page size is chosen by the implementation, as for the active list.
     */
    fun getClosedTransientCards(
        page: Int
    ): Single<TransientCardsListResponse>

    fun getClosedTransientCards(
        page: Int,
        pageSize: Int
    ): Single<TransientCardsListResponse>

    fun getTransientCard(
        jwTransientCardId: String
    ): Single<TransientCardResponse>

    fun createTransientCard(
        createTransientCard: CreateTransientCard
    ): Single<TransientCardResponse>

    /**
     * Both update fields are nullable, so either may be passed as null.
     */
    fun updateTransientCard(
        jwTransientCardId: String,
        binaryData: ByteArray?,
        timeToExitInMinutes: Int?
    ): Single<Response>

    /**
     * fromUser is nullable but has no default, so callers must pass it, even if only as null.
     */
    fun disposeTransientCard(
        jwTransientCardId: String,
        fromUser: Boolean?
    ): Single<TransientCardResponse>

    fun payTicket(
        jwTicketId: String
    ): Single<PaymentUrlResponse>

    /**
     * Unlike the card lists, this has no overload without pageSize.
     */
    fun getMyJunglePassHistory(
        page: Int,
        pageSize: Int
    ): Single<MyJunglePassHistoryResponse>

    fun getParkingForTransient(
        latitude: Double,
        longitude: Double,
        page: Int,
        pageSize: Int
    ): Single<SearchedParkingsResponse>

    fun importTicketsLpr(
        plate: String,
        parkingId: String
    ): Single<TransientCardResponse>

    fun payWithJP(
        jwTicketId: String,
        enabled: Boolean
    ): Single<TransientCardResponse>

    /**
     * The parameter is spelled jwTicketID, unlike the jwTicketId used by the other ticket methods.
     */
    fun payTicketAutomatically(
        jwTicketID: String
    ): Single<TransientCardResponse>

    fun restoreTransientTicket(
        jwTransientCardId: String
    ): Single<TransientCardResponse>
}
