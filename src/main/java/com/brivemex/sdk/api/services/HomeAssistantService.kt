/*
 * Implements the Home Assistant operations from HomeAssistantServiceDao. Each method takes the
 * endpoint proxy and passes the bearer token from JWService. Where the endpoint needs a body, it
 * fills a fresh HomeAssistantRequest. The call goes through JWSessionManager.executeRequest with
 * the flag true, and intercept() is applied to the resulting Single.
 */
package com.brivemex.sdk.api.services

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.HomeAssistantEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.HomeAssistantRequest
import com.brivemex.sdk.api.session.JWSessionManager

class HomeAssistantService : JWService<HomeAssistantEndPoints>(), HomeAssistantServiceDao {

    /**
     * Looks the endpoint proxy up through JWService on every call rather than keeping it in a
     * field.
     */
    private fun service() = getService(HomeAssistantEndPoints::class.java)

    /**
     * Only mobileId and provider are set on the body; its other fields keep their defaults.
     */
    override fun authorizeThirdParty(mobileId: String?, provider: String?) = JWSessionManager.executeRequest(true, service().authorizeThirdParty(getBearerToken(), HomeAssistantRequest().also {
        it.mobileId = mobileId
        it.provider = provider
    })).intercept()

    /**
     * The access point id travels as its own endpoint argument, while the session token and mobile
     * id go in the body.
     */
    override fun thirdPartyTokenNotRecognized(mobileId: String?, accessPointId: String?, sessionToken: String?) =
        JWSessionManager.executeRequest(true, service().thirdPartyTokenNotRecognized(getBearerToken(),accessPointId,HomeAssistantRequest().also{
            it.sessionToken = sessionToken
            it.mobileId = mobileId
        })).intercept()

    /**
     * Sends a HomeAssistantRequest with no fields set.
     */
    override fun forceSync() = JWSessionManager.executeRequest(true, service().forceSync(getBearerToken(), HomeAssistantRequest())).intercept()

    /**
     * Takes no body, only the bearer token.
     */
    override fun getThirdPartyList() = JWSessionManager.executeRequest(true, service().getThirdPartyList(getBearerToken())).intercept()

    /**
     * Unlike authorizeThirdParty, both arguments here are non-null.
     */
    override fun deleteThirdParty(mobileId: String, provider: String) =
        JWSessionManager.executeRequest(true, service().deleteThirdParty(getBearerToken(), HomeAssistantRequest().also {
            it.mobileId = mobileId
            it.provider = provider
        })).intercept()
}
