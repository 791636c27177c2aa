/*
 * Holds time statistics as nullable doubles: maximum, average and sum.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

class StatisticsTimeDTO {
    val max: Double? = null
    val avg: Double? = null
    val sum: Double? = null
}
