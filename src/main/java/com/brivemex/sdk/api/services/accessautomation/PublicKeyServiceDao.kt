/*
 * Declares the public-key operations that PublicKeyService implements, each returning a Single of
 * a response type.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.request.publickey.PublicKeyRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeyResponse
import com.brivemex.sdk.api.services.accessautomation.response.publickey.PublicKeysResponse

import io.reactivex.Single

interface PublicKeyServiceDao {
    fun insertPublicKey(request: PublicKeyRequest): Single<PublicKeyResponse>
    fun updatePublicKey(identifierPublicKey:String,request: PublicKeyRequest): Single<PublicKeyResponse>
    fun getPublicKeyWithType(identifierPublicKey: String,type:String): Single<PublicKeyResponse>
    fun getPublicKey(identifierPublicKey: String): Single<PublicKeyResponse>
    /**
     * page and pageSize have no defaults here, so callers must always pass them, null included,
     * unlike getPublicKeyDetailWithType.
     */
    fun getPublicKeys(identifierPublicKey:String, page: Int?, pageSize:Int?): Single<PublicKeysResponse>
    fun deletePublicKeyWithType(identifierPublicKey: String,type:String): Single<Response>
    fun getDefaultPublicKey(identifierPublicKey:String):Single<PublicKeyResponse>
    fun setDefaultPublicKey(identifierPublicKey:String):Single<Response>

    /**
     * These null defaults also apply when calling through PublicKeyService, because a Kotlin
     * override takes its default values from the interface and cannot redeclare them.
     */
    fun getPublicKeyDetailWithType(identifierPublicKey: String, type:String, page:Int? = null, pageSize:Int? = null):Single<ResponsePaginatedItems<AccessPointDTO>>

}
