/*
 * Declares Retrofit endpoints for the calls under simply-connect/cisco, each returning an RxJava
 * Single that performs its HTTP request when subscribed. Every method takes the Authorization
 * header value as its first argument and sends it verbatim, so callers must pass the complete
 * header value. Request bodies are serialized by the converter set on the Retrofit instance.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.cisco.EngageAssistanceRequest
import com.brivemex.sdk.api.services.accessautomation.request.cisco.SendMessageRequest
import com.brivemex.sdk.api.services.accessautomation.response.cisco.EngageAssistanceResponse
import com.brivemex.sdk.api.services.accessautomation.response.cisco.LoginResponse
import com.brivemex.sdk.api.services.accessautomation.response.cisco.SatInfoResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CiscoEndPoints {

    /**
     * The country value is non-null and is always sent as the country query parameter.
     */
    @GET("simply-connect/cisco/sat-info")
    fun getSatInfo(@Header("Authorization") bearerToken: String,
                   @Query("country") country: String
    ): Single<SatInfoResponse>

    /**
     * A POST without a body; only the Authorization header goes with it.
     */
    @POST("simply-connect/cisco/login")
    fun login(@Header("Authorization") bearerToken: String,
    ): Single<LoginResponse>

    @POST("simply-connect/cisco/engage-assistance")
    fun engageAssistance(@Header("Authorization") bearerToken: String,
                         @Body request: EngageAssistanceRequest): Single<EngageAssistanceResponse>

    /**
     * The reply is parsed only as the shared Response type.
     */
    @POST("simply-connect/cisco/send-message-to-room")
    fun sendMessage(@Header("Authorization") bearerToken: String,
                    @Body request: SendMessageRequest): Single<Response>
}
