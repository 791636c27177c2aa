/*
 * Fetches parking statistics as overall totals or grouped by period through the
 * StatisticsEndPoints service. Each call passes a bearer token from getBearerToken to the endpoint
 * and runs the call through JWSessionManager.executeRequest with true. The resulting Single then
 * goes through intercept. The by-period variants also forward the grouping unit as its enum name,
 * along with optional date bounds.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.StatisticsServiceDao.GroupingIntervalUnit
import com.brivemex.sdk.api.services.parking.endpoints.StatisticsEndPoints
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponse
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponseByPeriod
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsMoneyDTO
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsTimeDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class StatisticsService : JWService<StatisticsEndPoints>(), StatisticsServiceDao {

    override fun getMoneyStatistics(): Single<StatisticResponse<StatisticsMoneyDTO>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getMoneyStatistics(
                getBearerToken()
            )
        ).intercept()
    }

    override fun getTimeStatistics(): Single<StatisticResponse<StatisticsTimeDTO>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getTimeStatistics(
                getBearerToken()
            )
        ).intercept()
    }

    /**
     * Counts come back as Int here but as Long in getParkingsCountStatisticsByPeriod.
     */
    override fun getParkingsCountStatistics(): Single<StatisticResponse<Int>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getParkingsCountStatistics(
                getBearerToken()
            )
        ).intercept()
    }

    /**
     * The enum name becomes the endpoint argument, so GroupingIntervalUnit.d is sent as "d" and M
     * as "M", and renaming a constant changes what is sent. Null fromDate or toDate values are
     * forwarded unchanged.
     */
    override fun getMoneyStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<CostDTO>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getMoneyStatisticsByPeriod(
                getBearerToken(),
                groupingIntervalUnit.name,
                fromDate,
                toDate
            )
        ).intercept()
    }

    /**
     * Each period's time value arrives as a Long, not as the StatisticsTimeDTO that
     * getTimeStatistics uses.
     */
    override fun getTimeStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<Long>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getTimeStatisticsByPeriod(
                getBearerToken(),
                groupingIntervalUnit.name,
                fromDate,
                toDate
            )
        ).intercept()
    }

    /**
     * Uses the same unit-name and date forwarding as the other by-period calls, with Long counts
     * per period.
     */
    override fun getParkingsCountStatisticsByPeriod(
        groupingIntervalUnit: GroupingIntervalUnit,
        fromDate: String?,
        toDate: String?
    ): Single<StatisticResponseByPeriod<Long>> {
        return JWSessionManager.executeRequest(
            true,
            getService(StatisticsEndPoints::class.java).getParkingsCountStatisticsByPeriod(
                getBearerToken(),
                groupingIntervalUnit.name,
                fromDate,
                toDate
            )
        ).intercept()
    }
}
