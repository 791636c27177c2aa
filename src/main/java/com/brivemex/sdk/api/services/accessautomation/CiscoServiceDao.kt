/*
 * Contract for the Cisco-backed calls, each returning an RxJava Single. Login, engage-assistance
 * and SAT info each have a dedicated response type, while sending a message yields a generic
 * Response.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.cisco.EngageAssistanceRequest
import com.brivemex.sdk.api.services.accessautomation.request.cisco.SendMessageRequest
import com.brivemex.sdk.api.services.accessautomation.response.cisco.EngageAssistanceResponse
import com.brivemex.sdk.api.services.accessautomation.response.cisco.LoginResponse
import com.brivemex.sdk.api.services.accessautomation.response.cisco.SatInfoResponse
import io.reactivex.Single

interface CiscoServiceDao {

    /**
     * Takes no arguments, so any identity must come from the session the implementation uses.
     */
    fun login(): Single<LoginResponse>

    fun engageAssistance(request: EngageAssistanceRequest): Single<EngageAssistanceResponse>

    fun sendMessage(request: SendMessageRequest): Single<Response>

    /**
     * The caller chooses the country, so the result is looked up per country.
     */
    fun getSatInfo(country: String):Single<SatInfoResponse>
}
