/*
 * Wraps each parking-ticket, transient-card and parking-search call of the TicketEndPoints
 * interface behind the TicketServiceDao contract, returning RxJava Singles. Every method follows
 * the same path. getService(TicketEndPoints::class.java) yields the endpoint object, and the
 * endpoint method is called with getBearerToken() plus the caller's arguments. The resulting
 * Single goes to JWSessionManager.executeRequest with isAnyActiveSessionNeeded = true, and
 * intercept() is applied. Because getBearerToken() is evaluated while the method runs, the token
 * is read when the Single is built, not when it is subscribed. The class itself declares only the
 * default page size used by the one-argument list overloads.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.TicketEndPoints
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard
import com.brivemex.sdk.api.services.parking.request.CreateTransientCardRequest
import com.brivemex.sdk.api.services.parking.request.UpdateTransientCardRequest
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.CostResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.MyJunglePassHistoryResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

/**
 * Implements TicketServiceDao so callers can hold the interface; the type argument is
 * TicketEndPoints, the same class every method passes to getService.
 */
class TicketService: JWService<TicketEndPoints>(), TicketServiceDao {

    companion object {
        /**
         * Page size sent by the one-argument getActiveTransientCards and getClosedTransientCards
         * overloads; for example getClosedTransientCards(3) sends the same request as
         * getClosedTransientCards(3, 30).
         */
        private const val DEFAULT_PAGE_SIZE = 30
    }

