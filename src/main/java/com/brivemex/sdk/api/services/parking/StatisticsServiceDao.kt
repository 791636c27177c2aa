/*
 * Declares the statistics contract and the grouping unit that StatisticsService sends as text.
 * Totals and by-period queries each return an RxJava Single.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponse
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponseByPeriod
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsMoneyDTO
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsTimeDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO

import io.reactivex.Single

interface StatisticsServiceDao {

    /**
     * StatisticsService sends these constants by name, so the lowercase d and uppercase M must
     * stay exactly as written.
     */
    enum class GroupingIntervalUnit {
        d, M
    }

    fun getMoneyStatistics(): Single<StatisticResponse<StatisticsMoneyDTO>>

    fun getTimeStatistics(): Single<StatisticResponse<StatisticsTimeDTO>>

    fun getParkingsCountStatistics(): Single<StatisticResponse<Int>>

    /**
     * Both date bounds are nullable Strings, and the type enforces no date format.
     */
    fun getMoneyStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<CostDTO>>

    fun getTimeStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<Long>>

    fun getParkingsCountStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<Long>>

}
