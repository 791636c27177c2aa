/*
 * Pairs an enabled flag with a non-null RecurringSubscriptionOptions.
 */
package com.brivemex.sdk.api.services.parking.request

class RecurringSubscription(val enabled: Boolean, val options: RecurringSubscriptionOptions)
