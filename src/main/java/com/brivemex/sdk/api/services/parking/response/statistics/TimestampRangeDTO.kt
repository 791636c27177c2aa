/*
 * Holds a from-to range as two strings, both nullable.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

class TimestampRangeDTO {
    val from: String? = null
    val to: String? = null
}
