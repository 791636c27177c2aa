/*
 * Retrofit endpoints for statistics, where each call returns a one-shot RxJava Single and takes
 * the Authorization header value as passed. Three calls return totals for money, time and parkings
 * count, wrapped in StatisticResponse. Three by-period calls return StatisticResponseByPeriod
 * series grouped by the groupingIntervalUnit string.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponse
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponseByPeriod
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsMoneyDTO
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsTimeDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StatisticsEndPoints {

    @GET("statistics/money")
    fun getMoneyStatistics(@Header("Authorization") bearerToken: String): Single<StatisticResponse<StatisticsMoneyDTO>>

    @GET("statistics/time")
    fun getTimeStatistics(@Header("Authorization") bearerToken: String): Single<StatisticResponse<StatisticsTimeDTO>>

    /**
     * The total count comes back as Int, while the count by period comes back as Long.
     */
    @GET("statistics/parkings-count")
    fun getParkingsCountStatistics(@Header("Authorization") bearerToken: String): Single<StatisticResponse<Int>>

    /**
     * from and to may be null, which leaves that query parameter out of the URL, since Retrofit
     * skips null query values. groupingIntervalUnit is always sent.
     */
    @GET("statistics/money/by-period")
    fun getMoneyStatisticsByPeriod(
        @Header("Authorization") bearerToken: String,
        @Query("groupingIntervalUnit") groupingIntervalUnit: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Single<StatisticResponseByPeriod<CostDTO>>

    /**
     * Time by period arrives as Long values, not in the StatisticsTimeDTO form of the total.
     */
    @GET("statistics/time/by-period")
    fun getTimeStatisticsByPeriod(
        @Header("Authorization") bearerToken: String,
        @Query("groupingIntervalUnit") groupingIntervalUnit: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Single<StatisticResponseByPeriod<Long>>

    @GET("statistics/parkings-count/by-period")
    fun getParkingsCountStatisticsByPeriod(
        @Header("Authorization") bearerToken: String,
        @Query("groupingIntervalUnit") groupingIntervalUnit: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Single<StatisticResponseByPeriod<Long>>
}
