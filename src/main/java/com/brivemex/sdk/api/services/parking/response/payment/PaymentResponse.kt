/*
 * Fixes the paginated response base to PaymentDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.payment

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class PaymentResponse : ResponsePaginatedItems<PaymentDTO>()
