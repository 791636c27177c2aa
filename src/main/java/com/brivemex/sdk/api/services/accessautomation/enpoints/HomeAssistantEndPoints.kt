/*
 * Declares the Retrofit calls for third-party home assistant providers: listing them, removing
 * one, authorizing one, reporting an unrecognized token and forcing a sync. Apart from the list,
 * each call sends a HomeAssistantRequest body and yields the common Response. Each result is an
 * RxJava Single, so the request runs only on subscription.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.HomeAssistantRequest
import com.brivemex.sdk.api.services.accessautomation.response.homeassistant.HomeAssistantResponseItems

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface HomeAssistantEndPoints {
    @GET("management/simply-connect/home-assistant/third-party-providers")
    fun getThirdPartyList(@Header("Authorization") bearerToken: String) : Single<HomeAssistantResponseItems>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "management/simply-connect/home-assistant/third-party-providers", hasBody = true)
    fun deleteThirdParty(@Header("Authorization") bearerToken: String, @Body request: HomeAssistantRequest) : Single<Response>

    @POST("management/simply-connect/home-assistant/authorize-third-party")
    fun authorizeThirdParty(@Header("Authorization") bearerToken: String, @Body request: HomeAssistantRequest) : Single<Response>

    /**
     * The accessPointId fills the path segment. Retrofit throws IllegalArgumentException for a
     * null path value when it builds the request, so callers must pass an ID.
     */
    @POST("management/simply-connect/home-assistant/automations/{accessPointId}/tp-token-not-recognized")
    fun thirdPartyTokenNotRecognized(@Header("Authorization") bearerToken: String,
                                     @Path("accessPointId") accessPointId: String?,
                                     @Body request: HomeAssistantRequest) : Single<Response>

    @POST("management/simply-connect/home-assistant/force-sync")
    fun forceSync(@Header("Authorization") bearerToken: String, @Body request: HomeAssistantRequest) : Single<Response>
}
