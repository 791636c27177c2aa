/*
 * Options holding a nullable jwCreditCardId that is fixed at construction.
 */
package com.brivemex.sdk.api.services.parking.request

class RecurringSubscriptionOptions(val jwCreditCardId: String?)
