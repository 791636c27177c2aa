/*
 * Declares the tracking operations, which are device registration, trace events and binding of a
 * device's history to a configuration. Each returns an RxJava Single, and TrackingService
 * implements them against the tracking endpoints.
 */
package com.brivemex.sdk.api.services.tracking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.tracking.request.Register
import com.brivemex.sdk.api.services.tracking.request.Trace
import com.brivemex.sdk.api.services.tracking.response.RegisterResponse

import io.reactivex.Single

interface TrackingServiceDao {

    fun register(register: Register): Single<RegisterResponse>

    fun trace(trace: Trace): Single<Response>

    fun bindHistory(deviceId: String, configurationId: String): Single<Response>

}
