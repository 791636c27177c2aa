package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponsePaginatedItems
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

import io.reactivex.Single

import java.io.File

import retrofit2.http.Body

/**
 * Device API operations.
 *
 * Provides device lifecycle management including registration, configuration,
 * pairing, firmware updates, and access control.
 */
interface DeviceServiceDao {

    /** Activates the SIM of a device. */
    fun activateDeviceSim(deviceId: String, request: SimServiceRequest): Single<Response>

    /** Checks a temporary UUIDm for a device. */
    fun checkTemporaryUuidm(deviceId: String, request: CheckTemporaryUuidmRequest): Single<CheckTemporaryUuidmResponse>

    /** Cleans the device's whitelist. */
    fun cleanDeviceWhitelist(deviceId: String): Single<Response>

    /** Deletes a device. */
    fun deleteDevice(deviceId: String): Single<Response>

    /** Generates a UUIDm. */
    fun generateUuidm(request: GenerateUuidmRequest): Single<GenerateUuidmResponse>

    /** Gets the APN configuration for a serial number. */
    fun getAPNInfo(serialNumber: String): Single<APNConfigurationResponse>

    /** Gets all access points of a device. */
    fun getAllAccessPoints(deviceId: String): Single<AllDeviceAccessPointsResponse>

    /** Reads available firmware versions for a device. */
    fun getAvailableFirmwares(
        deviceId: String,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<DeviceFirmwareHistoryResponse>

    /** Gets the broker configuration of a device. */
    fun getBrokerInfo(deviceId: String): Single<BrokerConfigurationResponse>

    /** Gets device details. */
    fun getDevice(deviceId: String): Single<DeviceDetailsResponse>

    /** Gets devices, optionally filtered by pending state and location. */
    fun getDevices(
        pending: Boolean? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        radius: Int? = null,
        page: Int? = null,
        pageSize: Int? = null
    ): Single<DevicesResponse>

    /** Reads details of a specific firmware version. */
    fun getFirmware(deviceId: String, firmwareVersion: String): Single<AccessPointUpdateDeviceFirmwareResponse>

    /** Gets XMB devices. */
    fun getXMBDevices(
        page: Int?,
        pageSize: Int?,
        request: XMBDevicesRequest
    ): Single<ResponsePaginatedItems<DeviceDetailsDTO>>

    /** Inserts a device component. */
    fun insertComponent(deviceId: String, request: AccessPointComponentRequest): Single<Response>

    /** Inserts a new device. */
    fun insertDevice(request: DeviceRequest): Single<InstallDeviceResponse>

    /** Sets the current user as the device end user. */
    fun makeMeEndUser(deviceId: String, @Body request: MakeMeEndUserRequest): Single<Response>

    /** Pairs the user to the device. */
    fun pair(deviceId: String, request: PairRequest): Single<PairResponse>

    /** Sends a pairing request to the device end user. */
    fun pairEndUser(deviceId: String, connectedToDevice: Boolean?, request: PairEndUserRequest): Single<PairResponse>

    /** Sends a pairing request to the device installer organization. */
    fun pairInstallerOrganization(deviceId: String, request: PairRequest): Single<PairResponse>

    /** Pre-installs a device. */
    fun preinstallDevice(request: PreinstallDeviceRequest): Single<Response>

    /** Reinstalls a device. */
    fun reinstall(request: ReInstallDeviceRequest): Single<Response>

    /** Replaces a device. */
    fun replace(deviceId: String): Single<Response>

    /** Resets the device broker. */
    fun resetDeviceBroker(deviceId: String): Single<InstallDeviceResponse>

    /** Resets the device whitelist for the given end user and installer. */
    fun resetDeviceWhitelist(deviceId: String, enduserId: String, installerId: String): Single<ResponseItem<UuidmsToRemoveAndAddDTO>>

    /** Stores device connectivity information. */
    fun saveConnectivityInfo(deviceId: String, request: DeviceConnectivityInfoRequest): Single<Response>

    /** Saves the special key of the device. */
    fun saveDeviceSpecialKey(deviceId: String, specialKey: ByteArray): Single<Response>

    /** Sends OTK to the device. */
    fun sendOTK(deviceId: String, request: SendOTKRequest): Single<Response>

    /** Sets the pending SIM for the device. */
    fun setDevicePendingSim(deviceId: String, request: SimServiceRequest): Single<ResponseItem<PendingSimDTO>>

    /** Updates device information. */
    fun updateDevice(deviceId: String, request: DeviceRequest): Single<DeviceResponse>

    /** Updates warranty information for a specific device component. */
    fun updateDeviceComponentWarranty(
        deviceId: String,
        componentId: String,
        request: AccessPointComponentRequest
    ): Single<DeviceResponse>

    /** Updates warranty information for a device. */
    fun updateDeviceWarranty(deviceId: String, request: AccessPointComponentRequest): Single<DeviceResponse>

    /** Uploads warranty picture for a specific device component. */
    fun uploadDeviceComponentWarrantyPicture(
        deviceId: String,
        componentId: String,
        pictureFile: File,
        isSell: Boolean
    ): Single<DeviceResponse>

    /** Uploads warranty picture for a device. */
    fun uploadDeviceWarrantyPicture(deviceId: String, pictureFile: File, isSell: Boolean): Single<DeviceResponse>
}
