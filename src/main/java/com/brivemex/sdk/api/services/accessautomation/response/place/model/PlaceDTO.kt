/*
 * Extends AddressInformationDTO with a place's name, type, background image URL, access point
 * count and firmware update flags, as an open class whose mutable properties all start as null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.place.model

import com.brivemex.sdk.api.common.addressinformation.AddressInformationDTO

open class PlaceDTO : AddressInformationDTO() {
    var accessPointListCount: Int? = null
    var backgroundImageUrl: String? = null
    var name: String? = null
    var newFirmwareAvailable: Boolean? = null
    var newFirmwareMandatory: Boolean? = null
    var type: String? = null
}
