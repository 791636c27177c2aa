/*
 * Gson-mapped response model holding the shared state of an access point, on top of the inherited
 * address fields: identity, hardware and firmware, connectivity and error flags, maintenance and
 * installation status, warranty, pairing, and the caller's permissions. The class is open so other
 * access point models can extend it. Every property is a var with an initializer, so a key missing
 * from the JSON keeps that default once Gson builds the object through the no-argument
 * constructor.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.common.addressinformation.AddressInformationDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDTO
import com.brivemex.sdk.api.services.accessautomation.response.place.model.PlaceDTO

open class AccessPointCommonDTO : AddressInformationDTO() {
    var accessId: String? = null
    var accessIdx: Int? = null
    var name: String? = null
    var isSmart: Boolean = false
    /**
     * Gson reads either the brand or the manufacturer key into this property and writes it back
     * under brand.
     */
    @SerializedName(value = "brand", alternate = ["manufacturer"])
    var manufacturer: AccessPointDTO.Manufacturer? = null
    var category: AccessPointDTO.Category? = null
    var typology: AccessPointDTO.Typology? = null
    var boardType: String? = null
    var configuration: String? = null
    var otherType: String? = null
    var firmware: String? = null
    var hardware: String? = null
    var device: DeviceDTO? = null
    var lastConnectionOn: String? = null
    var online: Boolean = false
    var inError: Boolean = false
    var disabled: Boolean = false
    var pictures: List<String> = emptyList()
    var defaultPictureIndex: Int? = null

    var installationStatus: AccessPointInstallationStatusDTO.InstallationStatus? = null

    var maintenanceStatus: AccessPointDTO.MaintenanceStatus? = null
    var maintenanceUuidm: String? = null
    var sendAndSaveTogether: Boolean? = null
    var isMaintenanceUuidmOfMyWhitelist: Boolean? = null
    var maintenanceUserName: String? = null
    var maintenanceMobileName: String? = null
    var serialNumber: String? = null

    var warrantyAP: String? = null
    var warrantyEnd: Boolean? = null

    var progressiveIndex: Int? = null

    var newFirmwareBoardAvailable: Boolean? = null
    var newFirmwareBoardMandatory: Boolean? = null
    var newFirmwareAccessoryAvailable: Boolean? = null
    var newFirmwareAccessoryMandatory: Boolean? = null

    var firmwareUpdateStatus: AccessPointDTO.FirmwareUpdateStatus? = null

    var remoteControlSettings: RemoteControlSettingsDTO? = null
    // Filled only by deserialization
    var permissions: List<WhitelistedUserDTO.Permission>? = null
        /**
         * Gson sets fields by reflection, so the private setter only stops Kotlin callers from
         * assigning it.
         */
        private set
    var amIReadOnly: Boolean? = null

    var place: PlaceDTO? = null
    var typeIcon: String? = null
    var currentPeople: Int? = null
    var maxPeople: Int? = null

    var typeDescription: String? = null

    /**
     * Unlike the other nullable flags, this one starts as false, so it is null only when the JSON
     * sends null explicitly.
     */
    var inAlarm: Boolean? = false

    var isPairedWithEndUser: Boolean? = null
    var isEndUserPending: Boolean? = null
    var isInstallerPaired: Boolean? = null
    var isInstallerOrganization: Boolean? = null
    var isInstallerPending: Boolean? = null
}
