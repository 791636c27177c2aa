/*
 * Routes merchant validation calls, such as listing shops, reading available discounts, applying
 * or aborting a discount and listing validations, to ValidationEndPoints. Each call goes through
 * JWSessionManager.executeRequest with an active session required. Every method is an expression
 * body that passes getBearerToken() first and then its arguments positionally, so argument order
 * must match the endpoint and request declarations. Request bodies are built here from the plain
 * parameters.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.ValidationEndPoints
import com.brivemex.sdk.api.services.parking.request.AbortValidationRequest
import com.brivemex.sdk.api.services.parking.request.ApplyDiscountRequest
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO
import com.brivemex.sdk.api.services.parking.response.validation.AvailableDiscountsResponse
import com.brivemex.sdk.api.services.parking.response.validation.AvailableShopsResponse
import com.brivemex.sdk.api.services.parking.response.validation.AvailableValidationsResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class ValidationService : JWService<ValidationEndPoints>(), ValidationServiceDao {
    /**
     * Takes no arguments besides the bearer token.
     */
    override fun getShops(): Single<AvailableShopsResponse> = JWSessionManager.executeRequest(
        isAnyActiveSessionNeeded = true,
        observable = getService(ValidationEndPoints::class.java).getShops(getBearerToken())
    ).intercept()

    /**
     * Here intercept() wraps the endpoint Single passed into executeRequest, not the Single it
     * returns as in the other methods of this class.
     */
    override fun getAvailableDiscounts(
        mediaType: MediaTypeMerchant,
        shopId: String,
        ticketIdentifier: String
    ): Single<AvailableDiscountsResponse> = JWSessionManager.executeRequest(
        isAnyActiveSessionNeeded = true,
        observable = getService(ValidationEndPoints::class.java).getAvailableDiscounts(
            getBearerToken(), mediaType, shopId,
            ticketIdentifier
        ).intercept()
    )

    /**
     * ApplyDiscountRequest is built positionally, so ticketIdentifier, discountId, shopId,
     * mediaType and note must stay in its constructor's order. note keeps its null default from
     * ValidationServiceDao, because a Kotlin override cannot declare its own default.
     */
    override fun applyDiscounts(
        ticketIdentifier: String,
        discountId: String,
        shopId: String,
        mediaType: TransientCardDTO.MediaType,
        note: String?
    ): Single<Response> = JWSessionManager.executeRequest(
        isAnyActiveSessionNeeded = true,
        observable = getService(ValidationEndPoints::class.java).applyDiscounts(
            getBearerToken(),
            ApplyDiscountRequest(
                ticketIdentifier,
                discountId,
                shopId,
                mediaType,
                note
            )
        )
    ).intercept()

    /**
     * Only the ticket identifier goes into the abort request body.
     */
    override fun abortValidation(ticketIdentifier: String): Single<Response> = JWSessionManager.executeRequest(
        isAnyActiveSessionNeeded = true,
        observable = getService(ValidationEndPoints::class.java).abortValidation(
            getBearerToken(),
            AbortValidationRequest(
                ticketIdentifier
            )
        )
    ).intercept()
 
    /**
     * page and pageSize go to the endpoint unchanged; no default size is applied here.
     */
    override fun getValidations(page: Int, pageSize: Int): Single<AvailableValidationsResponse> =
        JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(ValidationEndPoints::class.java).getValidations(
                getBearerToken(),
                page,
                pageSize
            )
        ).intercept()
}
