/*
 * Declares the organization and installer operations that OrganizationService implements. Each one
 * returns an RxJava Single that emits either one typed response or an error.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.request.organization.ChangeInstallerPermissionPurchaseRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.OrganizationInstallerResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.InstallerUuidmsToDeleteDTO
import com.brivemex.sdk.api.services.accessautomation.response.organization.NearbyInstallersAndOrganizationsResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationPendingInstallerResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationRequestResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationRequestsResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationResponse
import com.brivemex.sdk.api.services.accessautomation.response.organization.OrganizationsResponse

import io.reactivex.Single

import java.io.File

/**
 * Callers hold this type, so named arguments use the parameter names declared here, and for
 * addInstaller those names differ from the implementation's.
 */
interface OrganizationServiceDao {
    /**
     * Two overloads share this name: this one selects by email address, and the next one pages by
     * nullable page and pageSize.
     */
    fun getOrganizations(emailAddress: String): Single<OrganizationsResponse>

    fun getOrganizations(page: Int?, pageSize: Int?): Single<OrganizationsResponse>

    fun requestOrganization(description: String): Single<OrganizationRequestResponse>

    fun getRequestsOrganization(id: String, page: Int?, pageSize: Int?): Single<OrganizationRequestsResponse>

    fun getOrganization(id: String): Single<OrganizationResponse>

    /**
     * Takes the organization fields as a free-form map rather than a typed request;
     * createOrganizations does the same but without an id.
     */
    fun saveOrganizations(id: String, request: Map<String, Any>): Single<OrganizationResponse>

    fun createOrganizations(request: Map<String, Any>): Single<OrganizationResponse>

    fun getOrganizationMap(id: String): Single<GenericMapResponse>

    fun getInstallers(id: String, name: String?, alias: String?, page: Int?, pageSize: Int?): Single<OrganizationInstallerResponse>

    /**
     * In OrganizationService this flag is named enterpriseDataVisible and is stored in
     * InstallerRequest.isAllowedToSeeAutomations.
     */
    fun addInstaller(id: String, email: String, installerAdmin: Boolean, isAllowedToSeeAutomations: Boolean): Single<Response>

    fun searchInstallers(search: String?, page: Int?, pageSize: Int?): Single<OrganizationInstallerResponse>

    fun deleteInstaller(id: String, installerId: String): Single<Response>

    fun getPendingInstallers(idOrganization: String, page: Int?, pageSize: Int?): Single<OrganizationPendingInstallerResponse>

    fun getNearbyInstallersAndOrganizations(radius: Int?, latitude: Double?, longitude: Double?): Single<NearbyInstallersAndOrganizationsResponse>

    /**
     * The implementation sends the file as a multipart part labelled image/jpeg, and the Single
     * carries a ResponseItem of String.
     */
    fun uploadLogoPicture(organizationId: String, pictureFile: File): Single<ResponseItem<String>>

    fun deleteLogoPicture(organizationId: String): Single<Response>

    fun deleteOrganization(id: String): Single<Response>

    fun resendInvite(id: String): Single<Response>

    fun importData(id: String): Single<Response>

    /**
     * The implementation sends isDegrade only when it is true, and sends isAllowedToSeeAutomations
     * only when isDegrade is true; otherwise it sends null.
     */
    fun changeInstallerRole(id: String, installerId: String, isDegrade: Boolean, isAllowedToSeeAutomations: Boolean?): Single<Response>

    fun syncOrganization(accessPointId: String): Single<Response>

    fun makeAllSitesAndAutomationsVisible(organizationId: String, installerId: String, isVisible: Boolean): Single<Response>

    fun changeInstallerPermissionPurchase(
        organizationId: String,
        installerId: String,
        request: ChangeInstallerPermissionPurchaseRequest
    ): Single<Response>

    fun changeInstallerAdminOwner(organizationId: String, installerId: String): Single<Response>

    /**
     * userId is optional, and a null value is forwarded to the endpoint as is.
     */
    fun getInstallerUuidmsToDelete(userId: String?, page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<InstallerUuidmsToDeleteDTO>>
}
