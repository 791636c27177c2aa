/*
 * Submits a customer for allow-list validation. The endpoint is resolved through the ALLOW_LIST
 * service type, and the request is sent with the inherited bearer token. The call runs through the
 * session manager with the flag true before intercept is applied.
 */
package com.brivemex.sdk.api.services.digitalservice

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.digitalservice.endpoints.AllowListEndPoints
import com.brivemex.sdk.api.services.digitalservice.request.CustomerToValidateRequest
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class AllowListService : JWService<AllowListEndPoints>(), AllowListServiceDao {

    /**
     * Runs on every call, so the endpoint proxy is never cached in this class.
     */
    private fun service() = getService(Type.ALLOW_LIST, AllowListEndPoints::class.java)

    override fun postCustomerToValidate(request: CustomerToValidateRequest): Single<Response> {
        // bearerToken is read when this expression runs, so each request uses the token value
        // current at that moment.
        return JWSessionManager.executeRequest(true, service().postCustomerToValidate(bearerToken, request)).intercept()
    }

}
