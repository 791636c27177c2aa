/*
 * Declares the counter and trend queries that StatisticsService implements.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.services.accessautomation.response.statistics.CounterResponse
import com.brivemex.sdk.api.services.accessautomation.response.statistics.InstallationsTrendsResponse

import io.reactivex.Single

interface StatisticsServiceDao {

    /**
     * All ten counters take no arguments and return CounterResponse, so they differ only in which
     * endpoint call they make.
     */
    fun getCountAutomations(): Single<CounterResponse>
    fun getCountOnlineAutomations(): Single<CounterResponse>
    fun getCountOfflineAutomations(): Single<CounterResponse>
    fun getCountAutomationsInError(): Single<CounterResponse>
    fun getCountNonSmartAutomations(): Single<CounterResponse>
    fun  getCountInterventionInFuture30Days(): Single<CounterResponse>
    fun  getCountInstalledAutomationInLast30Days(): Single<CounterResponse>
    fun getCountNumberOfSmartUsers(): Single<CounterResponse>
    fun getCountNumberOfServicesInTheLast30Days(): Single<CounterResponse>
    fun getCountPlaces(): Single<CounterResponse>

    //region TRENDS
    fun getInstallationsTrendsByMonth(): Single<InstallationsTrendsResponse>
    /**
     * The day-based trends take a from and to range as plain strings, while the month-based
     * variants take no arguments.
     */
    fun getInstallationTrendsByDay(from: String, to: String):Single<InstallationsTrendsResponse>

    /**
     * Pairs with getServicesTrendsByDay in the same way the installation trend methods pair by
     * month and by day.
     */
    fun getServicesTrendsByMonth(): Single<InstallationsTrendsResponse>
    fun getServicesTrendsByDay(from: String, to: String):Single<InstallationsTrendsResponse>
    //endregion
}
