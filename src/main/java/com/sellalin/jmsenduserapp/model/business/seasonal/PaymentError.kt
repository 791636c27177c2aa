package com.sellalin.jmsenduserapp.model.business.seasonal

/**
 * The last recurring payment error of a seasonal: isStatus tells whether there is one, reason is
 * the server's reason key.
 */
class PaymentError {
    var isStatus: Boolean = false
    var reason: String? = null
}
