/*
 * Holds the maximum, average and sum of T, plus per-period values that default to an empty list.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

class StatisticsByPeriodDTO<T> {
    val max: T? = null
    val avg: T? = null
    val sum: T? = null
    val values: List<PeriodDTO<T>> = emptyList()
}
