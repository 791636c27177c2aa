/*
 * Holds the payer's e-mail, first name, last name and id, each as a nullable string.
 */
package com.brivemex.sdk.api.services.parking.response.payment

class PayerDTO {
    val email: String? = null
    val firstname: String? = null
    val lastname: String? = null
    val payer_id: String? = null
}
