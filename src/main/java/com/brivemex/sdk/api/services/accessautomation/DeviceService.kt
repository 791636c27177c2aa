/*
 * Exposes each device operation of DeviceEndPoints as a DeviceServiceDao method that returns an
 * RxJava Single of a typed response. Every method follows the same path: service() obtains the
 * endpoint proxy, the call is built from the current bearer token and the caller's ids, query
 * values or body, JWSessionManager.executeRequest runs it with true as its first argument, and
 * intercept() is applied. The class has no fields, so nothing is kept between calls. A few methods
 * do work before the call: the two warranty-picture uploads build multipart parts,
 * saveDeviceSpecialKey builds a request body from a key, and reinstall and
 * pairInstallerOrganization replace a missing id with placeholder text.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.DeviceEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointComponentRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.CheckTemporaryUuidmRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.DeviceConnectivityInfoRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.DeviceRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.GenerateUuidmRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.PairEndUserRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.PairRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.PreinstallDeviceRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.ReInstallDeviceRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.SendOTKRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.SimServiceRequest
import com.brivemex.sdk.api.services.accessautomation.request.device.XMBDevicesRequest
import com.brivemex.sdk.api.services.accessautomation.response.device.APNConfigurationResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.AccessPointUpdateDeviceFirmwareResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.AllDeviceAccessPointsResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.BrokerConfigurationResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.CheckTemporaryUuidmResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.DeviceDetailsResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.DeviceFirmwareHistoryResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.DeviceResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.DevicesResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.GenerateUuidmResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.InstallDeviceResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.MakeMeEndUserRequest
import com.brivemex.sdk.api.services.accessautomation.response.device.PairResponse
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDetailsDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.model.PendingSimDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.model.UuidmsToRemoveAndAddDTO
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body

/**
 * Every method here relies on getService and getBearerToken, and there are no constructor
 * parameters or fields, so any instance behaves the same.
 */
class DeviceService : JWService<DeviceEndPoints>(), DeviceServiceDao {
    /**
     * This is called again inside every method instead of being stored, so each request asks
     * getService for the DeviceEndPoints proxy at the moment the method runs.
     */
    private fun service() = getService(DeviceEndPoints::class.java)

