/*
 * Wraps the public-key endpoints in reactive calls. Each method of PublicKeyServiceDao gets the
 * endpoint interface through service() and reads a bearer token with getBearerToken(). It builds
 * the endpoint call from that token and the caller's arguments, passes the call to
 * JWSessionManager.executeRequest with true, and applies intercept() to the Single that comes
 * back. The class declares no fields of its own, so its methods need no set-up and can be called
 * in any order.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.PublicKeyEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.publickey.PublicKeyRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeyResponse
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeysResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class PublicKeyService: JWService<PublicKeyEndPoints>(), PublicKeyServiceDao {
    /**
     * Looks the endpoint interface up through getService on every call instead of storing it in a
     * field.
     */
    private fun service(): PublicKeyEndPoints {
        return getService(PublicKeyEndPoints::class.java)
    }

    /**
     * The token is read and the endpoint call is built when this method runs, not when the
     * returned Single is subscribed.
     */
    override fun insertPublicKey(request: PublicKeyRequest): Single<PublicKeyResponse> {
        return JWSessionManager.executeRequest(true, service().insertPublicKey(getBearerToken(), request)).intercept()
    }

    override fun updatePublicKey(identifierPublicKey: String, request: PublicKeyRequest): Single<PublicKeyResponse> {
        return JWSessionManager.executeRequest(true, service().updatePublicKey(getBearerToken(), identifierPublicKey, request)).intercept()
    }

    override fun getPublicKeyWithType(identifierPublicKey: String, type: String): Single<PublicKeyResponse> {
        return JWSessionManager.executeRequest(true, service().getPublicKeyWithType(getBearerToken(), identifierPublicKey, type)).intercept()
    }

    override fun getPublicKey(identifierPublicKey: String): Single<PublicKeyResponse> {
        return JWSessionManager.executeRequest(true, service().getPublicKey(getBearerToken(), identifierPublicKey)).intercept()
    }

    /**
     * page and pageSize are passed on as given, null included. This method adds no defaults and no
     * range checks.
     */
    override fun getPublicKeys(identifierPublicKey: String, page: Int?, pageSize: Int?): Single<PublicKeysResponse> {
        return JWSessionManager.executeRequest(true, service().getPublicKeys(getBearerToken(), identifierPublicKey, page, pageSize)).intercept()
    }

    override fun deletePublicKeyWithType(identifierPublicKey: String, type: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deletePublicKeyWithType(getBearerToken(), identifierPublicKey, type)).intercept()
    }

    override fun getDefaultPublicKey(identifierPublicKey: String): Single<PublicKeyResponse> {
        return JWSessionManager.executeRequest(true, service().getDefaultPublicKey(getBearerToken(), identifierPublicKey)).intercept()
    }

    override fun setDefaultPublicKey(identifierPublicKey: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().setDefaultPublicKey(getBearerToken(), identifierPublicKey)).intercept()
    }

    /**
     * Unlike the other lookups, this one returns a paginated list of AccessPointDTO items rather
     * than a PublicKeyResponse. Its paging arguments pass through unchanged.
     */
    override fun getPublicKeyDetailWithType(identifierPublicKey: String, type: String, page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<AccessPointDTO>> {
        return JWSessionManager.executeRequest(true, service().getPublicKeyDetailWithType(getBearerToken(), identifierPublicKey, type, page, pageSize)).intercept()
    }
}
