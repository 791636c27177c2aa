/*
 * Declares the Retrofit service for organizations and their installers. It covers reading, saving
 * and deleting an organization, installer membership, roles and permissions, join requests, logo
 * images, and sync and import actions. Paths have no leading slash, so Retrofit resolves them
 * against the base URL's own path. Each method returns an RxJava Single that makes the call when
 * subscribed and takes the Authorization value as its first argument, sent as given. Bodies are
 * typed request objects, untyped maps or a multipart part; responses range from the common
 * Response to typed or paginated DTOs.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponsePaginatedItems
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

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface OrganizationEndPoints {

    /**
     * Hits the same URL as getOrganization but reads the body as GenericMapResponse rather than
     * OrganizationResponse.
     */
    @GET("simply-connect/organizations/{id}")
    fun getOrganizationMap(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
    ): Single<GenericMapResponse>

    @GET("simply-connect/organizations/{id}")
    fun getOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<OrganizationResponse>

    /**
     * The body is an untyped map. JvmSuppressWildcards keeps its Java type as Map<String, Object>
     * instead of a wildcard value type, so Retrofit's body converter gets a concrete type to
     * serialize; createOrganization relies on the same rule.
     */
    @PUT("simply-connect/organizations/{id}")
    fun saveOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>
    ): Single<OrganizationResponse>

    @DELETE("simply-connect/organizations/{id}")
    fun deleteOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    @POST("simply-connect/organizations-from-installer")
    fun createOrganization(
        @Header("Authorization") bearerToken: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>
    ): Single<OrganizationResponse>

    @GET("simply-connect/organizations/{id}/installers")
    fun getInstallers(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("name") name: String?,
        @Query("alias") alias: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<OrganizationInstallerResponse>

    /**
     * Lists organization requests filtered by installer ID. A null id leaves out the filter, and
     * page and pageSize are likewise dropped from the query when null.
     */
    @GET("simply-connect/organization-requests")
    fun getRequestsOrganization(
        @Header("Authorization") bearerToken: String,
        @Query("installer") id: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<OrganizationRequestsResponse>

    @POST("simply-connect/organization-requests")
    fun requestOrganization(
        @Header("Authorization") bearerToken: String,
        @Body request: OrganizationRequestRequest
    ): Single<OrganizationRequestResponse>

    /**
     * Reaches the same collection as getRequestsOrganization, but with a trailing slash. It
     * filters by organization instead of installer and decodes into the pending-installer
     * response.
     */
    @GET("simply-connect/organization-requests/")
    fun getPendingInstallers(
        @Header("Authorization") bearerToken: String,
        @Query("organization") idOrganization: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<OrganizationPendingInstallerResponse>

    /**
     * Two getOrganizations overloads exist. Kotlin selects this one from its page and pageSize
     * arguments, while the email variant queries installer-organizations instead.
     */
    @GET("simply-connect/organizations")
    fun getOrganizations(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<OrganizationsResponse>

    @GET("simply-connect/installer-organizations")
    fun getOrganizations(
        @Header("Authorization") bearerToken: String,
        @Query("emailAddress") email: String?,
    ): Single<OrganizationsResponse>

    /**
     * All three location arguments are optional query values. For example, radius = 5 with null
     * coordinates sends only radius=5.
     */
    @GET("simply-connect/nearby-installers-organizations")
    fun getNearbyInstallersAndOrganizations(
        @Header("Authorization") bearerToken: String,
        @Query("radius")  radius: Int?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<NearbyInstallersAndOrganizationsResponse>

    @POST("simply-connect/organizations/{id}/installers")
    fun addInstaller(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: InstallerRequest
    ): Single<Response>

    /**
     * Takes no body, so Retrofit sends an empty POST body.
     */
    @POST("simply-connect/organizations/{id}/installers/resend-invite")
    fun resendInvite(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    @DELETE("simply-connect/organizations/{id}/installers/{installerId}")
    fun deleteInstaller(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("installerId") installerId: String
    ): Single<Response>

    @GET("simply-connect/installers")
    fun searchInstallers(
        @Header("Authorization") bearerToken: String,
        @Query("search") search: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<OrganizationInstallerResponse>

    /**
     * No request body: the role change is described only by the isDegrade and
     * isAllowedToSeeAutomations query values, each left out when null. For example, isDegrade =
     * true with the other flag null sends ?isDegrade=true.
     */
    @POST("simply-connect/organizations/{id}/installers/{installerId}/change-installer-role")
    fun changeInstallerRole(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("installerId") installerId: String,
        @Query("isDegrade") isDegrade: Boolean?,
        @Query("isAllowedToSeeAutomations") isAllowedToSeeAutomations: Boolean?
    ): Single<Response>

    @POST("simply-connect/organizations/{organizationId}/installers/{installerId}/change-installer-admin-owner")
    fun changeInstallerAdminOwner(
        @Header("Authorization") bearerToken: String,
        @Path("organizationId") organizationId: String,
        @Path("installerId") installerId: String,
    ): Single<Response>

    /**
     * Uses PATCH, unlike the other installer changes, and carries the permission data as a
     * ChangeInstallerPermissionPurchaseRequest body.
     */
    @PATCH("simply-connect/organizations/{organizationId}/installers/{installerId}/change-installer-permissions")
    fun changeInstallerPermissionPurchase(
        @Header("Authorization") bearerToken: String,
        @Path("organizationId") organizationId: String,
        @Path("installerId") installerId: String,
        @Body request: ChangeInstallerPermissionPurchaseRequest
    ): Single<Response>

    /**
     * The multipart part carries its own form name and content, which is why the Part annotation
     * has no name. The userId argument fills the organizationId segment. The Single yields a
     * ResponseItem wrapping a String.
     */
    @Multipart
    @POST("simply-connect/organizations/{organizationId}/upload-logo-image")
    fun uploadLogoPicture(
        @Header("Authorization") bearerToken: String,
        @Path("organizationId") userId: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<ResponseItem<String>>

    /**
     * As with the upload, the userId argument binds to {organizationId}.
     */
    @DELETE("simply-connect/organizations/{organizationId}/delete-logo-image")
    fun deleteLogoPicture(
        @Header("Authorization") bearerToken: String,
        @Path("organizationId") userId: String
    ): Single<Response>

    @PUT("simply-connect/organizations/{organizationId}/installer/{installerId}/makeAllSitesAndAutomationsVisible")
    fun makeAllSitesAndAutomationsVisible(
        @Header("Authorization") bearerToken: String,
        @Path("organizationId") organizationId: String,
        @Path("installerId") installerId: String,
        @Body request: MakeAllSitesAndAutomationsVisibleRequest
    ): Single<Response>

    /**
     * Returns a generic paginated wrapper of InstallerUuidmsToDeleteDTO rather than a dedicated
     * response class. A null userId, page or pageSize is left out of the query.
     */
    @GET("simply-connect/installer-uuidm-to-delete")
    fun getInstallerUuidmsToDelete(
        @Header("Authorization") bearerToken: String,
        @Query("userId") userId: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<ResponsePaginatedItems<InstallerUuidmsToDeleteDTO>>

    /**
     * Lives under smartaccess/access-point rather than simply-connect, is keyed by access point
     * ID, and sends no body.
     */
    @POST("smartaccess/access-point/{accessPointId}/sync-organization")
    fun syncOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") accessPointId: String,
    ): Single<Response>

    @POST("simply-connect/organizations/{id}/import-data")
    fun importData(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
    ): Single<Response>
}
