/*
 * Mutable holder for one payment row's data. Every field is nullable and starts null, and
 * PaymentsSection reads dateTime and paymentType from it when binding.
 */
package com.sellalin.jmsenduserapp.settings.model

import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.Payment

class PaymentItem {
    var jwPaymentId: String? = null
    var paymentOperationType: Payment.Status? = null
    var service: Payment.Service? = null
    var dateTime: JMSDate? = null
    var amount: String? = null
    var currency: String? = null
    var payerName:String? = null
    var payerSurname:String? = null
    var itemId: String? = null
    var parkingName: String? = null
    var parkingAddress: String? = null
    var span: String? = null
    /**
     * Compared against PAYPAL to choose how the payer-and-card text is built.
     */
    var paymentType:PaymentType? = null
    var organizationName: String? = null
    var organizationAddress: String? = null
}
