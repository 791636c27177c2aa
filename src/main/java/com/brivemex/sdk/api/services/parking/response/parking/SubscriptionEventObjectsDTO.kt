/*
 * One loyalty history entry linking an event and a parking to reward points, a monetary amount
 * with its currency, and a LoyaltyTypeDTO.
 */
package com.brivemex.sdk.api.services.parking.response.parking

data class SubscriptionEventObjectsDTO(
    val eventDate: String?,
    val eventName: EventNameLoyaltyDTO?,
    val parkingId: String?,
    val parkingName: String?,
    val rewardPoints: Int?,
    val transactionId: Int?,
    val amount: String?,
    val currencyCode: String?,
    val type: LoyaltyTypeDTO?
)
