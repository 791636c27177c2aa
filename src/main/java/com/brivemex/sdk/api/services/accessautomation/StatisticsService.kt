/*
 * Exposes counters and trend series as reactive calls. Each method gets the endpoint interface,
 * reads a bearer token, builds the matching endpoint call, and passes it to
 * JWSessionManager.executeRequest with true before applying intercept(). Counter methods take no
 * arguments beyond the token and return CounterResponse. The four trend methods return
 * InstallationsTrendsResponse, and two of them take a from/to range.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.StatisticsEndPoints
import com.brivemex.sdk.api.services.accessautomation.response.statistics.CounterResponse
import com.brivemex.sdk.api.services.accessautomation.response.statistics.InstallationsTrendsResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class StatisticsService: JWService<StatisticsEndPoints>(), StatisticsServiceDao {
    /**
     * Fetches the endpoint interface again on every call; this class caches nothing.
     */
    private fun service(): StatisticsEndPoints {
        return getService(StatisticsEndPoints::class.java)
    }

    /**
     * The counter calls are independent of each other. A caller that needs several counters makes
     * one request per counter, in any order.
     */
    override fun getCountAutomations(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountAutomations(getBearerToken())).intercept()
    }

    override fun getCountOnlineAutomations(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountOnlineAutomations(getBearerToken())).intercept()
    }

    override fun getCountOfflineAutomations(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountOfflineAutomations(getBearerToken())).intercept()
    }

    override fun getCountAutomationsInError(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountAutomationsInError(getBearerToken())).intercept()
    }

    override fun getCountNonSmartAutomations(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountNonSmartAutomations(getBearerToken())).intercept()
    }

    /**
     * This method takes no range argument, so the 30-day window cannot be changed from here.
     */
    override fun getCountInterventionInFuture30Days(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountInterventionInFuture30Days(getBearerToken())).intercept()
    }

    override fun getCountInstalledAutomationInLast30Days(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountInstalledAutomationInLast30Days(getBearerToken())).intercept()
    }

    override fun getCountNumberOfSmartUsers(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountNumberOfSmartUsers(getBearerToken())).intercept()
    }

    override fun getCountNumberOfServicesInTheLast30Days(): Single<CounterResponse> {
        return JWSessionManager.executeRequest(true,service().getCountNumberOfServicesInTheLast30Days(getBearerToken())).intercept()
    }

    override fun getCountPlaces(): Single<CounterResponse> {
       return JWSessionManager.executeRequest(true,service().getCountPlaces(getBearerToken())).intercept()
    }

    override fun getInstallationsTrendsByMonth(): Single<InstallationsTrendsResponse> {
        return JWSessionManager.executeRequest(true,service().getInstallationsTrendsByMonth(getBearerToken())).intercept()
    }

    /**
     * from and to are passed on as strings without parsing or checks, so their format and order
     * must match what the endpoint expects.
     */
    override fun getInstallationTrendsByDay(from: String, to: String): Single<InstallationsTrendsResponse> {
        return JWSessionManager.executeRequest(true,service().getInstallationTrendsByDay(getBearerToken(), from, to)).intercept()
    }

    /**
     * Service trends share InstallationsTrendsResponse with installation trends, so callers can
     * handle both with the same type.
     */
    override fun getServicesTrendsByMonth(): Single<InstallationsTrendsResponse> {
        return JWSessionManager.executeRequest(true,service().getServicesTrendsByMonth(getBearerToken())).intercept()
    }

    override fun getServicesTrendsByDay(from: String, to: String): Single<InstallationsTrendsResponse> {
        return JWSessionManager.executeRequest(true,service().getServicesTrendsByDay(getBearerToken(), from, to)).intercept()
    }


}
