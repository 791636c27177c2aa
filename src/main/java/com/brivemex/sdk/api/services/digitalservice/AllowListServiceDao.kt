/*
 * Contract for the allow-list validation call, which emits one common Response or an error through
 * a Single.
 */
package com.brivemex.sdk.api.services.digitalservice

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.digitalservice.request.CustomerToValidateRequest

import io.reactivex.Single

interface AllowListServiceDao {
    fun postCustomerToValidate(request: CustomerToValidateRequest): Single<Response>
}
