/*
 * Declares the contract for the SDK's access-point remote operations, with one method per call;
 * the interface holds no code of its own. Each method takes identifiers, optional filters, request
 * objects or files and returns a reactive Single of a typed response wrapper. The three export and
 * document-file methods instead return a raw Retrofit Call<ResponseBody>. The interface keeps no
 * shared state and forces no order of calls. Any ordering, such as pairing before finalizing, is
 * left to callers and to the implementation.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointComponentReplacementRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointComponentRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointCreateConfigurationRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointHandleJPBoxRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointHandlePairInstallerRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointPairInstallerRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUpdateRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUpdateResponse
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointUserRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AddAccessRightToDeviceRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.EditWhitelistRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.MqttRequestPayload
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

import io.reactivex.Single

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Callers should depend on this type rather than on an implementation, so requests can be swapped
 * or mocked in tests. A Single emits exactly one success value or one error, so every
 * Single-returning method here reports failure through onError rather than by throwing at the call
 * site. Default argument values declared here apply to Kotlin callers using the interface type.
 * Overriding implementations may not redeclare them, and Java callers must pass every argument.
 */
interface AccessPointServiceDao {

    /**
     * This method and insertNonSmartAccessPoint have identical signatures and share
     * AccessPointRequest. The compiler cannot catch a call to the wrong one, so callers must pick
     * the method that matches the kind of access point being created.
     */
    fun insertAccessPoint(request: AccessPointRequest): Single<AccessPointDetailsResposne>

    fun insertNonSmartAccessPoint(request: AccessPointRequest): Single<AccessPointDetailsResposne>

