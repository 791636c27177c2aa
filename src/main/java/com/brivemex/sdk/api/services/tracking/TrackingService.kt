/*
 * Sends device registration, trace events and history binding to the tracking endpoints, each
 * returning an RxJava Single. Every method builds a request, obtains the endpoint proxy through
 * getService, and runs the call through JWSessionManager.executeRequest. The first argument is
 * true for the calls that pass the bearer token and false for the others. The result then passes
 * through intercept. register also calls reset when the response status is ERROR or when the call
 * fails.
 */
package com.brivemex.sdk.api.services.tracking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.tracking.endpoints.TrackingEndPoints
import com.brivemex.sdk.api.services.tracking.request.BindHistoryRequest
import com.brivemex.sdk.api.services.tracking.request.Register
import com.brivemex.sdk.api.services.tracking.request.RegisterRequest
import com.brivemex.sdk.api.services.tracking.request.Trace
import com.brivemex.sdk.api.services.tracking.request.TraceRequest
import com.brivemex.sdk.api.services.tracking.response.RegisterResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class TrackingService : JWService<TrackingEndPoints>(), TrackingServiceDao {

    override fun register(register: Register): Single<RegisterResponse> {
        val registerRequest = RegisterRequest.Builder()
            .appVersion(register.appVersion)
            .appName(register.appName)
            .operativeSystem(register.operativeSystem)
            .operativeSystemVersion(register.operativeSystemVersion)
            .country(register.country)
            .details(register.details)
            .jwUserId(register.jwUserId)
            .deviceId(register.deviceId)
            .build()

        // A response with ERROR status, or any error, calls reset(). doOnError does not consume
        // the error, so it still reaches the caller. intercept runs twice: once on the raw
        // endpoint Single and once on the executed one.
        return JWSessionManager.executeRequest(false, getService(TrackingEndPoints::class.java).register(registerRequest)
            .intercept()
            .doOnSuccess { registerResponse ->
                registerResponse?.status?.let {
                    if (it == Response.Status.ERROR) reset()}}
            .doOnError{ reset() })
            .intercept()

    }

    override fun trace(trace: Trace): Single<Response> {
        val coordinate = trace.coordinates
        val builder = TraceRequest.Builder().apply {
            deviceId(trace.deviceId)
            configurationId(trace.configurationId)
            country(trace.country)
            action(trace.action)
            timestamp(trace.timestamp)
            details(trace.details)
            // Coordinates are sent only when both the first and second entries are non-null. For
            // example, [40.4, null] leaves them out of the request.
            if (coordinate[0] != null && coordinate[1] != null) {
                coordinates(coordinate[0]!!, coordinate[1]!!)
            }
        }
        val traceRequest = builder.build()
        // A trace with no userId is sent without authentication. With a userId it needs a bearer
        // token. If no token is present, the Single fails with a bare Throwable and nothing is
        // sent.
        return if (trace.userId == null) {
            JWSessionManager.executeRequest(false, getService(TrackingEndPoints::class.java).trace(traceRequest)).intercept()
        } else {
            bearerToken?.let {
                JWSessionManager.executeRequest(true, getService(TrackingEndPoints::class.java).traceUserOperation(it, traceRequest))
                    .intercept()
            } ?: Single.error(Throwable())
        }
    }

    override fun bindHistory(deviceId: String, configurationId: String): Single<Response> {
        // Binds history for the given device and configuration using the current bearer token,
        // with the authenticated flag set.
        return JWSessionManager.executeRequest(
            true, getService(TrackingEndPoints::class.java).bindHistory(
                bearerToken, BindHistoryRequest(deviceId, configurationId)
            )
        ).intercept()
    }
}
