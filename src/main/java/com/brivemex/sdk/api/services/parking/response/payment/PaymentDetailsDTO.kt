/*
 * Summarises a payment: its total and currency as strings, the payer's name and surname, and card
 * details made of a span string and a CreditCardDTO brand.
 */
package com.brivemex.sdk.api.services.parking.response.payment

class PaymentDetailsDTO {
    val amountTotal: String? = null
    val amountCurrency: String? = null
    val payer: Payer? = null
    val cardDetails: CardDetails? = null

    class Payer {
        val name: String? = null
        val surname: String? = null
    }

    class CardDetails {
        val span: String? = null
        val brand: CreditCardDTO.Brand? = null
    }
}
