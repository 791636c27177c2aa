/*
 * Fixes the ResponseItems base to CreditCardDTO items from the payment package.
 */
package com.brivemex.sdk.api.services.user.response

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO

class CreditCardsResponse : ResponseItems<CreditCardDTO>()
