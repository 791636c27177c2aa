/*
 * Request body pairing a balance threshold with a notifications switch.
 */
package com.brivemex.sdk.api.services.parking.request

data class BalanceThresholdSeasonalRequest(
    val balanceThreshold: Int,
    val notificationsEnabled: Boolean
)