    /**
     * The name differs from loadComponentsDocuments only by one letter, and the parameters are the
     * same. What tells them apart is the return type: this one yields an
     * AccessPointInstallationStatusResponse, the other a bare Response.
     */
    fun loadComponentDocuments(
        id: String,
        request: AccessPointComponentRequest
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * This returns only the generic Response. A caller that needs the updated installation state
     * after loading must fetch it separately, for example with getAccessPointInstallationStatus.
     */
    fun loadComponentsDocuments(
        id: String,
        request: AccessPointComponentRequest
    ): Single<Response>

    fun createWarrantyEvent(id: String): Single<Response>

    fun closeWarranty(id: String): Single<Response>

    /**
     * warrantyAP is an untyped String, so this interface enforces no date format. The format must
     * match whatever the implementation sends.
     */
    fun changeWarrantyDate(
        id: String,
        warrantyAP: String
    ): Single<Response>

    /**
     * This shares its parameter shape with loadComponentDocuments and also returns the
     * installation status. The caller can therefore refresh its view from the emitted value
     * without a second request.
     */
    fun insertAccessPointComponent(id: String, request: AccessPointComponentRequest): Single<AccessPointInstallationStatusResponse>

    fun deleteAccessPoint(id: String): Single<Response>

    /**
     * This method takes no input, so any scoping of the generated id comes from the implementation
     * or the session, not from the caller.
     */
    fun generateAccessId(): Single<AccessIdResponse>

    fun updateAccessPoint(
        id: String,
        request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * siteId is passed as a bare String rather than inside an AccessPointRequest, so only the site
     * link is supplied by this call.
     */
    fun updateAccessPointSite(
        id: String,
        siteId: String
    ): Single<AccessPointDetailsResposne>

    /**
     * This takes a whole AccessPointRequest, like updateAccessPoint. Callers should fill in the
     * remote-control fields that the implementation reads from it.
     */
    fun updateAccessPointRemoteControlSettings(
        id: String,
        request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    fun deleteRemovedAccessPoint(id: String): Single<Response>

    fun getAccessPoint(id: String): Single<AccessPointDetailsResposne>

    /**
     * This looks up by accessId, the kind of value that generateAccessId emits, rather than by the
     * record id used by getAccessPoint.
     */
    fun getAccessPointByAccessId(
        accessId: String
    ): Single<AccessPointDetailsResposne>

    fun disableNonSmartAccessPoint(accessPointId: String): Single<Response>

    /**
     * Both paging arguments default to null. A bare getAccessPointsNew() call therefore leaves
     * page size and offset to the implementation.
     */
    fun getAccessPointsNew(
        page: Int? = null,
        pageSize: Int? = null
    ): Single<AccessPointsNewResponse>

    fun notifyNonSmartTransformedToSmart(
        id: String,
        request: AccessPointRequest
    ): Single<AccessPointDetailsResposne>

    /**
     * This method has an empty parameter list, so it cannot be filtered or paged from here.
     */
    fun getAccessPointsRemoteControlSettings(
    ): Single<AccessPointsRemoteControlSettingsResponse>

    /**
     * All 26 parameters are nullable and default to null, so callers should use named arguments.
     * Inserting or reordering a parameter silently shifts positional calls between same-typed
     * neighbours, such as the many adjacent Boolean? or String? filters. latitude, longitude and
     * radius are independent nullables, so nothing here forces them to be supplied together.
     * startDate and endDate are plain Strings whose format is not checked.
     */
    fun getAccessPoints(
        partialString: String? = null,
        category: AccessPointDTO.Category? = null,
        typology: AccessPointDTO.Typology? = null,
        boardType: String? = null,
        configuration: String? = null,
        isDisabled: Boolean? = null,
        error: Boolean? = null,
        online: Boolean? = null,
        isSmart: Boolean? = null,
        installationStatus: AccessPointInstallationStatusDTO.InstallationStatus? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        radius: Int? = null,
        deviceId: String? = null,
        warrantyEnd: Boolean? = null,
        page: Int? = null,
        pageSize: Int? = null,
        clientId: String? = null,
        partialName: String? = null,
        siteId: String? = null,
        startDate: String? = null,
        endDate: String? = null,
        onlyManager: Boolean? = null,
        typeDescription: String? = null,
        nonSmartTypeDescription: String? = null,
        brand : AccessPointDTO.Manufacturer? = null
    ): Single<AccessPointsResponse>

    /**
     * Unlike most list methods, page and pageSize here are non-null Ints with no default, so every
     * caller must choose concrete paging values.
     */
    fun getAccessPointsWithoutPlace(
        page: Int,
        pageSize: Int
    ): Single<AccessPointsResponse>

    /**
     * This is a smaller filter set with the same AccessPointsResponse result as getAccessPoints,
     * so both lists can be rendered by the same caller code.
     */
    fun getWhitelistedAccessPoints(
        partialString: String? = null,
        isDisabled: Boolean? = null,
        installationStatus: AccessPointInstallationStatusDTO.InstallationStatus? = null,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<AccessPointsResponse>

    /**
     * page and pageSize are nullable but have no defaults, so callers must pass them explicitly,
     * even if only as null.
     */
    fun getAccessPointCommands(
        id: String,
        classId: String,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointCommandsResponse>

    /**
     * The brand is a non-null enum, so one manufacturer must always be chosen. The trailing comma
     * after it is legal Kotlin and adds no parameter.
     */
    fun getAccessPointCommandGroups(
        brand : AccessPointDTO.Manufacturer,
    ): Single<AccessPointCommandGroupsResponse>

    /**
     * Besides the payload, this takes an end-to-end security plugin from the same package, which
     * suggests the implementation secures the message with it before sending.
     * thirdPartySessionToken defaults to null, so ordinary callers can omit it. Both id and uuidm
     * are required, so the message addresses one access point and one uuidm together.
     */
    fun sendAccessPointMqttMessage(
        id: String,
        uuidm: String,
        requestPayload: MqttRequestPayload,
        endToEndSecurityPlugin: JWAccessAutomationEndToEndSecurityPlugin,
        thirdPartySessionToken: String? = null
    ): Single<Response>

    /**
     * This has the same shape as removeUserForAccessPoint (id, userId, role). The two are easy to
     * swap by mistake, and the compiler will not notice because only the method name differs.
     */
    fun syncUserForAccessPoint(
        id: String,
        userId: String,
        userRole: UserDTO.Role
    ): Single<SynchUserForAccessPointResponse>

    /**
     * This reuses the user-sync response type, so callers can handle user and organization sync
     * results with the same code.
     */
    fun syncOrganizationForAccessPoint(
        id: String,
        organizationId: String
    ): Single<SynchUserForAccessPointResponse>

    fun editAccessPointWhitelistItem(
        id: String,
        request: AccessPointUserRequest
    ): Single<AccessPointWhitelistItemResponse>

    fun removeAccessPointsWhiteListItem(
        id: String,
        whitelistId: String
    ): Single<Response>

    /**
     * withPublicKeys is a required Boolean here, unlike the nullable withPublicKeys on the mobile
     * lookups below. A caller must decide explicitly whether keys are included.
     */
    fun getAccessPointWhitelist(
        accessPointId: String,
        withPublicKeys : Boolean,
    ): Single<AccessPointWhitelistResponse>

    fun editAccessPointWhitelistForOrganization(id: String, request: EditWhitelistRequest): Single<Response>

    fun handleJPBoxRequest(id: String, request: AccessPointHandleJPBoxRequest): Single<Response>

    fun getAccessPointTypes(): Single<AccessPointTypeResponse>

    /**
     * typology and category are plain Strings here, while getAccessPoints takes them as enums.
     * Callers converting from the enums must produce the String form the implementation expects.
     */
    fun getNonSmartTypes(typology: String, category: String): Single<AccessPointTypeResponse>

    fun getAccessPointWizard(accessPointId: String): Single<AccessPointWizardResponse>

    /**
     * active is nullable, so null leaves it to the implementation whether active notifications,
     * inactive ones or both are returned.
     */
    fun getAccessPointNotifications(
        id: String,
        active: Boolean?,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointNotificationsResponse>

    fun requestAccessPointUpdate(
        id: String,
        request: AccessPointUpdateRequest
    ): Single<Response>

    /**
     * This takes an AccessPointUpdateResponse as its input. The value a caller passes is typically
     * one it already received rather than one it builds from scratch.
     */
    fun authorizeAccessPointUpdate(
        id: String,
        request: AccessPointUpdateResponse
    ): Single<Response>

    /**
     * This and getAccessPointFirmware emit the same UpdateAccessPointFirmwareResponse. A caller
     * can use the getter to check on a firmware request later without issuing it again.
     */
    fun requestAccessPointFirmware(
        id: String,
        request: AccessPointUpdateRequest
    ): Single<UpdateAccessPointFirmwareResponse>

    fun getAccessPointFirmware(
        id: String
    ): Single<UpdateAccessPointFirmwareResponse>


    fun deleteAccessPointConfiguration(id: String): Single<Response>

    fun createAccessPointConfiguration(request: AccessPointCreateConfigurationRequest): Single<Response>

    /**
     * This returns a Retrofit Call, not a Single, so nothing happens until the caller runs execute
     * or enqueue. A Call can run only once, so a retry needs clone(). The ResponseBody must be
     * closed after reading, or the connection is not released.
     */
    fun exportJSONAccessPointConfiguration(accessPointId: String, language: String): Call<ResponseBody>

    /**
     * This has the same Call<ResponseBody> rules as the JSON export. The body is raw bytes and is
     * not parsed here.
     */
    fun exportPDFAccessPointConfiguration(accessPointId: String, language: String): Call<ResponseBody>

    fun checkNonSmartConfiguration(id: String, configuration: String): Single<Response>

    /**
     * This takes the same arguments as checkNonSmartConfiguration but emits a typed component
     * result instead of a bare Response.
     */
    fun checkNonSmartComponents(
        id: String,
        configuration: String
    ): Single<CheckNonSmartAccessPointComponentsResponse>

    /**
     * This has 16 nullable filters with null defaults, so named arguments are the only safe way to
     * call it. Several are same-typed Strings next to each other, where a positional slip would
     * compile unnoticed.
     */
    fun getAccessPointConfigurations(
        name: String? = null,
        accessPointName: String? = null,
        accessPointId: String? = null,
        siteName: String? = null,
        siteId: String? = null,
        clientName: String? = null,
        clientId: String? = null,
        date: String? = null,
        accessPointBrand: AccessPointDTO.Manufacturer? = null,
        accessPointCategory: AccessPointDTO.Category? = null,
        accessPointTypology: AccessPointDTO.Typology? = null,
        accessPointBoardType: String? = null,
        accessPointConfiguration: String? = null,
        accessPointFirmwareVersion: String? = null,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<AccessPointConfigurationsResponse>

    fun getAccessPointsDocuments(
        accessPointId: String,
        page: Int?,
        pageSize: Int?
    ): Single<DocumentResponseItems>

    /**
     * This overloads the paginated getAccessPointParameters. A call with two Strings resolves
     * here, while a String followed by two Int? values resolves to the other overload. Passing
     * (id, null, null) still picks the paginated one, because null does not fit the second String
     * parameter.
     */
    fun getAccessPointParameters(
        boardType: String,
        firmwareVersion: String
    ): Single<AccessPointParametersResponse>

    fun getAccessPointParametersHistory(
        id: String,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointParametersHistoryResponse>

    fun getAccessPointParameterGroups(
        brand : AccessPointDTO.Manufacturer,
    ): Single<AccessPointParameterGroupsResponse>

    fun getAccessPointParameters(
        id: String,
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointParametersPaginatedResponse>

    /**
     * parameterIdx is a plain Int, and nothing in this signature bounds its range.
     */
    fun getAccessPointParameter(
        id: String,
        parameterIdx: Int
    ): Single<AccessPointParameterResponse>

    fun getParameterLocalizations(
        id: String
    ): Single<AccessPointParameterLocalizationsResponse>

    /**
     * This method, pairInstallerToAccessPoint, handlePairInstallerOnSiteForAccessPoint and
     * finalizePairInstaller all key on accessPointId. The interface does not enforce any order
     * between them, so a caller running a pairing flow must sequence the Singles itself, for
     * example with flatMap.
     */
    fun sendOtkInstallerForAccessPoint(
        accessPointId: String,
        request: SendOTKRequest
    ): Single<Response>

    fun pairInstallerToAccessPoint(
        accessPointId: String,
        request: AccessPointPairInstallerRequest
    ): Single<PairInstallerResponse>

    /**
     * This emits a CheckTemporaryUuidmResponse rather than a pairing response. The on-site step
     * therefore hands back uuidm information that a later step can use.
     */
    fun handlePairInstallerOnSiteForAccessPoint(
        accessPointId: String,
        request: AccessPointHandlePairInstallerRequest
    ): Single<CheckTemporaryUuidmResponse>

    fun finalizePairInstaller(
        accessPointId: String,
        mobileId: String
    ): Single<Response>

    fun removeUserForAccessPoint(
        id: String,
        userId: String,
        userRole: UserDTO.Role
    ): Single<RemoveUserForAccessPointResponse>

    /**
     * This has the same signature and result type as removeEndUserFromAccessPoint. Only the method
     * name selects the installer-manager variant.
     */
    fun removeEndUserFromAccessPointForInstallerManager(
        id: String,
        request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse>

    fun removeEndUserFromAccessPoint(
        id: String,
        request: AccessPointUserRequest
    ): Single<RemoveUserForAccessPointResponse>

    fun getFirmwareUpdatesInfo(id: String): Single<FirmwareUpdatesInfoResponse>

    fun forfeitInstallerManagerRole(id: String): Single<Response>

    fun requestInstallerManagerRole(id: String): Single<Response>

    fun getDelegatedInstallers(accessPointId: String): Single<LinkedUsersResponse>

    fun delegateAccessPointManagement(
        accessPointId: String,
        email: String
    ): Single<Response>

    /**
     * Unlike removeInstallerManager, this takes a DeleteUser object and emits a NewIdResponse.
     * Callers should read the emitted id rather than assume the old one stays valid.
     */
    fun deleteInstaller(
        accessPointId: String,
        deleteUser: DeleteUser
    ): Single<NewIdResponse>

    fun removeInstallerManager(accessPointId: String, installerId: String): Single<Response>

    /**
     * The board and accessory variants share one response type. The accessory one adds a required
     * accessoryType String, and both default their paging to null.
     */
    fun getAccessPointAvailableFirmwaresForBoard(
        id: String,
        page: Int?= null,
        pageSize: Int?= null
    ): Single<AccessPointAvaliableFirmwaresResponse>

    fun getAccessPointAvailableFirmwaresForAccessory(
        id: String,
        accessoryType: String,
        page: Int?= null,
        pageSize: Int?= null
    ): Single<AccessPointAvaliableFirmwaresResponse>

    fun ignoreAccessPointAvailableFirmwares(
        id: String
    ): Single<Response>

    /**
     * Both arguments are required; the category is an enum and the board type a free String.
     */
    fun getComponentTypesForAutomation(automationCategory: AccessPointDTO.Category, boardType: String): Single<AccessPointTypesResponse>

    /**
     * The File is passed as a path reference, so the file should stay readable until the upload
     * Single has completed.
     */
    fun uploadAccessPointPicture(id: String, file: File): Single<Response>

    /**
     * The picture is addressed by an Int index rather than an id. Nothing here ties the index to a
     * list or checks its range.
     */
    fun deleteAccessPointPicture(id: String, index: Int): Single<Response>

    fun setAccessPointDefaultPicture(id: String, index: Int): Single<Response>

    fun getAccessPointInstallationDocuments(
        id: String,
        page: Int?,
        pageSize: Int?
    ): Single<InstallationDocumentResponse>

    fun getAccessPointInstallationStatus(id: String): Single<AccessPointInstallationStatusResponse>

    /**
     * fileName and configurationName are separate Strings, so the name sent for the upload can
     * differ from the name of the File on disk.
     */
    fun uploadAccessPointConfiguration(
        accessPointId: String,
        file: File,
        fileName: String,
        configurationName: String
    ): Single<Response>

    /**
     * organizationId is required and comes after the nullable paging arguments, so a positional
     * call must keep that order. The result uses the generic ResponseItem wrapper rather than a
     * dedicated response class.
     */
    fun getWhitelist(
        automationId: String,
        page: Int?,
        pageSize: Int?,
        organizationId: String,
    ): Single<ResponseItem<PaginatedWhitelistUserDTO>>

    fun synchAllWhitelist(id: String): Single<SynchWhitelistForAccessPointResponse>

    /** Mobile */
    fun getMyWhitelistedUserAndUuidm(
        automationId: String,
        mobileId: String,
        browserId: String,
        withPublicKeys: Boolean?,
    ): Single<ResponseItem<MyWhitelistedUserAndUuidmDTO>>

    /**
     * This has the same parameters as getMyWhitelistedUserAndUuidm but emits a list wrapper,
     * ResponseItems, of uuidm and key entries instead of a single item.
     */
    fun getMyUuidmAndPublicKey(
        automationId: String,
        mobileId: String,
        browserId: String,
        withPublicKeys: Boolean?,
    ): Single<ResponseItems<WhitelistedUuidmAndPublicKeyDTO>>


    /**
     * All filters after userId are nullable but have no defaults, so each call must pass all nine
     * arguments. Named arguments keep the four adjacent Boolean? flags from being swapped.
     */
    fun getUuidms(
        automationId: String,
        userId: String,
        page: Int?,
        pageSize: Int?,
        mobileId: String?,
        onlyMobile: Boolean?,
        onlyAuthorized: Boolean?,
        onlyWithoutAr: Boolean?,
        withPublicKeys: Boolean?,
    ): Single<ResponseItem<WhitelistedUserWithUuidmAndPublicKeysDTO>>

    /**
     * The result is paginated plain Strings, ResponsePaginatedItems<String>, not DTOs, so callers
     * receive only the values themselves.
     */
    fun getOrganizationUuidms(
        automationId: String,
        organizationId: String,
        page: Int?,
        pageSize: Int?,
    ): Single<ResponsePaginatedItems<String>>

    /**
     * This is keyed by the pair whitelistId and uuidm, as are the two delete methods after it.
     * Both identifiers must refer to the same whitelist entry.
     */
    fun addAccessRightToDevice(
        whitelistId: String,
        uuidm: String,
        request: AddAccessRightToDeviceRequest
    ): Single<Response>

    fun deleteAccessRightFromDevice(
        whitelistId: String,
        uuidm: String,
        serviceId: String
    ): Single<Response>

    fun deleteWhitelistedUserMobile(
        whitelistId: String,
        uuidm: String
    ): Single<Response>

    /**
     * componentIds is a List<String>, so one picture can be attached to several components at
     * once. The type also allows an empty list.
     */
    fun uploadSellFiscalDocumentPicture(id: String, componentIds: List<String>, pictureFile: File): Single<Response>

    fun uploadBuyFiscalDocumentPicture(id: String, componentIds: List<String>, pictureFile: File): Single<Response>

    /**
     * This returns the installation status, so the caller sees the effect on installation progress
     * in the same result.
     */
    fun uploadAccessPointComponentPicture(
        id: String,
        componentId: String,
        pictureFile: File
    ): Single<AccessPointInstallationStatusResponse>

    fun notifyAccessPointInstallationCompleted(id: String): Single<Response>

    /**
     * Unlike most methods, this emits a dedicated replacement response, so the outcome of each
     * replaced component can come back in one result.
     */
    fun replaceAccessPointComponents(
        accessPointId: String,
        request: AccessPointComponentReplacementRequest
    ): Single<AccessPointComponentsReplacementResponse>

    fun getAccessPointStatus(id: String): Single<AccessPointOnlineStatusResponse>

    /**
     * mediaType is a free String, and it is not checked against the file's actual content.
     */
    fun uploadAccessPointDocument(
        id: String,
        file: File,
        fileName: String,
        mediaType: String
    ): Single<Response>

    fun deleteAccessPointComponent(
        id: String,
        componentId: String
    ): Single<AccessPointInstallationStatusResponse>

    /**
     * This returns a raw Call<ResponseBody> like the exports, so the caller runs it and must close
     * the body. It is keyed only by documentId, with no access point id.
     */
    fun getDocumentFile(documentId: String): Call<ResponseBody>

    fun deleteAccessPointDocument(
        id: String,
        documentId: String
    ): Single<Response>

    /**
     * manuallyInserted is a required Boolean passed alongside the code.
     */
    fun getAccessPointComponentStandardType(
        code: String,
        manuallyInserted: Boolean
    ): Single<AccessPointComponentStandardTypeResponse>

    fun getMaintenanceReports(
        accessPointId: String,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<MaintenanceReportsResponse>

    fun getMaintenanceReport(
        accessPointId: String,
        maintenanceReportId: String
    ): Single<MaintenanceReportDetailResponse>

    /**
     * page and pageSize are nullable without defaults, so they must be passed even when null.
     */
    fun getPendingAccessPoints(
        page: Int?,
        pageSize: Int?
    ): Single<AccessPointsResponse>

    /**
     * This takes a PublicKeyRequest rather than the AccessPointUserRequest used by
     * editAccessPointWhitelistItem, so adding and editing whitelist items take different inputs.
     */
    fun addAccessPointWhitelistItem(
        id: String,
        request: PublicKeyRequest
    ): Single<Response>

    fun getAccessPointPostInstallationFields(
        id: String
    ): Single<AccessPointsPostInstallationFieldsResponse>

    /**
     * The fields go in as an untyped Map<String, Any?>, so keys and value types are not checked at
     * compile time, and null values are allowed. They should mirror what
     * getAccessPointPostInstallationFields emits.
     */
    fun saveAccessPointPostInstallationFields(
        id: String,
        request: Map<String, Any?>
    ): Single<Response>
}
