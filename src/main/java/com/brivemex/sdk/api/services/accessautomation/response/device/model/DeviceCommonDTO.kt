/*
 * Holds the device properties shared by the access-automation responses. Gson maps each JSON key
 * onto the property of the same name unless a @SerializedName gives another key. Two subclasses
 * add differently shaped access point lists, and nested types hold SIM expiry data, lifecycle
 * status and hardware model codes. Every property is nullable and starts as null, so a key missing
 * from the payload leaves it null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.IdDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentWithRecognizedTypeDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceStatusDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceSubStatusDTO

open class DeviceCommonDTO : IdDTO() {
    var rev: String? = null
    var manufacturer: AccessPointDTO.Manufacturer? = null
    var serialNumber: String? = null
    var deviceType: DeviceTypeDTO? = null
    var communicationMode: Int? = null
    var imei: String? = null
    var imsi: String? = null
    var firmware: String? = null
    var macWiFi: String? = null
    var macEthernet: String? = null
    var macBLE: String? = null
    /**
     * Renaming these Kotlin properties does not affect parsing, but changing the annotation value
     * changes the JSON key that is read.
     */
    @SerializedName("ntwk_type")
    var networkType: String? = null
    @SerializedName("ntwk")
    var networkName: String? = null
    var networkDHCP: Boolean? = null
    var networkIp: String? = null
    var networkDNS: String? = null
    var networkGateway: String? = null
    var networkMask: String? = null
    var networkMode: String? = null
    var networkWiFiSSID: String? = null
    var mqttIp: String? = null
    var mqttUsername: String? = null
    var mqttPort: String? = null
    var isDeviceBlocked: Boolean? = null
    var rssi: Int? = null
    var simExpiration: SimExpirationDTO? = null
    var name: String? = null
    var installer: UserDTO? = null
    var timezone: String? = null
    /**
     * Gson reads and writes a ByteArray as a JSON array of numbers, not as an encoded string.
     */
    var cryptoKey: ByteArray? = null
    var publicKey: ByteArray? = null
    var warranty: AccessPointComponentWithRecognizedTypeDTO? = null
    var components: List<AccessPointComponentWithRecognizedTypeDTO>? = null
    /**
     * These SIM fields use the SimDTO type declared inside the DeviceDTO subclass.
     */
    var sim1nce: DeviceDTO.SimDTO? = null
    var vodafoneSim: DeviceDTO.SimDTO? = null
    var status: Status? = null
    var toBeCleaned: Boolean? = null
    var newFirmwareAvailable: Boolean? = null
    var newFirmwareAccessoryAvailable: Boolean? = null

    class SimExpirationDTO {
        var date: String? = null
        var deadDate: String? = null
        var status: ServiceStatusDTO? = null
        var subStatus: ServiceSubStatusDTO? = null
    }

    enum class Status {
        @SerializedName("active") ACTIVE,
        @SerializedName("removed-for-installer") REMOVED_FOR_INSTALLER;
    }

    /**
     * Declaration order is not code order, so ordinal and compareTo do not follow the A0 to A7
     * sequence.
     */
    enum class Type {
        // Accesspoint Plug Wifi
        @SerializedName("A0") PLUG_WIFI_A0,
        // External Wifi
        @SerializedName("A3") EXT_WIFI_A3,
        // Accesspoint Plug Ethernet
        @SerializedName("A1") PLUG_ETH_A1,
        // External Ethernet
        @SerializedName("A4") EXT_ETH_A4,
        // Accesspoint Plug Gsm
        @SerializedName("A5") PLUG_GSM_A5,
        // External Gsm
        @SerializedName("A2") EXT_GSM_A2,
        // Accesspoint Plug Gsm
        @SerializedName("A6") PLUG_GSM_A6,
        // External Gsm
        @SerializedName("A7") EXT_GSM_A7
    }
}
