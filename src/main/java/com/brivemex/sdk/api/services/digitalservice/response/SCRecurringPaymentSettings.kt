/*
 * Holds one nullable flag for recurring payments, null until set.
 */
package com.brivemex.sdk.api.services.digitalservice.response

class SCRecurringPaymentSettings (
    var enabled: Boolean? = null
)
