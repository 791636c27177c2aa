/*
 * Declares Retrofit GET calls for counters and trend series, each sending the caller's token as
 * the Authorization header and returning an RxJava Single that emits one parsed body or an error.
 * Every counter call parses into CounterResponse, and every trend call, including the intervention
 * ones, parses into InstallationsTrendsResponse. Paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates this interface, and no request is sent until the
 * Single is subscribed.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.services.accessautomation.response.statistics.CounterResponse
import com.brivemex.sdk.api.services.accessautomation.response.statistics.InstallationsTrendsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StatisticsEndPoints {

    /**
     * The header value is bearerToken exactly as passed, because nothing is prepended here.
     */
    @GET("simply-connect/automations/count")
    fun getCountAutomations(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/events/future-intervention-count")
    fun getCountInterventionInFuture30Days(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/interventions/count-last-interventions")
    fun getCountNumberOfServicesInTheLast30Days(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/access-points/count-last-installations")
    fun getCountInstalledAutomationInLast30Days(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/access-points/count-error")
    fun getCountAutomationsInError(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/count-linked-smart-users")
    fun getCountNumberOfSmartUsers(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/access-points/count-non-smart")
    fun getCountNonSmartAutomations(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/access-points/count-offline")
    fun getCountOfflineAutomations(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/access-points/count-online")
    fun getCountOnlineAutomations(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    @GET("simply-connect/places/count")
    fun getCountPlaces(@Header("Authorization") bearerToken: String): Single<CounterResponse>

    /**
     * The trend calls that take no dates send only the token, so the server picks the time window.
     */
    @GET("simply-connect/access-points/two-year-trend?")
    fun getInstallationsTrendsByMonth(@Header("Authorization") bearerToken: String): Single<InstallationsTrendsResponse>

    /**
     * from and to are sent as plain strings exactly as given, so their format must match what the
     * server expects; Retrofit URL-encodes them.
     */
    @GET("simply-connect/access-points/daily-trend")
    fun getInstallationTrendsByDay(
        @Header("Authorization") bearerToken: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Single<InstallationsTrendsResponse>

    @GET("simply-connect/interventions/two-year-trend")
    fun getServicesTrendsByMonth(@Header("Authorization") bearerToken: String): Single<InstallationsTrendsResponse>

    /**
     * Uses the same query shape as getInstallationTrendsByDay on the interventions path and reuses
     * the installations response type.
     */
    @GET("simply-connect/interventions/daily-trend")
    fun getServicesTrendsByDay(
        @Header("Authorization") bearerToken: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Single<InstallationsTrendsResponse>

}
