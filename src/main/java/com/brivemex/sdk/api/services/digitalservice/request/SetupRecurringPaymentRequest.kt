/*
 * Holds one optional flag, enable, which stays null unless the caller sets it.
 */
package com.brivemex.sdk.api.services.digitalservice.request

data class SetupRecurringPaymentRequest(
    val enable: Boolean? = null
)
