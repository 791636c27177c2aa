/*
 * Contract for the merchant validation calls that ValidationService implements, each returning a
 * Single the caller subscribes to.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO
import com.brivemex.sdk.api.services.parking.response.validation.AvailableDiscountsResponse
import com.brivemex.sdk.api.services.parking.response.validation.AvailableShopsResponse
import com.brivemex.sdk.api.services.parking.response.validation.AvailableValidationsResponse

import io.reactivex.Single

interface ValidationServiceDao {

    fun getShops(): Single<AvailableShopsResponse>

    /**
     * mediaType here is MediaTypeMerchant, while applyDiscounts takes TransientCardDTO.MediaType.
     */
    fun getAvailableDiscounts(
        mediaType: MediaTypeMerchant,
        shopId: String,
        ticketIdentifier: String
    ): Single<AvailableDiscountsResponse>

    /**
     * note defaults to null, and overrides inherit this default, so calls through either this
     * interface or ValidationService may omit it.
     */
    fun applyDiscounts(
        ticketIdentifier: String,
        discountId: String,
        shopId: String,
        mediaType: TransientCardDTO.MediaType,
        note: String? = null
    ): Single<Response>

    fun abortValidation(ticketIdentifier: String): Single<Response>

    fun getValidations(page: Int, pageSize: Int): Single<AvailableValidationsResponse>
}
