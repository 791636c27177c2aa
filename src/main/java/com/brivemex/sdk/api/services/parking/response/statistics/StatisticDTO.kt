/*
 * Holds one generic value each for week, month, year and total, all nullable.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

class StatisticDTO<T> {
    val week: T? = null
    val month: T? = null
    val year: T? = null
    val total: T? = null
}
