/*
 * Declares the HTTP calls a client makes for access points, also called automations in many paths.
 * They cover reading and editing access points and their components, parameters, commands,
 * firmware, documents, pictures, installers, warranty and whitelists. Retrofit turns each abstract
 * method into a request built only from its annotations and arguments, and the interface keeps no
 * state between calls. The caller's Authorization header value is always the first argument. Most
 * calls return an RxJava 2 Single, which sends nothing until subscribed and then yields one parsed
 * response or an error; the two file downloads return a plain Retrofit Call instead.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.request.DelegateAccessPointManagementRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointComponentReplacementRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointComponentRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointCreateConfigurationRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointHandleJPBoxRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointHandlePairInstallerRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointPairInstallerRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointSiteRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUpdateRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUpdateResponse
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUserRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AddAccessRightToDeviceRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.ChangeWarrantyRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.EditWhitelistRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.MqttMessageRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.SetAccessPointDefaultPictureRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.SyncOrganizationRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.SendOTKRequest
import com.brivemex.sdk.api.services.accessautomation.request.publickey.PublicKeyRequest
import com.brivemex.sdk.api.services.accessautomation.response.AccessPointAvaliableFirmwaresResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessIdResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointCommandGroupsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointCommandsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointComponentStandardTypeResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointComponentsReplacementResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointConfigurationsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointDetailsResposne
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointInstallationStatusResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointNotificationsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointOnlineStatusResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParameterGroupsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParameterLocalizationsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParameterResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParametersHistoryResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParametersPaginatedResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointParametersResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointTypeResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointTypesResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointWhitelistItemResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointWhitelistResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointWizardResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsNewResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsPostInstallationFieldsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsRemoteControlSettingsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.CheckNonSmartAccessPointComponentsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.FirmwareUpdatesInfoResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.LinkedUsersResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.MaintenanceReportDetailResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.MaintenanceReportsResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.NewIdResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.PairInstallerResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.RemoveUserForAccessPointResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.SynchUserForAccessPointResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.UpdateAccessPointFirmwareResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointInstallationStatusDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.MyWhitelistedUserAndUuidmDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.PaginatedWhitelistUserDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.SynchWhitelistForAccessPointResponse
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserWithUuidmAndPublicKeysDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUuidmAndPublicKeyDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.CheckTemporaryUuidmResponse
import com.brivemex.sdk.api.services.accessautomation.response.document.DocumentResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.document.InstallationDocumentResponse
import com.brivemex.sdk.api.services.user.request.DeleteUser

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so each is appended to the base URL's path instead of replacing it.
 * Two route families appear, smartaccess and simply-connect, and several pairs differ only by
 * access-point versus access-points or by HTTP verb, so check the exact annotation before reusing
 * a route. bearerToken is copied unchanged into the Authorization header; any scheme prefix must
 * already be in the string. Returning Single needs an RxJava 2 call adapter on the Retrofit
 * instance, or the call cannot be created.
 */
interface AccessPointEndPoints {

    @GET("smartaccess/access-point/{id}")
    fun getAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointDetailsResposne>

