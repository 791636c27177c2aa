/*
 * Implements InterventionServiceDao for listing, reading, creating, updating and deleting draft
 * interventions. Each method gets InterventionEndPoints through service(), passes getBearerToken()
 * first, wraps the call in JWSessionManager.executeRequest(true, ...) and ends with intercept(),
 * so every operation follows one request path.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.InterventionEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.intervantion.InterventionRequest
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionResponse
import com.brivemex.sdk.api.services.accessautomation.response.intervention.InterventionsPaginatedResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

/** Intervention service for managing interventions in the application. */
class InterventionService : JWService<InterventionEndPoints>(), InterventionServiceDao {

    private fun service() = getService(InterventionEndPoints::class.java)

    /**
     * The date range, device, draft and pending filters and the paging values are nullable and are
     * passed by position. dateStart and dateEnd are both String?, so swapping them would still
     * compile; the order here must match the endpoint method's parameter order.
     */
    override fun getInterventions(
        dateStart: String?,
        dateEnd: String?,
        deviceId: String?,
        isDraft: Boolean?,
        isPending: Boolean?,
        page: Int?,
        pageSize: Int?
    ): Single<InterventionsPaginatedResponse> =
        JWSessionManager.executeRequest(
            true,
            service().getInterventions(
                getBearerToken(),
                dateStart,
                dateEnd,
                deviceId,
                isDraft,
                isPending,
                page,
                pageSize
            )
        ).intercept()

    override fun createIntervention(request: InterventionRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().createIntervention(getBearerToken(), request)).intercept()

    /**
     * Unlike EventService.updateEvent, the target id is a separate parameter rather than being
     * read from the request object.
     */
    override fun updateIntervention(id: String, request: InterventionRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().updateIntervention(getBearerToken(), id, request)).intercept()

    override fun getIntervention(id: String): Single<InterventionResponse> =
        JWSessionManager.executeRequest(true, service().getIntervention(getBearerToken(), id)).intercept()

    /**
     * Passes the id to the draft-specific delete endpoint; this class exposes no general delete
     * for interventions.
     */
    override fun deleteDraftIntervention(id: String): Single<Response> =
        JWSessionManager.executeRequest(true, service().deleteDraftIntervention(getBearerToken(), id)).intercept()
}
