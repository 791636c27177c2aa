/*
 * Holds a payment URL and an object id, both nullable strings.
 */
package com.brivemex.sdk.api.services.parking.response.payment

class PaymentUrlDTO {
    val paymentUrl: String? = null
    val objectId: String? = null
}