    /**
     * Uses the simply-connect automations route with the same kind of id string the access-point
     * routes take.
     */
    @GET("simply-connect/automations/{id}/wizard")
    fun getAccessPointWizard(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointWizardResponse>

    /**
     * Both values are always sent; the Boolean becomes the text true or false, for example
     * ?code=AB1&onlyProductCode=false.
     */
    @GET("simply-connect/component-type-std")
    fun getAccessPointComponentStandardType(
        @Header("Authorization") bearerToken: String,
        @Query("code") code: String,
        @Query("onlyProductCode") onlyProductCode: Boolean
    ): Single<AccessPointComponentStandardTypeResponse>

    /**
     * Targets access-points (plural), as authorizeAccessPointUpdate does, while
     * ignoreAccessPointAvailableFirmwares below uses access-point (singular). The same
     * AccessPointUpdateRequest body type is also sent by requestAccessPointFirmware to a different
     * route.
     */
    @POST("simply-connect/access-points/{id}/request-update-board")
    fun requestAccessPointUpdate(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUpdateRequest
    ): Single<Response>

    @POST("simply-connect/access-point/{id}/ignore-update")
    fun ignoreAccessPointAvailableFirmwares(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Sends an AccessPointUpdateResponse object as the request body, not as a parsed reply; the
     * parsed reply is the common Response type.
     */
    @POST("simply-connect/access-points/{id}/response-update-board")
    fun authorizeAccessPointUpdate(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUpdateResponse
    ): Single<Response>


    /**
     * Returns a raw Call, so no converter parses the file. Nothing is sent until execute() or
     * enqueue() runs, a Call runs only once (clone() gives a new one), and the caller must close
     * the ResponseBody to release the connection.
     */
    @GET("simply-connect/documents/{documentId}")
    fun getDocumentFile(
        @Header("Authorization") bearerToken: String,
        @Path("documentId") documentId: String
    ): Call<ResponseBody>

    /**
     * Takes only the header: no id, path value or query filter narrows the request.
     */
    @GET("simply-connect/automations-remote-control-settings")
    fun getAccessPointsRemoteControlSettings(
        @Header("Authorization") bearerToken: String
    ): Single<AccessPointsRemoteControlSettingsResponse>


    @Multipart
    @POST("smartaccess/access-point/{id}/picture")
    fun uploadPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<Response>

    /**
     * index is written as decimal text in the path, e.g. index 2 gives .../picture/2.
     * setDefaultPicture picks a picture through a request body instead.
     */
    @DELETE("smartaccess/access-point/{id}/picture/{index}")
    fun deletePicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("index") index: Int
    ): Single<Response>

    /**
     * Both filters are non-null, so they are always in the query. The reply is parsed as the same
     * AccessPointTypeResponse type that getAccessPointTypes returns.
     */
    @GET("simply-connect/non-smart-types")
    fun getNonSmartTypes(
        @Header("Authorization") bearerToken: String,
        @Query("typology") typology: String,
        @Query("category") category: String
    ): Single<AccessPointTypeResponse>

    /**
     * automationCategory is an AccessPointDTO enum. Unless the Retrofit instance has a string
     * converter for it, Retrofit writes its toString(), which for an enum without an override is
     * the constant's name.
     */
    @GET("simply-connect/automation-category-component-types")
    fun getComponentTypesForAutomation(
        @Header("Authorization") bearerToken: String,
        @Query("automationCategory") automationCategory: AccessPointDTO.Category,
        @Query("boardType") boardType: String
    ): Single<AccessPointTypesResponse>

    /**
     * A header-only GET, parsed into the same type as getNonSmartTypes.
     */
    @GET("smartaccess/access-point-types")
    fun getAccessPointTypes(
        @Header("Authorization") bearerToken: String
    ): Single<AccessPointTypeResponse>

    /**
     * AccessPointParameters
     */

    @GET("smartaccess/access-point/{id}/parameters/history")
    fun getAccessPointParametersHistory(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointParametersHistoryResponse>

    /**
     * The Manufacturer enum fills the {brand} path segment and is converted to text the same way
     * as the query enums.
     */
    @GET("smartaccess/parametersGroup/{brand}")
    fun getAccessPointParameterGroups(
        @Header("Authorization") bearerToken: String,
        @Path("brand") brand: AccessPointDTO.Manufacturer
    ): Single<AccessPointParameterGroupsResponse>

    /**
     * Calls the extraParameters route and parses its reply as
     * AccessPointParameterLocalizationsResponse.
     */
    @GET("smartaccess/access-point/{id}/extraParameters")
    fun getParameterLocalizations(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointParameterLocalizationsResponse>

    /**
     * parameterIdx is written in decimal, e.g. 7 gives .../parameter/7.
     */
    @GET("smartaccess/access-point/{id}/parameter/{parameterIdx}")
    fun getAccessPointParameter(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("parameterIdx") parameterIdx: Int
    ): Single<AccessPointParameterResponse>

    @GET("smartaccess/access-point/{id}/parameters")
    fun getAccessPointParameters(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointParametersPaginatedResponse>

    /**
     * Unlike the overload above, it takes no access point id; boardType and firmwareVersion are
     * both required.
     */
    @GET("smartaccess/parameters")
    fun getAccessPointParameters(
        @Header("Authorization") bearerToken: String,
        @Query("boardType") boardType: String,
        @Query("firmwareVersion") firmwareVersion: String
    ): Single<AccessPointParametersResponse>

    /**
     * AccessPointCommands
     */
    @GET("smartaccess/access-point/{id}/commands")
    fun getAccessPointCommands(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("classId") classId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointCommandsResponse>

    /**
     * Same shape as getAccessPointParameterGroups, with the brand in the path, but reads command
     * groups.
     */
    @GET("smartaccess/commandsGroup/{brand}")
    fun getAccessPointCommandGroups(
        @Header("Authorization") bearerToken: String,
        @Path("brand") brand: AccessPointDTO.Manufacturer
    ): Single<AccessPointCommandGroupsResponse>

    /**
     * AccessPoints
     */
    @GET("simply-connect/automations/by-access-id/{accessId}")
    fun getAccessPointByAccessId(
        @Header("Authorization") bearerToken: String,
        @Path("accessId") accessId: String
    ): Single<AccessPointDetailsResposne>

    /**
     * A POST with only the header; the reply is parsed as AccessIdResponse.
     */
    @POST("smartaccess/access-point/access-id")
    fun generateAccessId(
        @Header("Authorization") bearerToken: String
    ): Single<AccessIdResponse>

    /**
     * Lists firmwares for the board of one access point, paged. The accessory variant below
     * returns the same response type and differs only by the {accessoryType} segment.
     */
    @GET("simply-connect/access-points/{id}/available-firmwares-board")
    fun getAccessPointAvailableFirmwaresForBoard(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointAvaliableFirmwaresResponse>

    /**
     * accessoryType is a free String placed in the path and encoded like any other path value.
     */
    @GET("simply-connect/access-points/{id}/available-firmwares-accessory/{accessoryType}")
    fun getAccessPointAvailableFirmwaresForAccessory(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("accessoryType") accessoryType: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointAvaliableFirmwaresResponse>

    /**
     * Reads online status under the smartaccess route.
     */
    @GET("smartaccess/access-point/{id}/status")
    fun getAccessPointStatus(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointOnlineStatusResponse>

    /**
     * Shares its body type with loadComponentDocuments and insertAccessPointComponent. The routes
     * differ: components (plural) replies with a plain Response, component (singular) with the
     * installation status.
     */
    @PATCH("simply-connect/access-point/{id}/components")
    fun loadComponentsDocuments(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointComponentRequest
    ): Single<Response>

    /**
     * Same URL as insertAccessPointComponent; PATCH here versus POST there is the only thing that
     * separates them.
     */
    @PATCH("simply-connect/access-point/{id}/component")
    fun loadComponentDocuments(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointComponentRequest
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * Replies with the updated installation status, like the other singular component calls. The
     * picture part must carry its own form name.
     */
    @Multipart
    @POST("simply-connect/access-point/{id}/component/{componentId}/picture")
    fun uploadAccessPointComponentPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("componentId") componentId: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * Removes one component by its componentId and returns the installation status.
     */
    @DELETE("simply-connect/access-point/{id}/component/{componentId}")
    fun deleteAccessPointComponent(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("componentId") componentId: String
    ): Single<AccessPointInstallationStatusResponse>


    /**
     * Same path and body type as loadComponentDocuments, sent with POST.
     */
    @POST("simply-connect/access-point/{id}/component")
    fun insertAccessPointComponent(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointComponentRequest
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * Read-only counterpart of the component calls; it returns the same installation status type.
     */
    @GET("simply-connect/access-point/{id}/installation-status")
    fun getAccessPointInstallationStatus(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * A GET that replies with the same UpdateAccessPointFirmwareResponse type as the
     * firmware-payload POST below.
     */
    @GET("simply-connect/access-point/{id}/get-firmware")
    fun getAccessPointFirmware(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<UpdateAccessPointFirmwareResponse>

    /**
     * Reuses AccessPointUpdateRequest, the body type of requestAccessPointUpdate, on the
     * firmware-payload route.
     */
    @POST("simply-connect/access-point/{id}/firmware-payload")
    fun requestAccessPointFirmware(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUpdateRequest
    ): Single<UpdateAccessPointFirmwareResponse>

    /**
     * PATCH under the automations route with a replacement request; it returns the replacement
     * result type, not the installation status.
     */
    @PATCH("simply-connect/automations/{id}/component-replacement")
    fun replaceAccessPointComponents(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointComponentReplacementRequest
    ): Single<AccessPointComponentsReplacementResponse>

    /**
     * Posts the invite under automations and parses a PairInstallerResponse.
     */
    @POST("simply-connect/automations/{id}/invite-installer")
    fun pairInstallerToAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointPairInstallerRequest
    ): Single<PairInstallerResponse>

    /**
     * Replies with CheckTemporaryUuidmResponse, a type imported from the device response package.
     */
    @POST("simply-connect/automations/{id}/installer-invite-handle-on-site")
    fun handlePairInstallerOnSiteForAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointHandlePairInstallerRequest
    ): Single<CheckTemporaryUuidmResponse>

    /**
     * Posts an AccessPointHandleJPBoxRequest to the jpboxs handle-request route.
     */
    @POST("simply-connect/automations/{id}/jpboxs/handle-request")
    fun handleJPBoxRequest(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointHandleJPBoxRequest
    ): Single<Response>

    @HTTP(method = "DELETE", path = "simply-connect/automations/{id}/delete-installer", hasBody = true)
    fun deleteInstaller(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: DeleteUser
    ): Single<NewIdResponse>

    /**
     * Posts a SendOTKRequest from the device request package to the installer OTK route.
     */
    @POST("simply-connect/automations/{id}/send-otk-installer")
    fun sendOtkInstallerForAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: SendOTKRequest
    ): Single<Response>

    /**
     * Sends an MQTT message request as a JSON-style body over this REST route; the interface
     * itself opens no MQTT connection.
     */
    @POST("smartaccess/access-point/{id}/mqtt-message")
    fun sendAccessPointMqttMessage(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: MqttMessageRequest
    ): Single<Response>

    /**
     * Same path as saveAccessPointPostInstallationFields; only the verb differs, GET here and POST
     * there.
     */
    @GET("simply-connect/access-point/{id}/after-installation-fields")
    fun getAccessPointPostInstallationFields(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<AccessPointsPostInstallationFieldsResponse>

    @POST("simply-connect/access-point/{id}/after-installation-fields")
    fun saveAccessPointPostInstallationFields(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: Map<String, @JvmSuppressWildcards Any?>
    ): Single<Response>

    /**
     * Shares its URL, verb and reply type with updateAccessPoint; only the body type,
     * AccessPointSiteRequest, differs.
     */
    @PATCH("simply-connect/access-point/{accessPointId}")
    fun updateAccessPointSite(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") id: String,
        @Body request: AccessPointSiteRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * The Kotlin parameter id fills {accessPointId}. AccessPointRequest is also the body for the
     * remote-control PATCH, make-smart and both insert calls.
     */
    @PATCH("simply-connect/access-point/{accessPointId}")
    fun updateAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") id: String,
        @Body request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * Same body type as updateAccessPoint, sent to the remoteControlSettings subpath.
     */
    @PATCH("simply-connect/access-point/{accessPointId}/remoteControlSettings")
    fun updateAccessPointRemoteControlSettings(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") id: String,
        @Body request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * Paged list on the same path that uploadAccessPointDocument posts to; documents are deleted
     * by documentId.
     */
    @GET("simply-connect/access-point/{id}/installation-documents")
    fun getAccessPointInstallationDocuments(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<InstallationDocumentResponse>

    /**
     * Multipart POST of a single part, which must carry its own form name.
     */
    @Multipart
    @POST("simply-connect/access-point/{id}/installation-documents")
    fun uploadAccessPointDocument(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<Response>

    /**
     * Sends four parts. The file part carries its own name, while format, name and accessPointId
     * become form fields named by their annotations, with each RequestBody's media type as the
     * part's content type.
     */
    @Multipart
    @POST("simply-connect/automations/configuration/upload")
    fun uploadAccessPointConfiguration(
        @Header("Authorization") bearerToken: String,
        @Part file: MultipartBody.Part,
        @Part("format") format: RequestBody,
        @Part("name") name: RequestBody,
        @Part("accessPointId") accessPointId: RequestBody
    ): Single<Response>

    /**
     * Deletes one installation document; both ids go in the path.
     */
    @DELETE("simply-connect/access-point/{id}/installation-documents/{documentId}")
    fun deleteAccessPointDocument(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("documentId") documentId: String
    ): Single<Response>

    /**
     * POST and the GET below share the delegate-installer path, so the verb selects delegate
     * versus list.
     */
    @POST("simply-connect/automations/{accessPointId}/delegate-installer")
    fun delegateAccessPointManagement(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") accessPointId: String,
        @Body request: DelegateAccessPointManagementRequest
    ): Single<Response>

    /**
     * Parses the delegated installers as LinkedUsersResponse.
     */
    @GET("simply-connect/automations/{accessPointId}/delegate-installer")
    fun getDelegatedInstallers(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") accessPointId: String
    ): Single<LinkedUsersResponse>

    /**
     * Same body and reply types as removeEndUserFromAccessPointForInstallerManager; the route is
     * automations/{id} here and access-point/{id} there.
     */
    @HTTP(method = "DELETE", path = "simply-connect/automations/{id}/delete-end-user", hasBody = true)
    fun removeEndUserFromAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse>

    @HTTP(method = "DELETE", path = "simply-connect/access-point/{id}/delete-end-user", hasBody = true)
    fun removeEndUserFromAccessPointForInstallerManager(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse>

    /**
     * Same smartaccess sync-user path and body type as synchUserForAccessPoint; the DELETE verb
     * alone separates removal from sync.
     */
    @HTTP(method = "DELETE", path = "smartaccess/access-point/{id}/sync-user", hasBody = true)
    fun removeUserForAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse>

    /**
     * POST counterpart of removeUserForAccessPoint; the reply type is shared with
     * syncOrganizationForAccessPoint.
     */
    @POST("smartaccess/access-point/{id}/sync-user")
    fun synchUserForAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUserRequest
    ): Single<SynchUserForAccessPointResponse>

    /**
     * Sends a SyncOrganizationRequest and parses the same reply type as the user sync.
     */
    @POST("smartaccess/access-point/{id}/sync-organization")
    fun syncOrganizationForAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: SyncOrganizationRequest
    ): Single<SynchUserForAccessPointResponse>

    /**
     * A body-less DELETE on the automations delete-removed route; deleteAccessPoint uses the
     * smartaccess route.
     */
    @DELETE("simply-connect/automations/{id}/delete-removed")
    fun deleteRemovedAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * configuration is required and sent as a query value; the reply is only the common Response.
     */
    @GET("simply-connect/automations/{id}/check-configuration")
    fun checkNonSmartConfiguration(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("configuration") configuration: String
    ): Single<Response>

    /**
     * Same URL shape and query as checkNonSmartConfiguration, but the reply is parsed as the
     * component check result.
     */
    @GET("simply-connect/automations/{id}/check-components")
    fun checkNonSmartComponents(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("configuration") configuration: String
    ): Single<CheckNonSmartAccessPointComponentsResponse>

    /**
     * A body-less POST, so Retrofit sends an empty body.
     */
    @POST("smartaccess/access-point/{id}/disableNonSmart")
    fun disableNonSmartAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Creates from a JSON body. The multipart upload, deletion by id and download use sibling
     * configuration routes.
     */
    @POST("simply-connect/automations/configuration")
    fun createAccessPointConfiguration(
        @Header("Authorization") bearerToken: String,
        @Body request: AccessPointCreateConfigurationRequest
    ): Single<Response>

    /**
     * id here names a configuration, not an access point.
     */
    @DELETE("simply-connect/automations/configuration/{id}")
    fun deleteAccessPointConfiguration(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Posts an AccessPointRequest and parses the access point details from the reply.
     */
    @POST("simply-connect/automations/{id}/make-smart")
    fun notifyNonSmartTransformedToSmart(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * A plain GET with only the id, parsed as the common Response.
     */
    @GET("simply-connect/access-point/{id}/completed-installation-notification")
    fun notifyAccessPointInstallationCompleted(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * A body-less DELETE on the smartaccess route.
     */
    @DELETE("smartaccess/access-point/{id}")
    fun deleteAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * All 16 filters are nullable, and each null one is dropped, so passing only page 0 and
     * pageSize 20 yields ?page=0&pageSize=20. Several Kotlin names differ from their query keys:
     * name is configurationName, siteName is site, clientName is client, accessPointBrand is brand
     * and accessPointFirmwareVersion is fwVersion. date is sent as given, with no formatting here.
     */
    @GET("simply-connect/automations/configurations")
    fun getAccessPointConfigurations(
        @Header("Authorization") bearerToken: String,
        @Query("configurationName") name: String?,
        @Query("accessPointName") accessPointName: String?,
        @Query("accessPointId") accessPointId: String?,
        @Query("site") siteName: String?,
        @Query("siteId") siteId: String?,
        @Query("client") clientName: String?,
        @Query("clientId") clientId: String?,
        @Query("date") date: String?,
        @Query("brand") accessPointBrand: AccessPointDTO.Manufacturer?,
        @Query("category") accessPointCategory: AccessPointDTO.Category?,
        @Query("typology") typology: AccessPointDTO.Typology?,
        @Query("boardType") accessPointBoardType: String?,
        @Query("configuration") accessPointConfiguration: String?,
        @Query("fwVersion") accessPointFirmwareVersion: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointConfigurationsResponse>

    /**
     * Returns a raw Call like getDocumentFile: run it explicitly and close the ResponseBody. Both
     * format and languageCode are required.
     */
    @GET("simply-connect/automations/configuration/{id}/download")
    fun exportAccessPointConfiguration(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("format") format: String,
        @Query("languageCode") language: String
    ): Call<ResponseBody>

    /**
     * Same body type as insertNonSmartAccessPoint; the routes differ only by the /non-smart
     * suffix.
     */
    @POST("smartaccess/access-point")
    fun insertAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Body request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * Posts to the non-smart route and parses the details reply.
     */
    @POST("smartaccess/access-point/non-smart")
    fun insertNonSmartAccessPoint(
        @Header("Authorization") bearerToken: String,
        @Body request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * Paged like the two lists below, but parsed as AccessPointsNewResponse instead of
     * AccessPointsResponse.
     */
    @GET("simply-connect/automations/new")
    fun getAccessPointsNew(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointsNewResponse>

    /**
     * page and pageSize are each left out when null.
     */
    @GET("simply-connect/automations/pending")
    fun getPendingAccessPoints(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointsResponse>

    /**
     * Same paging and reply type as getPendingAccessPoints.
     */
    @GET("simply-connect/automations/without-place")
    fun getAccessPointsWithoutPlace(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointsResponse>

    /**
     * searchQuery is sent under the key partialName. installationStatus is an enum converted to
     * text like the other enums.
     */
    @GET("simply-connect/whitelist-access-points")
    fun getWhitelistedAccessPoints(
        @Header("Authorization") bearerToken: String,
        @Query("partialName") searchQuery: String?,
        @Query("disabled") disabled: Boolean?,
        @Query("installationStatus") installationStatus: AccessPointInstallationStatusDTO.InstallationStatus?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointsResponse>

    /**
     * Takes 26 nullable query arguments by position, so named Kotlin arguments keep calls
     * readable. searchQuery and partialName both map to the key partialName; when both are
     * non-null, Retrofit appends the key twice in declaration order. Doubles are written via
     * toString, e.g. latitude 45.07 gives latitude=45.07. deviceId goes out as device, and
     * startDate and endDate as installationDateStart and installationDateEnd.
     */
    @GET("simply-connect/access-points")
    fun getAccessPoints(
        @Header("Authorization") bearerToken: String,
        @Query("partialName") searchQuery: String?,
        @Query("disabled") disabled: Boolean?,
        @Query("error") error: Boolean?,
        @Query("category") category: AccessPointDTO.Category?,
        @Query("typology") typology: AccessPointDTO.Typology?,
        @Query("boardType") boardType: String?,
        @Query("configuration") configuration: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") radius: Int?,
        @Query("online") online: Boolean?,
        @Query("smart") smart: Boolean?,
        @Query("installationStatus") installationStatus: AccessPointInstallationStatusDTO.InstallationStatus?,
        @Query("device") deviceId: String?,
        @Query("warrantyEnd") warrantyEnd: Boolean?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("clientId") clientId: String?,
        @Query("partialName") partialName: String?,
        @Query("siteId") siteId: String?,
        @Query("installationDateStart") startDate: String?,
        @Query("installationDateEnd") endDate: String?,
        @Query("onlyManager") onlyManager: Boolean?,
        @Query("typeDescription") typeDescription: String?,
        @Query("nonSmartTypeDescription") nonSmartTypeDescription: String?,
        @Query("brand") brand: AccessPointDTO.Manufacturer?
    ): Single<AccessPointsResponse>

    /**
     * A body-less POST, sent with an empty body.
     */
    @POST("smartaccess/access-point/{id}/closeWarranty")
    fun closeWarranty(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Maintenance Reports
     */
    @GET("simply-connect/automations/{id}/maintenance-reports")
    fun getMaintenanceReports(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<MaintenanceReportsResponse>

    /**
     * Maintenance Reports
     */
    @GET("simply-connect/automations/{id}/maintenance-reports/{maintenanceReportId}")
    fun getMaintenanceReport(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("maintenanceReportId") maintenanceReportId: String
    ): Single<MaintenanceReportDetailResponse>

    /**
     * Notifications
     */

    @GET("smartaccess/access-point/{id}/notifications")
    fun getAccessPointNotifications(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("active") active: Boolean?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointNotificationsResponse>

    @POST("simply-connect/automations/{accessPointId}/finalize-status")
    fun finalizePairInstaller(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") accessPointId: String,
        @Body request: Map<String, String>
    ): Single<Response>

    /**
     * A GET with only the id, parsed as FirmwareUpdatesInfoResponse.
     */
    @GET("smartaccess/access-point/{id}/firmware-update/info")
    fun getFirmwareUpdatesInfo(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<FirmwareUpdatesInfoResponse>

    /**
     * Adds an entry through the smartaccess route with a PublicKeyRequest, while reads and edits
     * of the whitelist use the simply-connect automations route.
     */
    @POST("smartaccess/access-point/{id}/whitelist")
    fun addAccessPointWhitelistItem(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: PublicKeyRequest
    ): Single<Response>

    /**
     * withPublicKeys is non-null, so pu=true or pu=false is always in the query.
     */
    @GET("simply-connect/automations/{id}/whitelist")
    fun getAccessPointWhitelist(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("pu") withPublicKeys: Boolean
    ): Single<AccessPointWhitelistResponse>

    /**
     * mobileId and browserId are both required; pu is nullable and omitted when null. It replies
     * with a ResponseItems list, while getMyWhitelistedUserAndUuidm replies with a single
     * ResponseItem.
     */
    @GET("simply-connect/automations/{automationId}/mobile-browser/uuidm")
    fun getMyUuidmAndPublicKey(
        @Header("Authorization") bearerToken: String,
        @Path("automationId") automationId: String,
        @Query("mobileId") mobileId: String,
        @Query("browserId") browserId: String,
        @Query("pu") withPublicKeys: Boolean?
    ): Single<ResponseItems<WhitelistedUuidmAndPublicKeyDTO>>

    /**
     * Same queries as getMyUuidmAndPublicKey, on the my-uuidm route.
     */
    @GET("simply-connect/automations/{automationId}/my-uuidm")
    fun getMyWhitelistedUserAndUuidm(
        @Header("Authorization") bearerToken: String,
        @Path("automationId") automationId: String,
        @Query("mobileId") mobileId: String,
        @Query("browserId") browserId: String,
        @Query("pu") withPublicKeys: Boolean?
    ): Single<ResponseItem<MyWhitelistedUserAndUuidmDTO>>

    /**
     * Edits one entry with an AccessPointUserRequest; the organization variant below takes an
     * EditWhitelistRequest and returns only Response.
     */
    @PATCH("simply-connect/automations/{id}/whitelist")
    fun editAccessPointWhitelistItem(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: AccessPointUserRequest
    ): Single<AccessPointWhitelistItemResponse>

    /**
     * PATCH on the organization whitelist subpath.
     */
    @PATCH("simply-connect/automations/{id}/organization/whitelist")
    fun editAccessPointWhitelistForOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: EditWhitelistRequest
    ): Single<Response>

    /**
     * Deletes the whitelist entry named by whitelistId under the given automation.
     */
    @DELETE("simply-connect/automations/{id}/whitelist/{whitelistId}")
    fun removeAccessPointsWhiteListItem(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Path("whitelistId") whitelistId: String
    ): Single<Response>

    /**
     * Posts the SetAccessPointDefaultPictureRequest body to the picture-index route.
     */
    @POST("smartaccess/access-point/{id}/picture-index")
    fun setDefaultPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body setDeviceDefaultPictureRequest: SetAccessPointDefaultPictureRequest
    ): Single<Response>

    /**
     * Same path as forfeitInstallerManagerRole: POST here and DELETE there, neither with a body.
     */
    @POST("simply-connect/automations/{id}/installer-managers")
    fun requestInstallerManagerRole(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * A body-less DELETE on the installer-managers path.
     */
    @DELETE("simply-connect/automations/{id}/installer-managers")
    fun forfeitInstallerManagerRole(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * The Kotlin parameter accessPointId fills {id}, and installerId adds the last segment.
     */
    @DELETE("simply-connect/automations/{id}/installer-managers/{installerId}")
    fun removeInstallerManager(
        @Header("Authorization") bearerToken: String,
        @Path("id") accessPointId: String,
        @Path("installerId") installerId: String
    ): Single<Response>

    @PUT("simply-connect/whitelist/{whitelistId}/uuidm/{uuidm}")
    fun deleteWhitelistedUserMobile(
        @Header("Authorization") bearerToken: String,
        @Path("whitelistId") whitelistId: String,
        @Path("uuidm") uuidm: String
    ): Single<Response>

    /**
     * serviceId fills {scServiceId}. addAccessRightToDevice posts to the parent path without this
     * last segment.
     */
    @DELETE("simply-connect/whitelist/{whitelistId}/uuidm/{uuidm}/access-right-to-mobile/{scServiceId}")
    fun deleteAccessRightFromDevice(
        @Header("Authorization") bearerToken: String,
        @Path("whitelistId") whitelistId: String,
        @Path("uuidm") uuidm: String,
        @Path("scServiceId") serviceId: String
    ): Single<Response>

    /**
     * Sends the AddAccessRightToDeviceRequest body to the whitelistId/uuidm route.
     */
    @POST("simply-connect/whitelist/{whitelistId}/uuidm/{uuidm}/access-right-to-mobile")
    fun addAccessRightToDevice(
        @Header("Authorization") bearerToken: String,
        @Path("whitelistId") whitelistId: String,
        @Path("uuidm") uuidm: String,
        @Body request: AddAccessRightToDeviceRequest
    ): Single<Response>

    /**
     * userId is part of the path, while each nullable filter after it is dropped when null.
     */
    @GET("simply-connect/automations/{automationId}/userId/{userId}/uuidm-paged")
    fun getUuidms(
        @Header("Authorization") bearerToken: String,
        @Path("automationId") automationId: String,
        @Path("userId") userId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("mobileId") mobileId: String?,
        @Query("onlyMobile") onlyMobile: Boolean?,
        @Query("onlyAuthorized") onlyAuthorized: Boolean?,
        @Query("onlyWithoutAr") onlyWithoutAr: Boolean?,
        @Query("pu") withPublicKeys: Boolean?
    ): Single<ResponseItem<WhitelistedUserWithUuidmAndPublicKeysDTO>>

    /**
     * Replies with paged plain strings, with no DTO wrapping each item.
     */
    @GET("simply-connect/automations/{automationId}/organization/{organizationId}/org-uuidm")
    fun getOrganizationUuidms(
        @Header("Authorization") bearerToken: String,
        @Path("automationId") automationId: String,
        @Path("organizationId") organizationId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<ResponsePaginatedItems<String>>


    /**
     * A plain GET with only the id, parsed as SynchWhitelistForAccessPointResponse.
     */
    @GET("simply-connect/automations/{id}/uuidm-and-pu-keys")
    fun synchAllWhitelist(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<SynchWhitelistForAccessPointResponse>

    /**
     * organizationId is optional and sent as a query value when non-null.
     */
    @GET("simply-connect/automations/{automationId}/whitelist-paged")
    fun getWhitelist(
        @Header("Authorization") bearerToken: String,
        @Path("automationId") automationId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("organizationId") organizationId: String?
    ): Single<ResponseItem<PaginatedWhitelistUserDTO>>

    /**
     * Targets access-points (plural)/documents, not the installation-documents route, and parses
     * DocumentResponseItems.
     */
    @GET("simply-connect/access-points/{accessPointId}/documents")
    fun getAccessPointsDocuments(
        @Header("Authorization") bearerToken: String,
        @Path("accessPointId") accessPointId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<DocumentResponseItems>

    /**
     * Sends two parts, and each MultipartBody.Part must carry its own form name. The sell variant
     * below differs only by the sellPicture route.
     */
    @Multipart
    @POST("simply-connect/access-point/{id}/warranty/buyPicture")
    fun uploadBuyFiscalDocumentPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part pictureMultipartBody: MultipartBody.Part,
        @Part componentIdsMultipartBody: MultipartBody.Part
    ): Single<Response>

    /**
     * Same parts as uploadBuyFiscalDocumentPicture, posted to sellPicture.
     */
    @Multipart
    @POST("simply-connect/access-point/{id}/warranty/sellPicture")
    fun uploadSellFiscalDocumentPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part pictureMultipartBody: MultipartBody.Part,
        @Part componentIdsMultipartBody: MultipartBody.Part
    ): Single<Response>

    /**
     * A body-less POST, sent with an empty body.
     */
    @POST("smartaccess/access-point/{id}/createWarrantyEvent")
    fun createWarrantyEvent(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<Response>

    /**
     * Unlike the body-less warranty calls, it sends a ChangeWarrantyRequest body.
     */
    @POST("smartaccess/access-point/{id}/warranty")
    fun changeWarrantyDate(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: ChangeWarrantyRequest
    ): Single<Response>

}
