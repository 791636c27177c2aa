/*
 * Carries payment details as nullable mutable fields that stay null until set; amounts and
 * identifiers are held as Double.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

class PaymentInfoDTO {
    var amountToPay: Double? = null
    var calculatedCost: Double? = null
    var currencyCode: String? = null
    var jwPaymentId: String? = null
    var paymentPaidUntil: Double? = null
    var tariffProfileJanusId: Double? = null
    var ticketPrintedInfo: String? = null
}
