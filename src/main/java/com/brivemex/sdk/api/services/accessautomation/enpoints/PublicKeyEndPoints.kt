/*
 * Declares the Retrofit service for a user's public keys, addressed by identifier and, for some
 * calls, also by a type segment. It covers fetch, insert, update, delete, marking a key as the
 * mobile default, listing keys, and listing the access points under a key's automations path.
 * Plain fetch, insert and update go to smartaccess paths; typed, default and list calls go to
 * simply-connect paths. Each returns an RxJava Single that runs the request when subscribed.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.request.publickey.PublicKeyRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeyResponse
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeysResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicKeyEndPoints {

    /**
     * Arguments bind to segments by name, not position. The identifier comes first in the
     * signature while {type} comes first in the URL, so identifier k1 with type t1 builds
     * user/public-key/t1/k1.
     */
    @GET("simply-connect/user/public-key/{type}/{identifierPublicKey}")
    fun getPublicKeyWithType(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String,
        @Path("type") type: String,
    ): Single<PublicKeyResponse>

    @GET("smartaccess/user/public-key/{identifierPublicKey}")
    fun getPublicKey(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String
    ): Single<PublicKeyResponse>

    @GET("simply-connect/user/public-keys-mobile-default/{identifierPublicKey}")
    fun getDefaultPublicKey(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String
    ): Single<PublicKeyResponse>

    /**
     * Same typed path and argument order as getPublicKeyWithType, issued as DELETE.
     */
    @DELETE("simply-connect/user/public-key/{type}/{identifierPublicKey}")
    fun deletePublicKeyWithType(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String,
        @Path("type") type: String,
    ): Single<Response>

    /**
     * PATCH with no body; only the identifier in the path names the key.
     */
    @PATCH("simply-connect/user/public-keys-mobile-default/{identifierPublicKey}")
    fun setDefaultPublicKey(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String
    ): Single<Response>

    @POST("smartaccess/user/public-key")
    fun insertPublicKey(
        @Header("Authorization") bearerToken: String,
        @Body request: PublicKeyRequest
    ): Single<PublicKeyResponse>

    @PUT("smartaccess/user/public-key/{identifierPublicKey}")
    fun updatePublicKey(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String, @Body request: PublicKeyRequest
    ): Single<PublicKeyResponse>

    /**
     * Returns a generic paginated list of AccessPointDTO. A null page or pageSize is left out.
     */
    @GET("simply-connect/user/public-key/{type}/{identifierPublicKey}/automations")
    fun getPublicKeyDetailWithType(
        @Header("Authorization") bearerToken: String,
        @Path("identifierPublicKey") identifierPublicKey: String,
        @Path("type") type: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<ResponsePaginatedItems<AccessPointDTO>>


    /**
     * The identifierPublicKey argument is sent as the mobileId query parameter and dropped when
     * null.
     */
    @GET("simply-connect/user/public-keys")
    fun getPublicKeys(
        @Header("Authorization") bearerToken: String,
        @Query("mobileId") identifierPublicKey: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<PublicKeysResponse>
}
