/*
 * Public contract for loyalty operations: activation and details take both a loyalty id and a user
 * id, listing programmes takes only the loyalty id, and the active list takes no argument and
 * yields a ResponseItem of LoyaltyActiveListDTO.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyActiveListDTO
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyDetailsResponse
import com.brivemex.sdk.api.services.parking.response.parking.LoyaltyResponse
import io.reactivex.Single

interface LoyaltyServiceDAO {
    fun activateLoyalty(loyaltyId: String, userId: String): Single<Response>
    fun getLoyaltyDetails(loyaltyId: String, userId: String): Single<LoyaltyDetailsResponse>
    fun getLoyaltyPrograms(loyaltyId: String): Single<LoyaltyResponse>
    fun getLoyaltyActive(): Single<ResponseItem<LoyaltyActiveListDTO>>

}
