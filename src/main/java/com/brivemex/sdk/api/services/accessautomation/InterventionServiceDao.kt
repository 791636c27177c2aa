package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.intervantion.InterventionRequest
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionResponse
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionsPaginatedResponse

import io.reactivex.Single

/** Intervention API operations. */
interface InterventionServiceDao {

    /** Gets interventions. */
    fun getInterventions(
        dateStart: String?,
        dateEnd: String?,
        deviceId: String?,
        isDraft: Boolean?,
        isPending: Boolean?,
        page: Int?,
        pageSize: Int?
    ): Single<InterventionsPaginatedResponse>

    /** Creates an intervention. */
    fun createIntervention(request: InterventionRequest): Single<Response>

    /** Updates an intervention. */
    fun updateIntervention(id: String, request: InterventionRequest): Single<Response>

    /** Gets intervention details. */
    fun getIntervention(id: String): Single<InterventionResponse>

    /** Deletes intervention draft. */
    fun deleteDraftIntervention(id: String): Single<Response>
}
