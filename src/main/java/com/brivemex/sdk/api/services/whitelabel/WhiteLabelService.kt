/*
 * Fetches white-label feature availability. It builds the Retrofit call from WhiteLabelEndPoints
 * with bearerToken and passes it to JWSessionManager.executeRequest with no active session
 * required, so only a 401 reply triggers a token refresh and retry; intercept is then applied.
 */
package com.brivemex.sdk.api.services.whitelabel

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.whitelabel.endpoints.WhiteLabelEndPoints
import com.brivemex.sdk.api.services.whitelabel.response.FeaturesAvailabilityResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class WhiteLabelService : JWService<WhiteLabelEndPoints>(), WhiteLabelServiceDao {

    override fun getFeaturesAvailability(): Single<FeaturesAvailabilityResponse> =
        JWSessionManager.executeRequest(false,
            getService(WhiteLabelEndPoints::class.java).getFeaturesAvailability(bearerToken)).intercept()
}
