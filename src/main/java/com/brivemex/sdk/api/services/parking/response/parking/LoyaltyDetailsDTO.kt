/*
 * Carries a member's loyalty standing: tier, point totals, validity dates and a list of
 * SubscriptionEventObjectsDTO history entries; all fields are nullable, and only statusDate can be
 * reassigned.
 */
package com.brivemex.sdk.api.services.parking.response.parking

data class LoyaltyDetailsDTO(
    val programId: Long?,
    val subscriptionLevelName: LoyaltyLevelDTO?,
    val subscriptionLevelDate: Long?,
    val rewardPoints: Int?,
    val beginDate: String?,
    val endDate: String?,
    var statusDate: String?,
    val subscriptionEventObjects: List<SubscriptionEventObjectsDTO>?,
    val totalRewardPoints: Int?,
    val usedPoints: Int?,
    val parkingName: String?,
    val qrReference: String?
)
