/*
 * Retrofit description of a GET to white-label/features that carries the given Authorization value
 * and a fixed JW_FAST_TIMEOUT header, answered as one Single.
 */
package com.brivemex.sdk.api.services.whitelabel.endpoints

import com.brivemex.sdk.api.services.whitelabel.response.FeaturesAvailabilityResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface WhiteLabelEndPoints {

    @Headers("JW_FAST_TIMEOUT: true")
    @GET("white-label/features")
    fun getFeaturesAvailability(@Header("Authorization") bearerToken: String?
    ): Single<FeaturesAvailabilityResponse>
}
