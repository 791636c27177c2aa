/*
 * Declares a single Retrofit POST to customers-to-validate, which sends the given token as the
 * Authorization header and the CustomerToValidateRequest as the body.
 */
package com.brivemex.sdk.api.services.digitalservice.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.digitalservice.request.CustomerToValidateRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AllowListEndPoints {
    @POST("customers-to-validate")
    fun postCustomerToValidate(
        @Header(value = "Authorization") bearerToken: String,
        @Body request: CustomerToValidateRequest
    ): Single<Response>
}
