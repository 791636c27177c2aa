/*
 * Builds each message call from MessagesEndPoint with the bearer token, passes it to
 * JWSessionManager.executeRequest with the flag true, and applies intercept to the returned
 * Single.
 */
package com.brivemex.sdk.api.services.messages

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.messages.endpoints.MessagesEndPoint
import com.brivemex.sdk.api.services.messages.response.MessagesResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

class MessagesService : JWService<MessagesEndPoint>(), MessagesServiceDao {

    override fun getAll(
        page: Int,
        pageSize: Int
    ): Single<MessagesResponse> {
        // page and pageSize pass through unchecked, and the endpoint sends them as the page and
        // pageSize query parameters.
        return JWSessionManager.executeRequest(true, getService(MessagesEndPoint::class.java).getAll(getBearerToken(), page, pageSize)).intercept()
    }

    override fun delete(id: String): Single<Response> {
        return JWSessionManager.executeRequest(true, getService(MessagesEndPoint::class.java).delete(getBearerToken(), id)).intercept()
    }

}
