/*
 * Makes a ResponseItem subclass whose item is a PaymentUrlDTO taken from the payment package.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlDTO

class BookingResponse : ResponseItem<PaymentUrlDTO>()
