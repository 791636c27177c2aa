/*
 * Public contract for on-street tickets: buying and extending return a PaymentUrlResponse, exit
 * returns a plain Response, pricing returns an OnStreetCost and enabling from a subscription
 * returns a TransientCardResponse.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.OnStreetDuration
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket
import com.brivemex.sdk.api.services.parking.request.OnStreetTicketSubscription
import com.brivemex.sdk.api.services.parking.response.parking.OnStreetCost
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import io.reactivex.Single

interface OnStreetServiceDAO {
    fun buyOnStreetTicket(buy: OnStreetTicket): Single<PaymentUrlResponse>
    /**
     * Every pricing identifier may be null; only duration, a plain Int, must always be given.
     */
    fun getCost(
        siteId: String?,
        areaId: String?,
        duration: Int,
        bayNumber: String?,
        licencePlate: String?,
        ticketId: String?
    ): Single<OnStreetCost>
    fun exitOnStreetTicket(ticketId: String) : Single<Response>
    fun extendOnStreetTicket(ticketId: String, extend: OnStreetDuration) : Single<PaymentUrlResponse>
    fun enableOnStreetFromSubscription(subscriptionId: String, buy: OnStreetTicketSubscription): Single<TransientCardResponse>
}