    /**
     * The bearer token is an eagerly evaluated argument, so it is read when this method is
     * invoked, not when the returned Single is subscribed; a Single built now and subscribed later
     * carries the token that was current when it was built.
     */
    override fun preinstallDevice(request: PreinstallDeviceRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().preinstallDevice(getBearerToken(),request)).intercept()
    }
    /**
     * generateUuidm sends only a body, while checkTemporaryUuidm further down is scoped to one
     * device id.
     */
    override fun generateUuidm(request: GenerateUuidmRequest): Single<GenerateUuidmResponse> {
        return JWSessionManager.executeRequest(true, service().generateUuidm(getBearerToken(),request)).intercept()
    }
    /**
     * Here intercept() is applied to the endpoint's Single before that Single is passed to
     * executeRequest, instead of to the Single that executeRequest returns; updateDevice and
     * resetDeviceBroker use the same order, and the other methods apply it afterwards.
     */
    override fun insertDevice(request: DeviceRequest): Single<InstallDeviceResponse>{
        return JWSessionManager.executeRequest(true, service().insertDevice(getBearerToken(),request).intercept())
    }

    /**
     * This uses the same DeviceRequest type as insertDevice, but here deviceId picks the existing
     * device and the body carries the new values.
     */
    override fun updateDevice(deviceId: String, request: DeviceRequest): Single<DeviceResponse> {
        return JWSessionManager.executeRequest(true, service().updateDevice(getBearerToken(),deviceId,request).intercept())
    }

    override fun resetDeviceBroker(deviceId: String): Single<InstallDeviceResponse> {
        return JWSessionManager.executeRequest(true, service().resetDeviceBroker(getBearerToken(),deviceId).intercept())
    }

    override fun deleteDevice(deviceId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deleteDevice(getBearerToken(),deviceId)).intercept()
    }

    override fun getDevice(deviceId: String): Single<DeviceDetailsResponse> {
        return JWSessionManager.executeRequest(true, service().getDevice(getBearerToken(),deviceId)).intercept()
    }

    /**
     * All six filters are nullable and passed on unchanged, with no defaults added here; for
     * example, page = null with pageSize = 20 reaches the endpoint exactly as given.
     */
    override fun getDevices(pending: Boolean?, latitude: Double?, longitude: Double?, radius: Int?, page: Int?, pageSize: Int?): Single<DevicesResponse> {
        return JWSessionManager.executeRequest(true, service().getDevices(getBearerToken(), pending, latitude, longitude, radius, page, pageSize)).intercept()
    }

    override fun pair(deviceId: String, request: PairRequest): Single<PairResponse>{
        return JWSessionManager.executeRequest(true, service().pair(getBearerToken(), deviceId, request)).intercept()
    }

    override fun sendOTK(deviceId: String, request: SendOTKRequest): Single<Response>{
        return JWSessionManager.executeRequest(true, service().sendOTK(getBearerToken(), deviceId, request)).intercept()
    }

    override fun checkTemporaryUuidm(deviceId: String, request: CheckTemporaryUuidmRequest): Single<CheckTemporaryUuidmResponse>{
        return JWSessionManager.executeRequest(true, service().checkTemporaryUuidm(getBearerToken(), deviceId, request)).intercept()
    }

    override fun getFirmware(deviceId: String, firmwareVersion: String): Single<AccessPointUpdateDeviceFirmwareResponse> {
        return JWSessionManager.executeRequest(true, service().getFirmware(getBearerToken(), deviceId, firmwareVersion)).intercept()
    }

    override fun saveConnectivityInfo(deviceId: String, request: DeviceConnectivityInfoRequest): Single<Response>{
        return JWSessionManager.executeRequest(true, service().saveConnectivityInfo(getBearerToken(), deviceId, request)).intercept()
    }

    override fun getAllAccessPoints(deviceId: String): Single<AllDeviceAccessPointsResponse> {
        return JWSessionManager.executeRequest(true, service().getAllAccessPoints(getBearerToken(), deviceId)).intercept()
    }

    override fun reinstall(request: ReInstallDeviceRequest): Single<Response> {
        // When oldDeviceId is null, the Elvis operator puts the four-letter text "null" in the id
        // position, so the call is still built rather than failing on a null id, and the full
        // request object is still sent as the body.
        return JWSessionManager.executeRequest(true, service().reinstall(getBearerToken(), request.oldDeviceId ?: "null", request)).intercept()
    }

    /**
     * This lookup is keyed by serial number rather than by device id, unlike getBrokerInfo below.
     */
    override fun getAPNInfo(serialNumber: String): Single<APNConfigurationResponse> {
        return JWSessionManager.executeRequest(true, service().getAPNInfo(getBearerToken(), serialNumber)).intercept()
    }

    override fun getBrokerInfo(deviceId: String): Single<BrokerConfigurationResponse> {
        return JWSessionManager.executeRequest(true, service().getBrokerInfo(getBearerToken(), deviceId)).intercept()
    }
    /**
     * page and pageSize are nullable and passed on exactly as given, the same way as in
     * getDevices.
     */
    override fun getAvailableFirmwares(deviceId: String, page: Int?, pageSize: Int?): Single<DeviceFirmwareHistoryResponse> {
        return JWSessionManager.executeRequest(true, service().getAvailableFirmwares(getBearerToken(), deviceId, page, pageSize)).intercept()
    }

    /**
     * connectedToDevice may be null, and it is passed on without a default being applied.
     */
    override fun pairEndUser(deviceId: String, connectedToDevice: Boolean?, request: PairEndUserRequest): Single<PairResponse> {
        return JWSessionManager.executeRequest(true, service().pairEndUser(getBearerToken(), deviceId, connectedToDevice, request)).intercept()
    }

    override fun replace(deviceId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().replace(getBearerToken(), deviceId)).intercept()
    }

    override fun insertComponent(deviceId: String, request: AccessPointComponentRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().insertComponent(getBearerToken(), deviceId, request)).intercept()
    }

    /**
     * Both warranty updates reuse AccessPointComponentRequest, the same body type that
     * insertComponent sends; in the next method, componentId narrows the update to one component
     * of the device.
     */
    override fun updateDeviceWarranty(deviceId: String, request: AccessPointComponentRequest): Single<DeviceResponse> {
        return JWSessionManager.executeRequest(true, service().updateDeviceWarranty(getBearerToken(), deviceId, request)).intercept()
    }

    override fun updateDeviceComponentWarranty(deviceId: String, componentId: String, request: AccessPointComponentRequest): Single<DeviceResponse> {
        return JWSessionManager.executeRequest(true, service().updateDeviceComponentWarranty(getBearerToken(), deviceId, componentId, request)).intercept()
    }

    override fun uploadDeviceWarrantyPicture(deviceId: String, pictureFile: File, isSell: Boolean): Single<DeviceResponse> {
        // The part is always labelled image/jpeg, whatever the file holds; OkHttp reads the file
        // when it writes the body during the request, so the file must still exist and be readable
        // when the Single runs, not only when this method is called.
        val reqFile = RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)
        // The form field is named "file", and the filename sent is the local file's name without
        // its directory.
        val file = MultipartBody.Part.createFormData("file", pictureFile.name, reqFile)

        // isSell travels as the text "true" or "false" in a separate form field named "sell".
        val sell = MultipartBody.Part.createFormData("sell", isSell.toString())

        return JWSessionManager.executeRequest(true, service().uploadDeviceWarrantyPicture(getBearerToken(), deviceId, file, sell)).intercept()
    }

    override fun uploadDeviceComponentWarrantyPicture(deviceId: String, componentId: String, pictureFile: File, isSell: Boolean): Single<DeviceResponse> {
        // This builds the same two parts as uploadDeviceWarrantyPicture; the only addition is
        // componentId, which targets one component of the device.
        val reqFile = RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)
        val file = MultipartBody.Part.createFormData("file", pictureFile.name, reqFile)

        val sell = MultipartBody.Part.createFormData("sell", isSell.toString())

        return JWSessionManager.executeRequest(true, service().uploadDeviceComponentWarrantyPicture(getBearerToken(), deviceId, componentId, file, sell)).intercept()
    }

    override fun pairInstallerOrganization(deviceId: String, request: PairRequest): Single<PairResponse> {
        // "" becomes the literal text "undefined", which prevents an empty id. For example,
        // deviceId = "" produces the id "undefined", not an empty segment.
        val deviceIdNotNull = if (deviceId.isNullOrEmpty()) "undefined" else deviceId
        // It is the substituted id, not the caller's deviceId, that reaches the endpoint; deviceId
        // has a non-null type, so only the empty case triggers the replacement.
        return JWSessionManager.executeRequest(true, service().pairInstallerOrganization(getBearerToken(), deviceIdNotNull, request)).intercept()
    }

    override fun makeMeEndUser(deviceId: String, @Body request: MakeMeEndUserRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().makeMeEndUser(getBearerToken(), deviceId, request)).intercept()
    }

    override fun saveDeviceSpecialKey(deviceId: String, specialKey: ByteArray): Single<Response> {
        // Only specialKey is set on the builder, so every other DeviceRequest field keeps its
        // builder default.
        val request = DeviceRequest.Builder()
            .specialKey(specialKey)
            .build()
        // The built body goes to the separate saveDeviceSpecialKey endpoint rather than to
        // updateDevice, although both take a DeviceRequest.
        return JWSessionManager.executeRequest(true, service().saveDeviceSpecialKey(getBearerToken(), deviceId, request)).intercept()
    }

    /**
     * page and pageSize are passed separately from the XMBDevicesRequest body, and the result is a
     * paginated wrapper of DeviceDetailsDTO items rather than one of the device response types.
     */
    override fun getXMBDevices(page: Int?, pageSize: Int?, request: XMBDevicesRequest): Single<ResponsePaginatedItems<DeviceDetailsDTO>> {
       return JWSessionManager.executeRequest(true, service().getXMBDevices(getBearerToken(), page, pageSize, request)).intercept()
    }

    /**
     * setDevicePendingSim and activateDeviceSim take the same SimServiceRequest type, but this
     * method returns the pending SIM as an item, while activateDeviceSim returns only a plain
     * Response.
     */
    override fun setDevicePendingSim(deviceId: String, request: SimServiceRequest): Single<ResponseItem<PendingSimDTO>> {
       return JWSessionManager.executeRequest(true, service().setDevicePendingSim(getBearerToken(), deviceId, request)).intercept()
    }

    override fun activateDeviceSim(deviceId: String, request: SimServiceRequest): Single<Response> {
        return JWSessionManager.executeRequest(true, service().activateDeviceSim(getBearerToken(), deviceId, request)).intercept()
    }

    /**
     * All three ids are forwarded without checks, unlike pairInstallerOrganization, which replaces
     * an empty id.
     */
    override fun resetDeviceWhitelist(deviceId: String, enduserId: String, installerId: String): Single<ResponseItem<UuidmsToRemoveAndAddDTO>> {
        return JWSessionManager.executeRequest(true, service().resetDeviceWhitelist(getBearerToken(), deviceId, enduserId, installerId)).intercept()
    }

    /**
     * This takes only the device id and returns a plain Response, while resetDeviceWhitelist also
     * needs end user and installer ids and returns a UuidmsToRemoveAndAddDTO item.
     */
    override fun cleanDeviceWhitelist(deviceId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().cleanDeviceWhitelist(getBearerToken(), deviceId)).intercept()
    }
}
