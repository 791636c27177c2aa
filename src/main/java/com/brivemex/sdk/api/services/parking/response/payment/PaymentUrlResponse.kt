/*
 * Fixes the ResponseItem base to a PaymentUrlDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.payment

import com.brivemex.sdk.api.common.ResponseItem

class PaymentUrlResponse : ResponseItem<PaymentUrlDTO>()
