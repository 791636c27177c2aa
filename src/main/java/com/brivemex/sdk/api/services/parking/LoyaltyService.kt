/*
 * Activates loyalty programmes for a user and reads programme details, the programme list and the
 * active programmes. Every method builds the loyalty endpoint call with this service's
 * bearerToken, passes it to JWSessionManager.executeRequest with true as first argument, and
 * returns the Single after intercept. Activation sends the user id in a request body, but the
 * details lookup passes it as a plain argument.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.LoyaltyEndPoints
import com.brivemex.sdk.api.services.parking.request.LoyaltyRequest
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyActiveListDTO
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyDetailsResponse
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class LoyaltyService : JWService<LoyaltyEndPoints>(), LoyaltyServiceDAO {

    /**
     * A fresh LoyaltyRequest is built on each call and its userId is set through also, so the body
     * carries the given userId and no request object is shared between calls.
     */
    override fun activateLoyalty(loyaltyId: String, userId: String): Single<Response> =
            JWSessionManager.executeRequest(
                    true,
                    getService(LoyaltyEndPoints::class.java).activateLoyalty(
                            this.bearerToken,
                            loyaltyId,
                            LoyaltyRequest()
                            .also { it.userId = userId }
                    )
            ).intercept()

    /**
     * loyaltyId and userId go as separate arguments, and no body object is built here.
     */
    override fun getLoyaltyDetails(loyaltyId: String, userId: String): Single<LoyaltyDetailsResponse> =
            JWSessionManager.executeRequest(
                    true,
                    getService(LoyaltyEndPoints::class.java).getLoyaltyDetails(
                            this.bearerToken,
                            loyaltyId,
                            userId
                    )
            ).intercept()

    override fun getLoyaltyPrograms(loyaltyId: String): Single<LoyaltyResponse> =
        JWSessionManager.executeRequest(
                true,
                getService(LoyaltyEndPoints::class.java).getLoyaltyPrograms(
                        this.bearerToken,
                        loyaltyId,
                )
        ).intercept()

    /**
     * No ids are sent, only the bearer token, and the result comes wrapped in ResponseItem.
     */
    override fun getLoyaltyActive(): Single<ResponseItem<LoyaltyActiveListDTO>> =
        JWSessionManager.executeRequest(
                true,
                getService(LoyaltyEndPoints::class.java).getLoyaltyActive(
                        this.bearerToken
                )
        ).intercept()

}
