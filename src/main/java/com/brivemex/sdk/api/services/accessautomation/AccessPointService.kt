/*
 * Forwards access-point operations to the AccessPointEndPoints interface, one endpoint method per
 * call. These cover records, pictures, documents, components, whitelist and device rights,
 * firmware, configurations, warranty and installer roles. Each method gets the endpoint, passes
 * bearerToken as the first argument, and builds any body or multipart part from its plain
 * arguments. Most methods hand the endpoint result to JWSessionManager.executeRequest with true
 * and chain intercept(), so callers receive a Single. Five methods skip both steps and return the
 * endpoint's Call or Single as it is: getDocumentFile, deleteAccessPoint, getAccessPointStatus and
 * the two configuration exports. Arguments are positional, so their order must match the
 * endpoint's declared order.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.google.gson.Gson
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.AccessPointEndPoints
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
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.MqttRequestPayload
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
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import com.brivemex.sdk.api.services.user.request.DeleteUser
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Implements AccessPointServiceDao on top of JWService typed with AccessPointEndPoints. The class
 * declares no properties of its own, so each call reads bearerToken from the base class at the
 * moment it runs and fetches the endpoint again.
 */
class AccessPointService : JWService<AccessPointEndPoints>(), AccessPointServiceDao {

    /**
     * Fetches the endpoint by class through getService on every call. Every method except
     * updateAccessPointSite and updateAccessPoint uses this helper; those two call
     * getServiceWhitNulls directly instead.
     */
    private fun service(): AccessPointEndPoints = getService(AccessPointEndPoints::class.java)

