/*
 * Ties a generic amount to the timestamp range it covers; both may be null.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

class PeriodDTO<T> {
    val amount: T? = null
    val timestampRange: TimestampRangeDTO? = null
}
