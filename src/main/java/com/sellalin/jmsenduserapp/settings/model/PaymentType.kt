/*
 * Payment types that pick which payment method image is shown.
 */
package com.sellalin.jmsenduserapp.settings.model

enum class PaymentType {
    PAYPAL, VISA, MC, DISCOVER, AMEX
}
