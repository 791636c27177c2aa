/*
 * Declares Retrofit endpoints for device management, split across the simply-connect and
 * smartaccess path prefixes, each returning an RxJava Single that sends its request on
 * subscription. Every call takes the full Authorization header value first and sends it verbatim.
 * Path placeholders such as {deviceId} are filled from the matching @Path argument and
 * percent-encoded by Retrofit. Nullable @Query arguments are left out of the URL when null, and
 * @Body objects go through the converter configured on the Retrofit instance. Routes mix the
 * singular device and plural devices segments, so each string has to match its server route
 * exactly.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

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

interface DeviceEndPoints {

    /**
     * firmwareVersion is non-null, so it is always sent as a query parameter alongside the device
     * id in the path.
     */
    @GET("simply-connect/device/{deviceId}/get-firmware")
    fun getFirmware(@Header("Authorization") bearerToken: String,
                    @Path("deviceId") id: String,
                    @Query("firmwareVersion") firmwareVersion: String
    ): Single<AccessPointUpdateDeviceFirmwareResponse>


    /**
     * Keyed by serial number rather than device id; that value fills the {deviceSerialNumber}
     * segment.
     */
    @GET("simply-connect/device/{deviceSerialNumber}/apn-information")
    fun getAPNInfo(@Header("Authorization") bearerToken: String,
                    @Path("deviceSerialNumber") serialNumber: String
    ): Single<APNConfigurationResponse>

    /**
     * Paged listing: passing null for page or pageSize omits that parameter from the query string.
     */
    @GET("simply-connect/devices/{deviceId}/available-firmwares")
    fun getAvailableFirmwares(@Header("Authorization") bearerToken: String,
                              @Path("deviceId") id: String,
                              @Query("page") page: Int?,
                              @Query("pageSize") pageSize: Int?,
    ): Single<DeviceFirmwareHistoryResponse>

    /**
     * Unlike most routes here, the id follows broker-information directly, with no device segment.
     */
    @GET("simply-connect/broker-information/{deviceId}")
    fun getBrokerInfo(@Header("Authorization") bearerToken: String,
                      @Path("deviceId") id: String): Single<BrokerConfigurationResponse>

    /**
     * The AccessPointComponentRequest body used here is also the body of both warranty updates
     * below.
     */
    @POST("simply-connect/device/{deviceId}/components")
    fun insertComponent(@Header("Authorization") bearerToken: String,
                        @Path("deviceId") id: String,
                        @Body request: AccessPointComponentRequest
    ): Single<Response>

    /**
     * Needs both ids: componentId picks a component of the device given by deviceId, and the reply
     * is parsed as DeviceResponse.
     */
    @POST("simply-connect/devices/{deviceId}/components/{componentId}/warranty")
    fun updateDeviceComponentWarranty(
        @Header("Authorization") bearerToken: String,
        @Path("deviceId") deviceId: String,
        @Path("componentId") componentId: String,
        @Body request: AccessPointComponentRequest
    ): Single<DeviceResponse>

    /**
     * Device-level counterpart of the call above, with the same request type and no component id.
     */
    @POST("simply-connect/devices/{deviceId}/warranty")
    fun updateDeviceWarranty(
        @Header("Authorization") bearerToken: String,
        @Path("deviceId") id: String,
        @Body request: AccessPointComponentRequest): Single<DeviceResponse>


    /**
     * Multipart upload whose two parts carry no names in their annotations. Each
     * MultipartBody.Part must therefore be built with its own form-data name and content: one for
     * the picture and one for the isSell value.
     */
    @Multipart
    @POST("simply-connect/devices/{deviceId}/components/{componentId}/warranty-picture")
    fun uploadDeviceComponentWarrantyPicture(
        @Header("Authorization") bearerToken: String,
        @Path("deviceId") deviceId: String,
        @Path("componentId") componentId: String,
        @Part pictureMultipartBody: MultipartBody.Part,
        @Part isSellMultipartBody: MultipartBody.Part
    ): Single<DeviceResponse>

    /**
     * Same two-part upload as above, for the device itself and without a componentId.
     */
    @Multipart
    @POST("simply-connect/devices/{deviceId}/warranty-picture")
    fun uploadDeviceWarrantyPicture(
        @Header("Authorization") bearerToken: String,
        @Path("deviceId") deviceId: String,
        @Part pictureMultipartBody: MultipartBody.Part,
        @Part isSellMultipartBody: MultipartBody.Part
    ): Single<DeviceResponse>


    /**
     * Lists what sits under the device's automations route, parsed as
     * AllDeviceAccessPointsResponse.
     */
    @GET("simply-connect/devices/{deviceId}/automations")
    fun getAllAccessPoints(@Header("Authorization") bearerToken: String,
                           @Path("deviceId") id: String
    ): Single<AllDeviceAccessPointsResponse>

    /**
     * The ReInstallDeviceRequest goes in the body; only the generic Response comes back.
     */
    @POST("simply-connect/devices/{deviceId}/re-installation")
    fun reinstall(@Header("Authorization") bearerToken: String,
                  @Path("deviceId") id: String,
                  @Body request: ReInstallDeviceRequest
    ): Single<Response>

    /**
     * A POST without a body; the device id in the path is the only input besides the header.
     */
    @POST("simply-connect/devices/{deviceId}/replacement")
    fun replace(@Header("Authorization") bearerToken: String,
                @Path("deviceId") id: String
    ): Single<Response>

    //Get device

    @GET("smartaccess/device/{deviceId}")
    fun getDevice(@Header("Authorization") bearerToken: String,
                  @Path("deviceId") id: String
    ): Single<DeviceDetailsResponse>


    /**
     * Every filter is nullable and dropped when null. For example, pending=true with latitude,
     * longitude and radius null sends only pending plus any paging values given.
     */
    @GET("simply-connect/devices")
    fun getDevices(@Header("Authorization") bearerToken: String,
                   @Query("pending") pending: Boolean?,
                   @Query("latitude") latitude: Double?,
                   @Query("longitude") longitude: Double?,
                   @Query("radius") radius: Int?,
                   @Query("page") page: Int?,
                   @Query("pageSize") pageSize: Int?
    ): Single<DevicesResponse>

    /**
     * Not tied to a device id; the request body is the only input besides the header.
     */
    @POST("smartaccess/device/generate-uuidm")
    fun generateUuidm(@Header("Authorization") bearerToken: String,
                      @Body request: GenerateUuidmRequest): Single<GenerateUuidmResponse>


    /**
     * Sends the CheckTemporaryUuidmRequest body against the device named in the path.
     */
    @POST("smartaccess/device/{deviceId}/check-temporary-uuidm")
    fun checkTemporaryUuidm(@Header("Authorization") bearerToken: String,
                      @Path("deviceId") id: String,
                      @Body request: CheckTemporaryUuidmRequest): Single<CheckTemporaryUuidmResponse>

    /**
     * The same DeviceRequest type is reused by updateDevice and saveDeviceSpecialKey.
     */
    @POST("smartaccess/device")
    fun insertDevice(@Header("Authorization") bearerToken: String,
                     @Body request: DeviceRequest): Single<InstallDeviceResponse>

    /**
     * A GET that returns an InstallDeviceResponse, the same type as insertDevice.
     */
    @GET("smartaccess/device/{deviceId}/reset-broker")
    fun resetDeviceBroker(@Header("Authorization") bearerToken: String,
                          @Path("deviceId") id: String
    ): Single<InstallDeviceResponse>


    /**
     * enduserId and installerId are both non-null and always sent; the reply wraps a
     * UuidmsToRemoveAndAddDTO in ResponseItem.
     */
    @GET("simply-connect/device/{deviceId}/uuidms-to-reset")
    fun resetDeviceWhitelist(@Header("Authorization") bearerToken: String,
                             @Path("deviceId") id: String,
                             @Query("enduserId") enduserId: String,
                             @Query("installerId") installerId: String): Single<ResponseItem<UuidmsToRemoveAndAddDTO>>


    /**
     * A POST with no body; only the device id in the path is sent besides the header.
     */
    @POST("simply-connect/device/{deviceId}/whitelist-clean")
    fun cleanDeviceWhitelist(@Header("Authorization") bearerToken: String,
                             @Path("deviceId") id: String): Single<Response>


    /**
     * Sent as PATCH, with the connectivity info in the body.
     */
    @PATCH("simply-connect/device/{deviceId}/connectivity-info")
    fun saveConnectivityInfo(@Header("Authorization") bearerToken: String,
                             @Path("deviceId") id: String,
                             @Body request: DeviceConnectivityInfoRequest): Single<Response>

    /**
     * Same route as deleteDevice; the two are told apart only by the HTTP method.
     */
    @PUT("smartaccess/device/{deviceId}")
    fun updateDevice(@Header("Authorization") bearerToken: String,
                     @Path("deviceId") id: String,
                     @Body request: DeviceRequest): Single<DeviceResponse>

    @DELETE("smartaccess/device/{deviceId}")
    fun deleteDevice(@Header("Authorization") bearerToken: String,
                     @Path("deviceId") id: String): Single<Response>

    /**
     * The SendOTKRequest body is sent for the device in the path; the reply is the generic
     * Response.
     */
    @POST("smartaccess/device/{deviceId}/send-otk")
    fun sendOTK(@Header("Authorization") bearerToken: String,
                @Path("deviceId") id: String,
                @Body request: SendOTKRequest): Single<Response>

    @POST("simply-connect/device/{deviceId}/special-key")
    fun saveDeviceSpecialKey(@Header("Authorization") bearerToken: String,
                             @Path("deviceId") id: String,
                             @Body request: DeviceRequest): Single<Response>

    /**
     * No device id in the path; everything besides the header goes in the body.
     */
    @POST("smartaccess/device/preinstall")
    fun preinstallDevice(@Header("Authorization") bearerToken: String,
                         @Body request: PreinstallDeviceRequest
    ): Single<Response>

    /**
     * pair and pairInstallerOrganization take the same PairRequest body and PairResponse reply,
     * and differ only in prefix and route.
     */
    @POST("smartaccess/device/{deviceId}/pair")
    fun pair(@Header("Authorization") bearerToken: String,
             @Path("deviceId") id: String,
             @Body request: PairRequest
    ): Single<PairResponse>

    @POST("simply-connect/device/{deviceId}/pair-installer-organization")
    fun pairInstallerOrganization(
        @Header("Authorization") bearerToken: String,
        @Path("deviceId") deviceId: String,
        @Body request: PairRequest
    ): Single<PairResponse>

    /**
     * connectedToDevice is nullable: null leaves it off the query string, while true or false is
     * sent as text.
     */
    @POST("simply-connect/device/{deviceId}/pair-end-user")
    fun pairEndUser(@Header("Authorization") bearerToken: String,
                    @Path("deviceId") id: String,
                    @Query("connectedToDevice") connectedToDevice: Boolean?,
                    @Body request: PairEndUserRequest
    ): Single<PairResponse>

    /**
     * MakeMeEndUserRequest comes from the response.device package, yet it is sent here as the
     * request body.
     */
    @POST("simply-connect/device/{deviceId}/make-me-end-user")
    fun makeMeEndUser(@Header("Authorization") bearerToken: String,
                @Path("deviceId") id: String,
                @Body request: MakeMeEndUserRequest
    ): Single<Response>

    /**
     * activate-sim and pending-sim take the same SimServiceRequest; only pending-sim returns data,
     * a PendingSimDTO inside ResponseItem.
     */
    @POST("simply-connect/device/{deviceId}/activate-sim")
    fun activateDeviceSim(@Header("Authorization") bearerToken: String,
                          @Path("deviceId") id: String,
                          @Body request: SimServiceRequest
    ): Single<Response>

    @POST("simply-connect/device/{deviceId}/pending-sim")
    fun setDevicePendingSim(@Header("Authorization") bearerToken: String,
                    @Path("deviceId") id: String,
                    @Body request: SimServiceRequest
    ): Single<ResponseItem<PendingSimDTO>>


    /**
     * A POST whose filters go in the XMBDevicesRequest body, while page and pageSize go in the
     * query string and are dropped when null. Results come back as ResponsePaginatedItems of
     * DeviceDetailsDTO.
     */
    @POST("simply-connect/xmb-devices")
    fun getXMBDevices(@Header("Authorization") bearerToken: String,
                      @Query("page") page: Int?,
                      @Query("pageSize") pageSize: Int?,
                      @Body request: XMBDevicesRequest): Single<ResponsePaginatedItems<DeviceDetailsDTO>>
}
