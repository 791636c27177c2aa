/*
 * Retrofit declaration of token registration: a POST whose Authorization header is the given
 * bearerToken and whose body is the request object.
 */
package com.brivemex.sdk.api.services.notifications.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.notifications.request.RegisterNotificationsTokenRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface NotificationsEndPoints {
    /**
     * The header value is sent exactly as passed; nothing here adds a prefix.
     */
    @POST("push-notifications/token/register")
    fun register(
        @Header("Authorization") bearerToken: String,
        @Body request: RegisterNotificationsTokenRequest
    ): Single<Response>
}
