/*
 * Implements CiscoServiceDao. Each method passes the bearer token from JWService and the caller's
 * request or country to the endpoint proxy. The call then goes through
 * JWSessionManager.executeRequest with the flag true, and intercept() is applied to the returned
 * Single.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.CiscoEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.cisco.EngageAssistanceRequest
import com.brivemex.sdk.api.services.accessautomation.request.cisco.SendMessageRequest
import com.brivemex.sdk.api.session.JWSessionManager

class CiscoService : JWService<CiscoEndPoints>(), CiscoServiceDao {

    /**
     * A new lookup is made for every request, and nothing is cached here.
     */
    private fun service(): CiscoEndPoints = getService(CiscoEndPoints::class.java)

    override fun login() = JWSessionManager.executeRequest(true, service().login(getBearerToken())).intercept()

    /**
     * The caller builds the full request object and it is forwarded unchanged.
     */
    override fun engageAssistance(request: EngageAssistanceRequest) = JWSessionManager.executeRequest(true, service().engageAssistance(getBearerToken(), request)).intercept()

    override fun sendMessage(request: SendMessageRequest) = JWSessionManager.executeRequest(true, service().sendMessage(getBearerToken(), request)).intercept()

    /**
     * The country string is forwarded as given, with no check for null-safety beyond its non-null
     * type or format.
     */
    override fun getSatInfo(country: String) = JWSessionManager.executeRequest(true, service().getSatInfo(getBearerToken(), country)).intercept()
}
