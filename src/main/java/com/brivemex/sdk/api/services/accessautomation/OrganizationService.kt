/*
 * Exposes the organization and installer operations of the access-automation API as RxJava Singles
 * by implementing OrganizationServiceDao. Every method takes the same path: it gets an
 * OrganizationEndPoints instance, calls the matching endpoint with bearerToken and its own
 * arguments, and passes the resulting Single to JWSessionManager.executeRequest with the flag
 * true. It then applies intercept to what comes back. Some methods first shape their input by
 * wrapping arguments in request objects, building a multipart body from a file, or turning
 * booleans into nullable values. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.OrganizationEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.organization.ChangeInstallerPermissionPurchaseRequest
import com.brivemex.sdk.api.services.accessautomation.request.organization.InstallerRequest
import com.brivemex.sdk.api.services.accessautomation.request.organization.MakeAllSitesAndAutomationsVisibleRequest
import com.brivemex.sdk.api.services.accessautomation.request.organization.OrganizationRequestRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.OrganizationInstallerResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.InstallerUuidmsToDeleteDTO
import com.brivemex.sdk.api.services.accessautomation.response.organization.NearbyInstallersAndOrganizationsResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationPendingInstallerResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationRequestResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationRequestsResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationsResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class OrganizationService : JWService<OrganizationEndPoints>(), OrganizationServiceDao {
    /**
     * Called on every request, and this class holds no endpoint field of its own, so every method
     * except the two map-based ones goes through this accessor.
     */
    private fun service(): OrganizationEndPoints = getService(OrganizationEndPoints::class.java)
    /**
     * Used only by saveOrganizations and createOrganizations, which send free-form maps; every
     * other method uses service().
     */
    private fun serviceWithNull(): OrganizationEndPoints = getServiceWhitNulls(OrganizationEndPoints::class.java)

    /**
     * Looks organizations up by email address. The overload below pages through them instead, and
     * Kotlin chooses between the two by argument types, so a call with a single String always
     * lands here.
     */
    override fun getOrganizations(emailAddress: String): Single<OrganizationsResponse> = JWSessionManager.executeRequest(
        true,
        service().getOrganizations(
            bearerToken = bearerToken,
            email = emailAddress
        )
    ).intercept()

    /**
     * page and pageSize are forwarded unchanged, including null, and no default value is chosen in
     * this method.
     */
    override fun getOrganizations(page: Int?, pageSize: Int?): Single<OrganizationsResponse> = JWSessionManager.executeRequest(
        true,
        service().getOrganizations(
            bearerToken = bearerToken,
            page = page,
            pageSize = pageSize
        )
    ).intercept()

    /**
     * Wraps the free-text description in OrganizationRequestRequest, so callers pass only the text
     * and never build the request body themselves.
     */
    override fun requestOrganization(description: String): Single<OrganizationRequestResponse> = JWSessionManager.executeRequest(
        true,
        service().requestOrganization(
            bearerToken = bearerToken,
            request = OrganizationRequestRequest(description)
        )
    ).intercept()

    override fun getRequestsOrganization(id: String, page: Int?, pageSize: Int?): Single<OrganizationRequestsResponse> = JWSessionManager.executeRequest(
        true,
        service().getRequestsOrganization(
            bearerToken = bearerToken,
            id = id,
            page = page,
            pageSize = pageSize
        )
    ).intercept()

    override fun getOrganizationMap(id: String): Single<GenericMapResponse> = JWSessionManager.executeRequest(
        true,
        service().getOrganizationMap(
            bearerToken = bearerToken,
            id = id
        )
    ).intercept()

    override fun getOrganization(id: String): Single<OrganizationResponse> = JWSessionManager.executeRequest(
        true,
        service().getOrganization(
            bearerToken = bearerToken,
            id = id
        )
    ).intercept()

    /**
     * The map is passed through untouched as the request body, so the keys and value types are up
     * to the caller. Like createOrganizations, it goes through serviceWithNull rather than
     * service.
     */
    override fun saveOrganizations(id: String, request: Map<String, Any>): Single<OrganizationResponse> = JWSessionManager.executeRequest(
        true,
        serviceWithNull().saveOrganization(
            bearerToken = bearerToken,
            id = id,
            request = request
        )
    ).intercept()

    override fun createOrganizations(request: Map<String, Any>): Single<OrganizationResponse> = JWSessionManager.executeRequest(
        true,
        serviceWithNull().createOrganization(
            bearerToken = bearerToken,
            request = request
        )
    ).intercept()

    /**
     * name and alias are forwarded as given, including null, next to the paging values, and no
     * filtering happens in this method.
     */
    override fun getInstallers(id: String, name: String?, alias: String?, page: Int?, pageSize: Int?): Single<OrganizationInstallerResponse>
            = JWSessionManager.executeRequest(
        true,
        service().getInstallers(
            bearerToken = bearerToken,
            id = id,
            name = name,
            alias = alias,
            page = page,
            pageSize = pageSize
        )
    ).intercept()

    /**
     * The enterpriseDataVisible value is stored in the isAllowedToSeeAutomations field of
     * InstallerRequest. Callers that hold OrganizationServiceDao and use named arguments must use
     * the interface's name, isAllowedToSeeAutomations. For example, addInstaller(id, email, false,
     * true) sends installerAdmin false and isAllowedToSeeAutomations true.
     */
    override fun addInstaller(id: String, email: String, installerAdmin: Boolean, enterpriseDataVisible: Boolean): Single<Response>
            = JWSessionManager.executeRequest(
        true,
        service().addInstaller(
            bearerToken = bearerToken,
            id = id,
            request = InstallerRequest(
                email = email,
                installerAdmin = installerAdmin,
                isAllowedToSeeAutomations = enterpriseDataVisible,
            )
        )
    ).intercept()

    override fun searchInstallers(search: String?, page: Int?, pageSize: Int?): Single<OrganizationInstallerResponse>
            = JWSessionManager.executeRequest(
        true,
        service().searchInstallers(
            bearerToken = bearerToken,
            search = search,
            page = page,
            pageSize = pageSize
        )
    ).intercept()

    override fun deleteInstaller(id: String, installerId: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().deleteInstaller(
            bearerToken = bearerToken,
            id = id,
            installerId = installerId
        )
    ).intercept()

    override fun getPendingInstallers(idOrganization: String, page: Int?, pageSize: Int?): Single<OrganizationPendingInstallerResponse>
            = JWSessionManager.executeRequest(
        true,
        service().getPendingInstallers(
            bearerToken = bearerToken,
            idOrganization = idOrganization,
            page = page,
            pageSize = pageSize
        )
    ).intercept()

    /**
     * radius, latitude and longitude are each forwarded unchanged, including null, and this method
     * does no range or pairing checks on them.
     */
    override fun getNearbyInstallersAndOrganizations(radius: Int?, latitude: Double?, longitude: Double?): Single<NearbyInstallersAndOrganizationsResponse> =
        JWSessionManager.executeRequest(
            true,
            service().getNearbyInstallersAndOrganizations(
                bearerToken = bearerToken,
                radius = radius,
                latitude = latitude,
                longitude = longitude
            )
        ).intercept()

    /**
     * Wraps the file as a multipart part named file, labelled image/jpeg whatever its real format,
     * with the file's own name as the filename. RequestBody.create does not read the file here;
     * its bytes are streamed when the request is written, so the file must still exist at that
     * point. The organizationId goes into the endpoint's userId argument.
     */
    override fun uploadLogoPicture(organizationId: String, pictureFile: File): Single<ResponseItem<String>> {
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)
        val body = MultipartBody.Part.createFormData("file", pictureFile.name, requestFile)
        return JWSessionManager.executeRequest(
            true,
            service().uploadLogoPicture(
                bearerToken = bearerToken,
                userId = organizationId,
                multipartBody = body
            )
        ).intercept()
    }

    /**
     * As with the upload, the organization id is what goes into the endpoint's userId argument.
     */
    override fun deleteLogoPicture(organizationId: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().deleteLogoPicture(
            bearerToken = bearerToken,
            userId = organizationId
        )
    ).intercept()

    override fun deleteOrganization(id: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().deleteOrganization(
            bearerToken = bearerToken,
            id = id
        )
    ).intercept()

    override fun resendInvite(id: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().resendInvite(
            bearerToken = bearerToken,
            id = id
        )
    ).intercept()

    override fun importData(id: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().importData(
            bearerToken = bearerToken,
            id = id
        )
    ).intercept()

    /**
     * Sends the role change as optional flags. isDegrade becomes true or null but is never sent as
     * false, and isAllowedToSeeAutomations is forwarded only when isDegrade is true. For example,
     * (false, true) sends null and null, (true, false) sends true and false, and (true, null)
     * sends true and null. A call that does not degrade therefore carries neither flag, and the
     * second argument is ignored.
     */
    override fun changeInstallerRole(
        id: String,
        installerId: String,
        isDegrade: Boolean,
        isAllowedToSeeAutomations: Boolean?
    ): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().changeInstallerRole(
            bearerToken = bearerToken,
            id = id,
            installerId = installerId,
            isDegrade = if (isDegrade) true else null,
            isAllowedToSeeAutomations = if (isDegrade && isAllowedToSeeAutomations != null) isAllowedToSeeAutomations else null
        )
    ).intercept()

    /**
     * Takes an access point id rather than an organization id and forwards it unchanged.
     */
    override fun syncOrganization(accessPointId: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().syncOrganization(
            bearerToken = bearerToken,
            accessPointId = accessPointId
        )
    ).intercept()

    /**
     * isVisible is wrapped in MakeAllSitesAndAutomationsVisibleRequest. That request is passed
     * positionally as the last endpoint argument, after the named ones.
     */
    override fun makeAllSitesAndAutomationsVisible(
        organizationId: String,
        installerId: String,
        isVisible: Boolean
    ): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().makeAllSitesAndAutomationsVisible(
            bearerToken = bearerToken,
            organizationId = organizationId,
            installerId = installerId,
            MakeAllSitesAndAutomationsVisibleRequest(
                isVisible = isVisible
            )
        )
    ).intercept()

    /**
     * Unlike addInstaller and makeAllSitesAndAutomationsVisible, the request object here is built
     * by the caller and forwarded as is.
     */
    override fun changeInstallerPermissionPurchase(
        organizationId: String,
        installerId: String,
        request: ChangeInstallerPermissionPurchaseRequest
    ): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().changeInstallerPermissionPurchase(
            bearerToken = bearerToken,
            organizationId = organizationId,
            installerId = installerId,
            request = request
        )
    ).intercept()

    /**
     * No request object is built; only the two ids are passed to the endpoint.
     */
    override fun changeInstallerAdminOwner(organizationId: String, installerId: String): Single<Response> = JWSessionManager.executeRequest(
        true,
        service().changeInstallerAdminOwner(
            bearerToken = bearerToken,
            organizationId = organizationId,
            installerId = installerId
        )
    ).intercept()

    /**
     * userId may be null and is forwarded as is. The result is a ResponsePaginatedItems of
     * InstallerUuidmsToDeleteDTO rather than a dedicated response type.
     */
    override fun getInstallerUuidmsToDelete(userId: String?, page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<InstallerUuidmsToDeleteDTO>> =
        JWSessionManager.executeRequest(
            true,
            service().getInstallerUuidmsToDelete(
                bearerToken = bearerToken,
                userId = userId,
                page = page,
                pageSize = pageSize
            )
        ).intercept()
}
