/*
 * Registers a device's notification token: register builds the endpoint call with this service's
 * bearerToken and a request body, passes it to JWSessionManager.executeRequest with true as first
 * argument, then applies intercept.
 */
package com.brivemex.sdk.api.services.notifications

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.notifications.endpoints.NotificationsEndPoints
import com.brivemex.sdk.api.services.notifications.request.RegisterNotificationsTokenRequest
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

internal class NotificationsService: JWService<NotificationsEndPoints>(), NotificationsServiceDao{
    /**
     * The Authorization value is read when register is invoked, not on subscription; a null
     * mobileId goes into the body unchanged.
     */
    override fun register(token: String, mobileId: String?): Single<Response> =
        JWSessionManager
            .executeRequest(
                true,
                getService(NotificationsEndPoints::class.java).register(
                    this@NotificationsService.bearerToken, RegisterNotificationsTokenRequest(
                        token, mobileId
                    )
                )
            ).intercept()
}
