/*
 * Describes one wallet history entry: date, message, user, an automation and the details of its
 * source and destination, all nullable.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

/**
 * Calls the IdDTO constructor with no arguments.
 */
data class WalletHistoryItemDTO(
    val date: String?,
    val message: String?,
    val details: WalletHistoryItemDetailsDTO?,
    val user: String?,
    val automation: WalletHistoryItemAutomationDTO?
) : IdDTO() {

    /**
     * Source and destination use the same entity type.
     */
    data class WalletHistoryItemDetailsDTO(
        val destination: WalletHistoryItemDetailsEntityDTO?,
        val source: WalletHistoryItemDetailsEntityDTO?
    ) {
        /**
         * Describes one side of the change, such as its quantity, old status and expiry date.
         */
        data class WalletHistoryItemDetailsEntityDTO(
            val quantity: Int?,
            val oldStatus: String?,
            val name: String?,
            val accessId: String?,
            val expiringDate: String?
        )
    }
    /**
     * Holds only the automation's name.
     */
    data class WalletHistoryItemAutomationDTO(
        val name: String?
    )
}
