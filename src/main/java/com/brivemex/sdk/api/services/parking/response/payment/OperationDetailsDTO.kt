/*
 * Describes the outcome of an operation: an amount given as a string total with its currency, and
 * an error message.
 */
package com.brivemex.sdk.api.services.parking.response.payment

class OperationDetailsDTO {
    val amount: Amount? = null
    val error: Error? = null

    class Amount {
        val total: String? = null
        val currency: String? = null
    }

    class Error {
        val message: String? = null
    }
}