    /**
     * Fetches the cost for one ticket; the id is forwarded unchanged as jwTicketId, and the result
     * is a CostResponse rather than a card.
     */
    override fun getTransientCardCost(
        jwTicketId: String
    ): Single<CostResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getTransientCardCost(
                    bearerToken = getBearerToken(),
                    jwTicketId = jwTicketId
                )
        )
            .intercept()
    }

    /**
     * Sends page as given together with DEFAULT_PAGE_SIZE; no check is made on the page value
     * here.
     */
    override fun getActiveTransientCards(
        page: Int
    ): Single<TransientCardsListResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getActiveTransientCards(
                    bearerToken = getBearerToken(),
                    page = page,
                    pageSize = DEFAULT_PAGE_SIZE
                )
        )
            .intercept()
    }

    /**
     * Same request as the one-argument overload, but pageSize comes from the caller and is
     * forwarded without any range check.
     */
    override fun getActiveTransientCards(
        page: Int,
        pageSize: Int
    ): Single<TransientCardsListResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getActiveTransientCards(
                    bearerToken = getBearerToken(),
                    page = page,
                    pageSize = pageSize
                )
        )
            .intercept()
    }

    /**
     * Closed-card counterpart of getActiveTransientCards, using DEFAULT_PAGE_SIZE for the page
     * size.
     */
    override fun getClosedTransientCards(
        page: Int
    ): Single<TransientCardsListResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getClosedTransientCards(
                    bearerToken = getBearerToken(),
                    page = page,
                    pageSize = DEFAULT_PAGE_SIZE
                )
        )
            .intercept()
    }

    /**
     * Same as the one-argument overload, with the caller's pageSize forwarded unchanged.
     */
    override fun getClosedTransientCards(
        page: Int,
        pageSize: Int
    ): Single<TransientCardsListResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getClosedTransientCards(
                    bearerToken = getBearerToken(),
                    page = page,
                    pageSize = pageSize
                )
        )
            .intercept()
    }

    /**
     * The card id is sent under the endpoint's generic jwEntityId parameter name.
     */
    override fun getTransientCard(
        jwTransientCardId: String
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getTransientCard(
                    bearerToken = getBearerToken(),
                    jwEntityId = jwTransientCardId
                )
        )
            .intercept()
    }

    /**
     * Copies each field of CreateTransientCard into a CreateTransientCardRequest, then posts it.
     * Unlike most methods in this class, intercept() is applied to the endpoint's Single before it
     * is handed to executeRequest, not to the Single that executeRequest returns.
     */
    override fun createTransientCard(
        createTransientCard: CreateTransientCard
    ): Single<TransientCardResponse> {
        // run makes the builder the receiver, so each setter is called for its effect on it and
        // its return value is ignored; build() is the last expression, so its result becomes
        // createTransientCardRequest.
        val createTransientCardRequest = CreateTransientCardRequest.Builder()
            .run {
                installationCode(createTransientCard.installationCode)
                identifier(createTransientCard.ticketIdentifier)
                mediaType(createTransientCard.mediaType)
                reference(createTransientCard.reference)
                creationDate(createTransientCard.creationDate)
                // GMT creation time is sent in minutes
                creationDateGmt(createTransientCard.creationDateGmtInMillis / 60000)
                timeToExitInMinutes(createTransientCard.timeToExitInMinutes)
                binaryData(createTransientCard.binaryData)
                build()
            }
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .createTransientCard(
                    bearerToken = getBearerToken(),
                    request = createTransientCardRequest
                )
                .intercept()
        )
    }

    /**
     * binaryData and timeToExitInMinutes go into UpdateTransientCardRequest as given, so either
     * may be null. As in createTransientCard, intercept() wraps the endpoint Single inside
     * executeRequest. The reply is the generic Response, not a card.
     */
    override fun updateTransientCard(
        jwTransientCardId: String,
        binaryData: ByteArray?,
        timeToExitInMinutes: Int?
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .updateTransientCard(
                    bearerToken = getBearerToken(),
                    jwEntityId = jwTransientCardId,
                    request = UpdateTransientCardRequest(
                        binaryData = binaryData,
                        timeToExitInMinutes = timeToExitInMinutes
                    )
                )
                .intercept()
        )
    }

    /**
     * fromUser is nullable and forwarded unchanged; the reply is a TransientCardResponse for the
     * disposed card id.
     */
    override fun disposeTransientCard(
        jwTransientCardId: String,
        fromUser: Boolean?
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .disposeTransientCard(
                    bearerToken = getBearerToken(),
                    jwTransientCardId = jwTransientCardId,
                    fromUser = fromUser
                )
        )
            .intercept()
    }

    /**
     * Returns a PaymentUrlResponse, unlike payWithJP and payTicketAutomatically, which return a
     * TransientCardResponse for the same kind of ticket id.
     */
    override fun payTicket(
        jwTicketId: String
    ): Single<PaymentUrlResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .payTicket(
                    bearerToken = getBearerToken(),
                    jwTicketId = jwTicketId
                )
        )
            .intercept()
    }

    /**
     * No overload with a default size exists for this history list, so callers always pass
     * pageSize.
     */
    override fun getMyJunglePassHistory(
        page: Int,
        pageSize: Int
    ): Single<MyJunglePassHistoryResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getMyJunglePassHistory(
                    bearerToken = getBearerToken(),
                    page = page,
                    pageSize = pageSize
                )
        )
            .intercept()
    }

    /**
     * Coordinates are forwarded as raw doubles with no range check, together with the caller's
     * paging values.
     */
    override fun getParkingForTransient(
        latitude: Double,
        longitude: Double,
        page: Int,
        pageSize: Int
    ): Single<SearchedParkingsResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .getParkingForTransient(
                    bearerToken = getBearerToken(),
                    latitude = latitude,
                    longitude = longitude,
                    page = page,
                    pageSize = pageSize
                )
        )
            .intercept()
    }

    /**
     * Sends a plate and a parking id; the reply is a single TransientCardResponse.
     */
    override fun importTicketsLpr(
        plate: String,
        parkingId: String
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .importTicketsLpr(
                    bearerToken = getBearerToken(),
                    plate = plate,
                    parkingId = parkingId
                )
        )
            .intercept()
    }

    /**
     * enabled is forwarded as the endpoint's enabled flag for the given ticket id.
     */
    override fun payWithJP(
        jwTicketId: String,
        enabled: Boolean
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .payWithJP(
                    bearerToken = getBearerToken(),
                    jwTicketId = jwTicketId,
                    enabled = enabled
                )
        )
            .intercept()
    }

    /**
     * The parameter is spelled jwTicketID here, but it is passed as the endpoint's jwTicketId
     * argument.
     */
    override fun payTicketAutomatically(
        jwTicketID: String
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .payTicketAutomatically(
                    bearerToken = getBearerToken(),
                    jwTicketId = jwTicketID
                )
        )
            .intercept()
    }

    /**
     * Identifies the card by jwTransientCardId, the same kind of id used by getTransientCard and
     * disposeTransientCard.
     */
    override fun restoreTransientTicket(
        jwTransientCardId: String
    ): Single<TransientCardResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(TicketEndPoints::class.java)
                .restoreTransientTicket(
                    bearerToken = getBearerToken(),
                    jwTransientCardId = jwTransientCardId
                )
        )
            .intercept()
    }
}