    /**
     * Takes the same request and response types as insertAccessPoint below and differs only in the
     * endpoint method it calls, so choosing the method chooses the endpoint.
     */
    override fun insertNonSmartAccessPoint(request: AccessPointRequest) : Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, service().insertNonSmartAccessPoint(bearerToken, request)).intercept()
    }

    override fun insertAccessPoint(request: AccessPointRequest) : Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, service().insertAccessPoint(bearerToken, request)).intercept()
    }

    override fun updateAccessPointSite(id: String, siteId: String):  Single<AccessPointDetailsResposne> {
        // siteId fills both the second and the third constructor argument, and id is also passed
        // to the endpoint on its own. For example, id "ap1" and siteId "s9" give
        // AccessPointSiteRequest("ap1", "s9", "s9").
        val request = AccessPointSiteRequest(id, siteId, siteId)
        // Gets the endpoint from getServiceWhitNulls rather than service(), as updateAccessPoint
        // does. These two are the only methods here that differ in this respect, so moving either
        // to service() changes how its endpoint is obtained.
        return JWSessionManager.executeRequest(true, getServiceWhitNulls(AccessPointEndPoints::class.java).updateAccessPointSite(bearerToken, id, request)).intercept()
    }

    override fun updateAccessPoint(id: String, request: AccessPointRequest) :  Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, getServiceWhitNulls(AccessPointEndPoints::class.java).updateAccessPoint(bearerToken, id, request)).intercept()
    }

    /**
     * Uses the same AccessPointRequest type as updateAccessPoint but a separate endpoint method,
     * and it fetches the endpoint through service() rather than getServiceWhitNulls.
     */
    override fun updateAccessPointRemoteControlSettings(id: String, request: AccessPointRequest) :  Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, service().updateAccessPointRemoteControlSettings(bearerToken, id, request)).intercept()
    }

    /**
     * Unlike deleteAccessPoint further down, this delete goes through executeRequest and intercept
     * like most other calls.
     */
    override fun deleteRemovedAccessPoint(id :String) :  Single<Response> {
        return JWSessionManager.executeRequest(true, service().deleteRemovedAccessPoint(bearerToken,id)).intercept()
    }

    override fun getAccessPoint(id : String) : Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, service().getAccessPoint(bearerToken, id)).intercept()
    }

    /**
     * Looks the record up by accessId instead of by id. The response type is the same
     * AccessPointDetailsResposne, so callers holding either key get the same shape back.
     */
    override fun getAccessPointByAccessId(accessId: String): Single<AccessPointDetailsResposne> {
        return JWSessionManager.executeRequest(true, service().getAccessPointByAccessId(bearerToken, accessId)).intercept()
    }

    /**
     * Every filter is nullable and forwarded unchanged, so a null argument reaches the endpoint as
     * null for that slot. Nothing here checks or combines the filters, including latitude,
     * longitude and radius.
     */
    override fun getAccessPoints(partialString: String?, category : AccessPointDTO.Category?, typology : AccessPointDTO.Typology?, boardType : String?, configuration : String?, isDisabled : Boolean?, error : Boolean?, online : Boolean?, isSmart : Boolean?, installationStatus: AccessPointInstallationStatusDTO.InstallationStatus?, latitude : Double?, longitude : Double?, radius : Int?, deviceId : String?, warrantyEnd : Boolean?, page: Int?, pageSize: Int?, clientId : String?, partialName: String?, siteId: String?, startDate : String?, endDate : String?,onlyManager : Boolean?, typeDescription : String?, nonSmartTypeDescription : String?, brand : AccessPointDTO.Manufacturer? ) : Single<AccessPointsResponse> {
        // The endpoint's order differs from this method's: partialString, then isDisabled and
        // error, then category, typology, boardType, configuration, latitude, longitude, radius,
        // online, isSmart, installationStatus, and the rest in declared order. Several filters are
        // Boolean?, so swapping two of them would still compile.
        return JWSessionManager.executeRequest(true, service().getAccessPoints(bearerToken, partialString, isDisabled, error, category, typology, boardType, configuration, latitude, longitude, radius, online, isSmart, installationStatus,deviceId, warrantyEnd,page,pageSize,clientId,partialName,siteId,startDate,endDate,onlyManager,typeDescription,nonSmartTypeDescription, brand)).intercept()
    }

    /**
     * A narrower listing than getAccessPoints that returns the same AccessPointsResponse type.
     * Only partialString, isDisabled, installationStatus and the paging pair are forwarded, in
     * declared order.
     */
    override fun getWhitelistedAccessPoints(
        partialString: String?,
        isDisabled: Boolean?,
        installationStatus: AccessPointInstallationStatusDTO.InstallationStatus?,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointsResponse> {
        return JWSessionManager.executeRequest(true, service().getWhitelistedAccessPoints(
            bearerToken,
            partialString,
            isDisabled,
            installationStatus,
            page,
            pageSize
        )).intercept()
    }

    override fun getAccessPointParameters(id: String, page: Int?, pageSize: Int?): Single<AccessPointParametersPaginatedResponse> {
        // page and pageSize may be null and pass through unchanged. The overload near the end of
        // the class takes boardType and firmwareVersion and calls the three-argument endpoint
        // overload instead, chosen by argument count.
        return JWSessionManager.executeRequest(true, service().getAccessPointParameters(bearerToken, id, page, pageSize)).intercept()
    }

    override fun getAccessPointParametersHistory(id: String, page: Int?, pageSize: Int?): Single<AccessPointParametersHistoryResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointParametersHistory(bearerToken, id, page, pageSize)).intercept()
    }

    /**
     * active is nullable and is forwarded together with the paging pair. The id is required, so
     * notifications are always fetched for a single access point.
     */
    override fun getAccessPointNotifications(id: String, active : Boolean?, page: Int?, pageSize: Int?): Single<AccessPointNotificationsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointNotifications(bearerToken, id, active, page, pageSize)).intercept()
    }

    override fun uploadAccessPointPicture(id: String, file: File): Single<Response> {
        // The multipart part is named "file" and carries file.name as its file name. Its content
        // type is fixed at image/jpeg whatever the file really holds. OkHttp reads the file
        // contents when the body is written, not when this part is built.
        return JWSessionManager.executeRequest(true, service().uploadPicture(bearerToken,id, MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file)))).intercept()
    }

    /**
     * The picture index is passed to the endpoint as a bare argument. setAccessPointDefaultPicture
     * below wraps the same kind of index in a SetAccessPointDefaultPictureRequest body instead.
     */
    override fun deleteAccessPointPicture(id: String, index: Int): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deletePicture(bearerToken,id, index)).intercept()
    }

    override fun setAccessPointDefaultPicture(id: String, index: Int): Single<Response> {
        return JWSessionManager.executeRequest(true, service().setDefaultPicture(bearerToken,id, SetAccessPointDefaultPictureRequest(index))).intercept()
    }

    /**
     * parameterIdx is a non-null Int that selects one parameter of the given access point. The
     * paginated list comes from getAccessPointParameters.
     */
    override fun getAccessPointParameter(id: String, parameterIdx: Int) : Single<AccessPointParameterResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointParameter(bearerToken, id, parameterIdx)).intercept()
    }

    override fun getAccessPointTypes(): Single<AccessPointTypeResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointTypes(bearerToken)).intercept()
    }

    override fun getParameterLocalizations(id: String): Single<AccessPointParameterLocalizationsResponse> {
        return JWSessionManager.executeRequest(true, service().getParameterLocalizations(bearerToken,id)).intercept()
    }

    /**
     * brand is required here, while getAccessPoints takes a nullable brand.
     * getAccessPointCommandGroups takes the same enum for its endpoint.
     */
    override fun getAccessPointParameterGroups(brand: AccessPointDTO.Manufacturer): Single<AccessPointParameterGroupsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointParameterGroups(bearerToken, brand)).intercept()
    }

    override fun generateAccessId(): Single<AccessIdResponse> {
        return JWSessionManager.executeRequest(true, service().generateAccessId(bearerToken)).intercept()
    }

    /**
     * The request object goes to the endpoint unchanged together with the id, and the result is
     * reduced to a plain Response.
     */
    override fun handleJPBoxRequest(id: String, request : AccessPointHandleJPBoxRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().handleJPBoxRequest(bearerToken,id, request)).intercept()
    }

    override fun getFirmwareUpdatesInfo(id: String): Single<FirmwareUpdatesInfoResponse> {
        return JWSessionManager.executeRequest(true, service().getFirmwareUpdatesInfo(bearerToken,id)).intercept()
    }

    /**
     * classId is a required String, while page and pageSize are nullable and pass through
     * unchanged.
     */
    override fun getAccessPointCommands(id: String, classId: String, page: Int?, pageSize: Int?): Single<AccessPointCommandsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointCommands(bearerToken, id, classId, page, pageSize)).intercept()
    }

    override fun sendAccessPointMqttMessage(id: String, uuidm: String, requestPayload: MqttRequestPayload, endToEndSecurityPlugin: JWAccessAutomationEndToEndSecurityPlugin, thirdPartySessionToken: String?): Single<Response> {
        // The message body holds the target uuidm, the payload and the security plugin object, in
        // that constructor order.
        val request = MqttMessageRequest(
            uuidm,
            requestPayload,
            endToEndSecurityPlugin
        )
        // sessionToken is not passed to the constructor here, so it is set afterwards. A null
        // thirdPartySessionToken stores null. The assignment must stay before the request is
        // passed to the endpoint.
        request.sessionToken = thirdPartySessionToken
        return JWSessionManager.executeRequest(true, service().sendAccessPointMqttMessage(bearerToken, id, request)).intercept()
    }

    override fun getAccessPointCommandGroups(brand: AccessPointDTO.Manufacturer): Single<AccessPointCommandGroupsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointCommandGroups(bearerToken, brand)).intercept()
    }

    /**
     * Only the paging pair is forwarded; the response type is AccessPointsNewResponse, not the
     * AccessPointsResponse used by the other listings.
     */
    override fun getAccessPointsNew(page: Int?, pageSize: Int?): Single<AccessPointsNewResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointsNew(bearerToken,page, pageSize)).intercept()
    }

    override fun syncUserForAccessPoint(id: String, userId: String, userRole: UserDTO.Role): Single<SynchUserForAccessPointResponse> {
        // userId is passed positionally and userRole by name. removeUserForAccessPoint below
        // builds the same kind of body for its own endpoint. The endpoint method is spelled
        // synchUserForAccessPoint.
        return JWSessionManager.executeRequest(true, service().synchUserForAccessPoint(bearerToken, id, AccessPointUserRequest(userId, userRole = userRole))).intercept()
    }

    override fun syncOrganizationForAccessPoint(
        id: String,
        organizationId: String
    ): Single<SynchUserForAccessPointResponse> {
        // Wraps organizationId in SyncOrganizationRequest and returns
        // SynchUserForAccessPointResponse, the same type that syncUserForAccessPoint returns.
        return JWSessionManager.executeRequest(true, service().syncOrganizationForAccessPoint(bearerToken, id, SyncOrganizationRequest(organizationId))).intercept()
    }

    override fun removeUserForAccessPoint(id: String, userId: String, userRole: UserDTO.Role): Single<RemoveUserForAccessPointResponse> {
        // Same body construction as syncUserForAccessPoint (userId, then userRole by name), sent
        // to the remove endpoint and returning RemoveUserForAccessPointResponse.
        return JWSessionManager.executeRequest(true, service().removeUserForAccessPoint(bearerToken, id,AccessPointUserRequest(userId, userRole = userRole))).intercept()
    }

    override fun getAccessPointInstallationStatus(id: String): Single<AccessPointInstallationStatusResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointInstallationStatus(bearerToken, id)).intercept()
    }

    /**
     * code and the non-null manuallyInserted flag are forwarded as given; nothing here derives one
     * from the other.
     */
    override fun getAccessPointComponentStandardType(code: String,  manuallyInserted : Boolean): Single<AccessPointComponentStandardTypeResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointComponentStandardType(bearerToken, code, manuallyInserted)).intercept()
    }

    /**
     * Both arguments are required; category is the enum from AccessPointDTO, while boardType is a
     * free string passed as is.
     */
    override fun getComponentTypesForAutomation(automationCategory: AccessPointDTO.Category, boardType: String): Single<AccessPointTypesResponse> {
        return JWSessionManager.executeRequest(true, service().getComponentTypesForAutomation(bearerToken, automationCategory, boardType)).intercept()
    }

    override fun insertAccessPointComponent(
        id: String,
        request: AccessPointComponentRequest
    ): Single<AccessPointInstallationStatusResponse> {
        // insertAccessPointComponent, deleteAccessPointComponent and
        // uploadAccessPointComponentPicture all return AccessPointInstallationStatusResponse, the
        // same type that getAccessPointInstallationStatus returns.
        return JWSessionManager.executeRequest(true, service().insertAccessPointComponent(bearerToken, id, request)).intercept()
    }

    override fun deleteAccessPointComponent(id: String, componentId: String): Single<AccessPointInstallationStatusResponse> {
        return JWSessionManager.executeRequest(true, service().deleteAccessPointComponent(bearerToken, id, componentId)).intercept()
    }

    override fun uploadAccessPointComponentPicture(id: String, componentId: String,  pictureFile : File): Single<AccessPointInstallationStatusResponse> {
        // Builds the same kind of JPEG part as uploadAccessPointPicture, but names it "picture"
        // rather than "file". The endpoint receives the access point id and the component id as
        // separate arguments.
        return JWSessionManager.executeRequest(true, service().uploadAccessPointComponentPicture(bearerToken, id, componentId, MultipartBody.Part.createFormData("picture", pictureFile.name, RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)))).intercept()
    }

    override fun getAccessPointPostInstallationFields(id: String): Single<AccessPointsPostInstallationFieldsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointPostInstallationFields(bearerToken, id)).intercept()
    }

    /**
     * The part is named "document", unlike the "file" and "picture" names used by the picture
     * uploads, and its content type comes from the caller.
     */
    override fun uploadAccessPointDocument(id: String, file: File, fileName: String, mediaType: String): Single<Response> {
        // fileName is the part's file name. mediaType comes from
        // the caller as a string. OkHttp 3's MediaType.parse returns null for a malformed value,
        // and the body is then created with no content type.
        return JWSessionManager.executeRequest(true, service().uploadAccessPointDocument(bearerToken, id, MultipartBody.Part.createFormData("document", fileName ?: file.name, RequestBody.create(MediaType.parse(mediaType), file)))).intercept()
    }

    override fun deleteAccessPointDocument(id: String, documentId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deleteAccessPointDocument(bearerToken, id, documentId)).intercept()
    }

    /**
     * Returns InstallationDocumentResponse, while getAccessPointsDocuments below uses another
     * endpoint and returns DocumentResponseItems.
     */
    override fun getAccessPointInstallationDocuments(id: String, page: Int?, pageSize: Int?): Single<InstallationDocumentResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointInstallationDocuments(bearerToken, id, page, pageSize)).intercept()
    }

    /**
     * The DeleteUser body is forwarded unchanged. The result is a NewIdResponse rather than a
     * plain Response.
     */
    override fun deleteInstaller(accessPointId: String, request: DeleteUser): Single<NewIdResponse> {
        return JWSessionManager.executeRequest(true, service().deleteInstaller(bearerToken,accessPointId, request)).intercept()
    }

    override fun pairInstallerToAccessPoint(
        accessPointId: String,
        request: AccessPointPairInstallerRequest
    ): Single<PairInstallerResponse> {
        // The pairing request is forwarded unchanged. The result, a PairInstallerResponse, is
        // separate from the on-site flow of handlePairInstallerOnSiteForAccessPoint and
        // finalizePairInstaller.
        return JWSessionManager.executeRequest(true, service().pairInstallerToAccessPoint(bearerToken,accessPointId, request)).intercept()
    }

    /**
     * SendOTKRequest comes from the device request package and is forwarded unchanged, with the
     * access point id as a separate argument.
     */
    override fun sendOtkInstallerForAccessPoint(accessPointId: String, request: SendOTKRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().sendOtkInstallerForAccessPoint(bearerToken,accessPointId, request)).intercept()
    }

    override fun saveAccessPointPostInstallationFields(
        id: String,
        request: Map<String, Any?>
    ): Single<Response> {
        // The map goes out as given, so its keys and values are whatever the caller built. Null
        // values are allowed by the type. getAccessPointPostInstallationFields returns the field
        // set that these values belong to.
        return JWSessionManager.executeRequest(true, service().saveAccessPointPostInstallationFields(bearerToken, id, request)).intercept()
    }

    /**
     * Takes only the id; there is no body, and the result is a plain Response.
     */
    override fun notifyAccessPointInstallationCompleted(id: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().notifyAccessPointInstallationCompleted(bearerToken, id)).intercept()
    }

    override fun getAccessPointsDocuments(
        accessPointId: String,
        page: Int?,
        pageSize: Int?
    ): Single<DocumentResponseItems> {
        // A different endpoint and response type from getAccessPointInstallationDocuments, though
        // both are paged by a nullable page and pageSize.
        return JWSessionManager.executeRequest(true, service().getAccessPointsDocuments(bearerToken, accessPointId, page, pageSize)).intercept()
    }

    override fun getDocumentFile(documentId: String): Call<ResponseBody> {
        // Returns the Retrofit Call unexecuted and without executeRequest or intercept. The caller
        // must execute or enqueue it and read the ResponseBody itself. A Retrofit Call runs only
        // once, so a second download needs clone().
        return service().getDocumentFile(bearerToken, documentId)
    }

    override fun deleteAccessPoint(id: String): Single<Response> {
        // Returns the endpoint's Single as it is, without the executeRequest and intercept steps
        // used by deleteRemovedAccessPoint and most other calls.
        return service().deleteAccessPoint(bearerToken, id)
    }

    override fun getAccessPointStatus(id: String): Single<AccessPointOnlineStatusResponse> {
        // Like deleteAccessPoint, this returns the endpoint's Single directly, without
        // executeRequest or intercept.
        return service().getAccessPointStatus(bearerToken, id)
    }

    override fun uploadSellFiscalDocumentPicture(
        id: String,
        componentIds: List<String>,
        pictureFile: File
    ): Single<Response> {
        // componentIds becomes a JSON array string through a new Gson instance; for example,
        // listOf("c1", "c2") gives ["c1","c2"] and an empty list gives []. The two-argument
        // createFormData makes it a plain text field with no file name.
        return JWSessionManager.executeRequest(true, service().uploadSellFiscalDocumentPicture(
            bearerToken,
            id,
            MultipartBody.Part.createFormData("file", pictureFile.name, RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)),
            MultipartBody.Part.createFormData("componentIds",Gson().toJson(componentIds))
        )).intercept()
    }

    override fun uploadBuyFiscalDocumentPicture(
        id: String,
        componentIds: List<String>,
        pictureFile: File
    ): Single<Response> {
        // Builds the same two parts as uploadSellFiscalDocumentPicture, a JPEG part named "file"
        // and a JSON componentIds field; only the endpoint method differs.
        return JWSessionManager.executeRequest(true, service().uploadBuyFiscalDocumentPicture(
            bearerToken,
            id,
            MultipartBody.Part.createFormData("file", pictureFile.name, RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)),
            MultipartBody.Part.createFormData("componentIds",Gson().toJson(componentIds))
        )).intercept()
    }

    override fun changeWarrantyDate(id: String, warrantyAP: String): Single<Response> {
        // warrantyAP is wrapped in ChangeWarrantyRequest without any parsing or format check, so
        // its format is whatever the caller passes.
        return JWSessionManager.executeRequest(true, service().changeWarrantyDate(
            bearerToken,
            id,
            ChangeWarrantyRequest(warrantyAP)
        )).intercept()
    }

    override fun createWarrantyEvent(id: String): Single<Response> {
        // Sends only the id, with no body; closeWarranty below has the same shape but calls a
        // different endpoint.
        return JWSessionManager.executeRequest(true, service().createWarrantyEvent(
            bearerToken,
            id
        )).intercept()
    }

    override fun closeWarranty(id: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().closeWarranty(
            bearerToken,
            id
        )).intercept()
    }

    override fun loadComponentDocuments(
        id: String,
        request: AccessPointComponentRequest
    ): Single<AccessPointInstallationStatusResponse> {
        // loadComponentDocuments and loadComponentsDocuments take the same
        // AccessPointComponentRequest. The first returns AccessPointInstallationStatusResponse and
        // the second a plain Response, and each calls its own endpoint.
        return JWSessionManager.executeRequest(true, service().loadComponentDocuments(bearerToken, id, request)).intercept()
    }

    override fun loadComponentsDocuments(
        id: String,
        request: AccessPointComponentRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(true, service().loadComponentsDocuments(bearerToken, id, request)).intercept()
    }

    override fun getAccessPointWhitelist(accessPointId: String, withPublicKeys : Boolean): Single<AccessPointWhitelistResponse> {
        // withPublicKeys is a required Boolean here, while getUuidms and the getMy* lookups take
        // it as nullable.
        return JWSessionManager.executeRequest(true, service().getAccessPointWhitelist(bearerToken, accessPointId, withPublicKeys)).intercept()
    }

    override fun addAccessPointWhitelistItem(accessPointId: String, request: PublicKeyRequest): Single<Response> {
        // Adding takes a PublicKeyRequest, editing takes an AccessPointUserRequest and returns the
        // edited item, and removeAccessPointsWhiteListItem takes a whitelistId instead of a body.
        return JWSessionManager.executeRequest(true, service().addAccessPointWhitelistItem(bearerToken, accessPointId, request)).intercept()
    }

    override fun editAccessPointWhitelistItem(accessPointId: String, request: AccessPointUserRequest): Single<AccessPointWhitelistItemResponse> {
        return JWSessionManager.executeRequest(true, service().editAccessPointWhitelistItem(bearerToken, accessPointId, request)).intercept()
    }

    override fun editAccessPointWhitelistForOrganization(id: String, request: EditWhitelistRequest): Single<Response> {
        // Edits the whitelist for an organization through its own endpoint, keyed by id and an
        // EditWhitelistRequest body.
        return JWSessionManager.executeRequest(true, service().editAccessPointWhitelistForOrganization(bearerToken, id, request)).intercept()
    }

    override fun getAccessPointAvailableFirmwaresForBoard(
        id: String,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointAvaliableFirmwaresResponse> {
        // The board listing needs only the id and the paging pair;
        // getAccessPointAvailableFirmwaresForAccessory adds accessoryType and returns the same
        // response type.
        return JWSessionManager.executeRequest(true, service().getAccessPointAvailableFirmwaresForBoard(bearerToken, id, page, pageSize)).intercept()
    }

    override fun getAccessPointAvailableFirmwaresForAccessory(
        id: String,
        accessoryType: String,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointAvaliableFirmwaresResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointAvailableFirmwaresForAccessory(bearerToken, id, accessoryType, page, pageSize)).intercept()
    }

    override fun ignoreAccessPointAvailableFirmwares(id: String): Single<Response> {
        // Takes only the id; no firmware or version is named, so the call covers whatever the
        // endpoint treats as available.
        return JWSessionManager.executeRequest(true, service().ignoreAccessPointAvailableFirmwares(bearerToken, id)).intercept()
    }

    override fun getAccessPointFirmware(id: String): Single<UpdateAccessPointFirmwareResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointFirmware(bearerToken, id)).intercept()
    }

    override fun requestAccessPointFirmware(id: String, request: AccessPointUpdateRequest): Single<UpdateAccessPointFirmwareResponse> {
        // Shares the AccessPointUpdateRequest type with requestAccessPointUpdate below. This one
        // returns UpdateAccessPointFirmwareResponse, the type getAccessPointFirmware returns,
        // while the other returns a plain Response.
        return JWSessionManager.executeRequest(true, service().requestAccessPointFirmware(bearerToken, id, request)).intercept()
    }

    override fun requestAccessPointUpdate(id: String, request: AccessPointUpdateRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().requestAccessPointUpdate(bearerToken, id, request)).intercept()
    }

    override fun authorizeAccessPointUpdate(id: String, request: AccessPointUpdateResponse): Single<Response> {
        // Sends an AccessPointUpdateResponse object as the request body, so the type named as a
        // response is the input here.
        return JWSessionManager.executeRequest(true, service().authorizeAccessPointUpdate(bearerToken, id, request)).intercept()
    }

    override fun getMaintenanceReports(accessPointId: String, page: Int?, pageSize: Int?): Single<MaintenanceReportsResponse> {
        // The list of reports is paged; getMaintenanceReport below takes one maintenanceReportId
        // and returns its detail.
        return JWSessionManager.executeRequest(true, service().getMaintenanceReports(bearerToken, accessPointId, page, pageSize)).intercept()
    }

    override fun getMaintenanceReport(accessPointId: String, maintenanceReportId: String): Single<MaintenanceReportDetailResponse> {
        return JWSessionManager.executeRequest(true, service().getMaintenanceReport(bearerToken, accessPointId, maintenanceReportId)).intercept()
    }

    override fun getAccessPointWizard(accessPointId: String): Single<AccessPointWizardResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointWizard(bearerToken, accessPointId)).intercept()
    }

    override fun replaceAccessPointComponents(
        accessPointId: String,
        request: AccessPointComponentReplacementRequest
    ): Single<AccessPointComponentsReplacementResponse> {
        // The replacement request is forwarded as given, and the result type is
        // AccessPointComponentsReplacementResponse rather than an installation status.
        return JWSessionManager.executeRequest(true, service().replaceAccessPointComponents(bearerToken, accessPointId, request)).intercept()
    }

    override fun getAccessPointConfigurations(
        name: String?,
        accessPointName: String?,
        accessPointId: String?,
        siteName: String?,
        siteId: String?,
        clientName: String?,
        clientId: String?,
        date: String?,
        accessPointBrand: AccessPointDTO.Manufacturer?,
        accessPointCategory: AccessPointDTO.Category?,
        accessPointTypology: AccessPointDTO.Typology?,
        accessPointBoardType: String?,
        accessPointConfiguration: String?,
        accessPointFirmwareVersion: String?,
        page: Int?,
        pageSize : Int?
    ): Single<AccessPointConfigurationsResponse> {
        // All sixteen filters are nullable and forwarded in exactly their declared order. Most are
        // String?, so a misplaced argument still compiles, and nothing here catches it.
        return JWSessionManager.executeRequest(true, service().getAccessPointConfigurations(bearerToken, name, accessPointName, accessPointId, siteName, siteId, clientName, clientId, date, accessPointBrand, accessPointCategory, accessPointTypology, accessPointBoardType, accessPointConfiguration, accessPointFirmwareVersion, page, pageSize)).intercept()
    }

    override fun deleteAccessPointConfiguration(id: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deleteAccessPointConfiguration(bearerToken, id)).intercept()
    }

    override fun exportJSONAccessPointConfiguration(accessPointId: String, language: String): Call<ResponseBody> {
        // Returns an unexecuted Retrofit Call without executeRequest or intercept, with the
        // literal "json" as the format argument; language is passed unchanged.
        return service().exportAccessPointConfiguration(bearerToken, accessPointId,"json", language)
    }

    override fun exportPDFAccessPointConfiguration(accessPointId: String, language: String): Call<ResponseBody> {
        // This is the same endpoint as the JSON export, with "pdf" as the format argument.
        return service().exportAccessPointConfiguration(bearerToken, accessPointId,"pdf", language)
    }

    override fun uploadAccessPointConfiguration(accessPointId: String, file: File, fileName: String, configurationName: String): Single<Response> {
        // This sends four parts, positionally: the file as application/json (named fileName),
        // the literal "json", configurationName, and accessPointId.
        // accessPointId is sent as a form part, not in the path. The three text parts carry a
        // multipart/form-data content type.
        return JWSessionManager.executeRequest(true, service().uploadAccessPointConfiguration(bearerToken, MultipartBody.Part.createFormData("file", fileName ?: file.name, RequestBody.create(MediaType.parse("application/json"), file)), RequestBody.create(MediaType.parse("multipart/form-data"), "json"),RequestBody.create(MediaType.parse("multipart/form-data"), configurationName), RequestBody.create(MediaType.parse("multipart/form-data"), accessPointId))).intercept()
    }

    /**
     * Unlike uploadAccessPointConfiguration, which sends multipart parts, this one sends an
     * AccessPointCreateConfigurationRequest body.
     */
    override fun createAccessPointConfiguration(request: AccessPointCreateConfigurationRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().createAccessPointConfiguration(bearerToken,request)).intercept()
    }

    override fun removeAccessPointsWhiteListItem(accessPointId: String, whitelistId: String): Single<Response> {
        // Removes one entry by whitelistId under the given access point;
        // deleteWhitelistedUserMobile instead takes a whitelistId and a uuidm.
        return JWSessionManager.executeRequest(true, service().removeAccessPointsWhiteListItem(bearerToken, accessPointId, whitelistId)).intercept()
    }

    override fun removeEndUserFromAccessPoint(accessPointId: String, request: AccessPointUserRequest): Single<RemoveUserForAccessPointResponse> {
        // removeEndUserFromAccessPointForInstallerManager takes the same AccessPointUserRequest
        // and returns the same type, but calls a separate endpoint.
        return JWSessionManager.executeRequest(true, service().removeEndUserFromAccessPoint(bearerToken, accessPointId, request)).intercept()
    }

    override fun getPendingAccessPoints(page: Int?, pageSize: Int?): Single<AccessPointsResponse> {
        return JWSessionManager.executeRequest(true, service().getPendingAccessPoints(bearerToken,page,pageSize)).intercept()
    }

    override fun handlePairInstallerOnSiteForAccessPoint(accessPointId: String, request: AccessPointHandlePairInstallerRequest): Single<CheckTemporaryUuidmResponse>  {
        // Forwards the request and returns CheckTemporaryUuidmResponse. finalizePairInstaller
        // below is the other on-site pairing call, taking a mobileId.
        return JWSessionManager.executeRequest(true, service().handlePairInstallerOnSiteForAccessPoint(bearerToken,accessPointId,request)).intercept()
    }

    override fun finalizePairInstaller(accessPointId: String, mobileId : String): Single<Response>  {
        // The body is a one-entry map; for example, mobileId "m1" gives {mobileId = m1}. The key
        // is the literal "mobileId".
        return JWSessionManager.executeRequest(true, service().finalizePairInstaller(bearerToken,accessPointId, mapOf("mobileId" to mobileId))).intercept()
    }

    override fun disableNonSmartAccessPoint(accessPointId: String): Single<Response> {
        // Takes only the access point id and returns a plain Response.
        return JWSessionManager.executeRequest(true, service().disableNonSmartAccessPoint(bearerToken, accessPointId)).intercept()
    }

    override fun synchAllWhitelist(id :String):  Single<SynchWhitelistForAccessPointResponse> {
        // Takes only the id and returns SynchWhitelistForAccessPointResponse, a type from the
        // model package rather than the response package.
        return JWSessionManager.executeRequest(true, service().synchAllWhitelist(bearerToken,id)).intercept()
    }

    override fun deleteWhitelistedUserMobile(whitelistId: String, uuidm: String):  Single<Response> {
        // No access point id is passed; the entry is found only by whitelistId and uuidm.
        return JWSessionManager.executeRequest(true, service().deleteWhitelistedUserMobile(bearerToken,whitelistId,uuidm)).intercept()
    }

    override fun checkNonSmartConfiguration(id: String, configuration: String): Single<Response> {
        // checkNonSmartConfiguration and checkNonSmartComponents take the same id and
        // configuration string. Only the components check returns a typed response
        // (CheckNonSmartAccessPointComponentsResponse).
        return JWSessionManager.executeRequest(true, service().checkNonSmartConfiguration(bearerToken,id,configuration)).intercept()
    }

    override fun checkNonSmartComponents(id: String, configuration: String): Single<CheckNonSmartAccessPointComponentsResponse> {
        return JWSessionManager.executeRequest(true, service().checkNonSmartComponents(bearerToken,id,configuration)).intercept()
    }

    override fun notifyNonSmartTransformedToSmart(
        id: String,
        request: AccessPointRequest
    ): Single<AccessPointDetailsResposne> {
        // Sends a full AccessPointRequest and returns the details type, like the insert and update
        // calls near the top.
        return JWSessionManager.executeRequest(true, service().notifyNonSmartTransformedToSmart(bearerToken,id, request)).intercept()
    }

    override fun getNonSmartTypes(typology: String, category: String): Single<AccessPointTypeResponse> {
        // typology and category are plain strings here, while getAccessPoints takes them as
        // AccessPointDTO enums.
        return JWSessionManager.executeRequest(true, service().getNonSmartTypes(bearerToken,typology,category)).intercept()
    }

    override fun getAccessPointsWithoutPlace(page: Int, pageSize: Int): Single<AccessPointsResponse> {
        // page and pageSize are non-null Ints here, unlike the nullable paging in the other
        // listings, so callers must always supply both.
        return JWSessionManager.executeRequest(true, service().getAccessPointsWithoutPlace(bearerToken, page, pageSize)).intercept()
    }

    override fun getAccessPointsRemoteControlSettings(): Single<AccessPointsRemoteControlSettingsResponse> {
        return JWSessionManager.executeRequest(true, service().getAccessPointsRemoteControlSettings(bearerToken)).intercept()
    }

    /**
     * This overload returns the parameter list for a board type and firmware version rather than
     * for one access point.
     */
    override fun getAccessPointParameters(
        boardType: String,
        firmwareVersion: String
    ): Single<AccessPointParametersResponse> {
        // Three arguments select the endpoint overload that takes boardType and firmwareVersion,
        // while the paginated per-access-point version passes four.
        return JWSessionManager.executeRequest(true, service().getAccessPointParameters(bearerToken, boardType, firmwareVersion)).intercept()
    }

    override fun requestInstallerManagerRole(id: String): Single<Response> {
        // requestInstallerManagerRole and forfeitInstallerManagerRole act on the caller's own role
        // and take only the access point id; removeInstallerManager also names an installerId.
        return JWSessionManager.executeRequest(true, service().requestInstallerManagerRole(bearerToken, id)).intercept()
    }

    override fun forfeitInstallerManagerRole(id: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().forfeitInstallerManagerRole(bearerToken, id)).intercept()
    }

    override fun removeInstallerManager(accessPointId: String, installerId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().removeInstallerManager(bearerToken, accessPointId, installerId)).intercept()
    }

    override fun removeEndUserFromAccessPointForInstallerManager(
        id: String,
        request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse> {
        return JWSessionManager.executeRequest(true, service().removeEndUserFromAccessPointForInstallerManager(bearerToken, id, request)).intercept()
    }

    override fun delegateAccessPointManagement(accessPointId: String, email: String): Single<Response> {
        // The email is wrapped in DelegateAccessPointManagementRequest; getDelegatedInstallers
        // below returns the linked users for the same access point id.
        return JWSessionManager.executeRequest(true, service().delegateAccessPointManagement(bearerToken, accessPointId, DelegateAccessPointManagementRequest(email))).intercept()
    }

    override fun getDelegatedInstallers(accessPointId: String): Single<LinkedUsersResponse> {
        return JWSessionManager.executeRequest(true, service().getDelegatedInstallers(bearerToken, accessPointId)).intercept()
    }

    override fun deleteAccessRightFromDevice(whitelistId: String, uuidm: String, serviceId: String): Single<Response> {
        // The access right to delete is named by serviceId as a plain argument, while
        // addAccessRightToDevice below describes it in an AddAccessRightToDeviceRequest body.
        return JWSessionManager.executeRequest(true, service().deleteAccessRightFromDevice(bearerToken, whitelistId, uuidm, serviceId)).intercept()
    }

    override fun addAccessRightToDevice(
        whitelistId: String,
        uuidm: String,
        request: AddAccessRightToDeviceRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(true, service().addAccessRightToDevice(bearerToken, whitelistId, uuidm, request)).intercept()
    }

    override fun getWhitelist(
        automationId: String,
        page: Int?,
        pageSize: Int?,
        organizationId: String
    ): Single<ResponseItem<PaginatedWhitelistUserDTO>> {
        // organizationId is passed on unchanged to the endpoint call.
        return JWSessionManager.executeRequest(true, service().getWhitelist(bearerToken, automationId, page, pageSize, organizationId)).intercept()
    }

    override fun getUuidms(
        automationId: String,
        userId: String,
        page: Int?,
        pageSize: Int?,
        mobileId: String?,
        onlyMobile: Boolean?,
        onlyAuthorized: Boolean?,
        onlyWithoutAr: Boolean?,
        withPublicKeys: Boolean?
    ): Single<ResponseItem<WhitelistedUserWithUuidmAndPublicKeysDTO>> {
        // The endpoint gets automationId, userId, the paging pair, then mobileId and the four
        // Boolean? flags in declared order. Those flags share a type, so reordering them still
        // compiles.
        return JWSessionManager.executeRequest(true, service().getUuidms(bearerToken, automationId, userId,page,pageSize,mobileId,onlyMobile, onlyAuthorized, onlyWithoutAr, withPublicKeys)).intercept()
    }

    override fun getMyUuidmAndPublicKey(
        automationId: String,
        mobileId: String,
        browserId: String,
        withPublicKeys: Boolean?
    ): Single<ResponseItems<WhitelistedUuidmAndPublicKeyDTO>> {
        // This uses the same arguments as getMyWhitelistedUserAndUuidm but returns a list of items
        // rather than a single item.
        return JWSessionManager.executeRequest(true, service().getMyUuidmAndPublicKey(bearerToken, automationId, mobileId,browserId,withPublicKeys)).intercept()
    }

    override fun getMyWhitelistedUserAndUuidm(
        automationId: String,
        mobileId: String,
        browserId: String,
        withPublicKeys: Boolean?
    ): Single<ResponseItem<MyWhitelistedUserAndUuidmDTO>> {
        // Takes the same arguments as getMyUuidmAndPublicKey but returns a single ResponseItem
        // wrapping MyWhitelistedUserAndUuidmDTO.
        return JWSessionManager.executeRequest(true, service().getMyWhitelistedUserAndUuidm(bearerToken, automationId, mobileId,browserId,withPublicKeys)).intercept()
    }

    override fun getOrganizationUuidms(
        automationId: String,
        organizationId: String,
        page: Int?,
        pageSize: Int?
    ): Single<ResponsePaginatedItems<String>> {
        // Returns the organization's uuidms as a paginated list of plain strings, not DTOs, with
        // nullable paging passed unchanged.
        return JWSessionManager.executeRequest(true, service().getOrganizationUuidms(bearerToken, automationId,organizationId,page,pageSize)).intercept()
    }
}
