/*
 * Contract for Home Assistant third-party calls, each answered asynchronously as an RxJava Single.
 * Most of them yield a generic Response, and only the third-party list has its own item type.
 */
package com.brivemex.sdk.api.services

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.response.homeassistant.HomeAssistantResponseItems
import io.reactivex.Single

interface HomeAssistantServiceDao {

    fun authorizeThirdParty(mobileId: String?,provider: String?) : Single<Response>

    fun thirdPartyTokenNotRecognized(mobileId: String?, accessPointId: String?, sessionToken: String?): Single<Response>

    fun forceSync() : Single<Response>

    fun getThirdPartyList(): Single<HomeAssistantResponseItems>

    fun deleteThirdParty(mobileId: String, provider: String): Single<Response>

}
