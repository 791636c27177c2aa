/*
 * Handles on-street parking tickets: buying one, pricing a stay, ending, extending and enabling
 * one from a subscription. Every method asks getService for the endpoint proxy, adds this
 * service's bearerToken, and runs the call through JWSessionManager.executeRequest with true as
 * first argument and then intercept. Buying and extending both yield a PaymentUrlResponse, so
 * those flows carry on with a payment URL. Exit yields a plain Response, and the subscription path
 * yields a TransientCardResponse.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.OnStreetEndPoints
import com.brivemex.sdk.api.services.parking.request.OnStreetDuration
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket
import com.brivemex.sdk.api.services.parking.request.OnStreetTicketSubscription
import com.brivemex.sdk.api.services.parking.response.parking.OnStreetCost
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class OnStreetService: JWService<OnStreetEndPoints>(), OnStreetServiceDAO {

    /**
     * The whole OnStreetTicket goes to the endpoint unchanged; nothing is checked or filled in
     * here.
     */
    override fun buyOnStreetTicket(buy: OnStreetTicket): Single<PaymentUrlResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(OnStreetEndPoints::class.java).buyOnStreetTicket(
                    this.bearerToken,
                    buy
                )
            ).intercept()
    }

    /**
     * Only duration is non-null. siteId, areaId, bayNumber, licencePlate and ticketId may each be
     * null and are forwarded in that order without defaults, so the caller decides which
     * combination identifies the stay being priced. duration gets no range check, so zero or a
     * negative value passes straight through.
     */
    override fun getCost(
        siteId: String?,
        areaId: String?,
        duration: Int,
        bayNumber: String?,
        licencePlate: String?,
        ticketId: String?
    ): Single<OnStreetCost> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(OnStreetEndPoints::class.java).getCost(
                    this.bearerToken,
                    siteId,
                    areaId,
                    duration,
                    bayNumber,
                    licencePlate,
                    ticketId
                )
            ).intercept()
    }

    /**
     * Needs only the ticket id and returns the generic Response.
     */
    override fun exitOnStreetTicket(ticketId: String): Single<Response>{
        return JWSessionManager
            .executeRequest(
                true,
                getService(OnStreetEndPoints::class.java).exitOnStreetTicket(
                    this.bearerToken,
                    ticketId
                )
            ).intercept()
    }

    /**
     * The ticket is chosen by ticketId and the extra time comes in an OnStreetDuration body; as
     * with buying, the result is a payment URL response.
     */
    override fun extendOnStreetTicket(ticketId: String, extend: OnStreetDuration) : Single<PaymentUrlResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(OnStreetEndPoints::class.java).extendOnStreetTicket(
                    this.bearerToken,
                    ticketId,
                    extend
                )
            ).intercept()
    }

    /**
     * The subscription is chosen by subscriptionId and the ticket details come in the
     * OnStreetTicketSubscription body; the result is a TransientCardResponse rather than a payment
     * URL.
     */
    override fun enableOnStreetFromSubscription(subscriptionId: String, buy: OnStreetTicketSubscription): Single<TransientCardResponse> {
        return JWSessionManager
            .executeRequest(
                true,
                getService(OnStreetEndPoints::class.java).enableOnStreetFromSubscription(
                    this.bearerToken,
                    subscriptionId,
                    buy
                )
            ).intercept()
    }
}
