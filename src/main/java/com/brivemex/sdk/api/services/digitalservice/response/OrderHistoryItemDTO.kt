/*
 * Response model for one past order: its cart items, document strings, card payment details and
 * cart id.
 */
package com.brivemex.sdk.api.services.digitalservice.response

/**
 * documents is the only property typed as non-nullable.
 */
data class OrderHistoryItemDTO(
    val items: List<SCCartItemDTO>?,
    val documents: List<String>,
    val payment: CardPaymentDTO?,
    val cartId: String?
) {
    /**
     * Every payment field, amount and date included, is a nullable string, so callers parse values
     * themselves.
     */
    data class CardPaymentDTO(
        val cardBrand: String?,
        val cardSpan: String?,
        val paymentId: String?,
        val paymentCode: String?,
        val paymentAmount: String?,
        val paymentDate: String?,
        val baseCurrencyCode: String?
    )
}
