/*
 * Builds an outgoing organization payload from an OrganizationDTO. All of the work happens once,
 * in the init block. It copies the organization fields into its own read-only properties and
 * writes the address fields into the properties inherited from AddressInformationRequest. Lists
 * and nested DTOs are copied by reference, so they are still shared with the source DTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.addressinformation.request.AddressInformationRequest
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.InstallerDTO
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.OrganizationDTO
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.SubsidiaryDTO

class OrganizationToSend(organizationDTO: OrganizationDTO) : AddressInformationRequest() {
    /**
     * Each property here is nullable and is set exactly once in init from the matching DTO field;
     * emailAddress is filled from email and countryCode from addressCountry.
     */
    val id: String?
    val name: String?
    val SDI: String?
    val emailAddress: String?
    val phoneNumber: String?
    val referee: String?
    val region: String?
    val countryCode: String?
    val enabled: Boolean?
    val pIva: String?
    val parkingClients: List<String>?
    val rsa: String?
    val themeCustomization: String?
    val whiteLabelEnabled: Boolean?
    val subsidiary: SubsidiaryDTO?
    val installer: InstallerDTO?
    init {
        this.id = organizationDTO.id
        this.name = organizationDTO.name
        this.SDI = organizationDTO.SDI
        // countryCode and super.addressCountry below both come from
        // organizationDTO.addressCountry, so they always start with the same value.
        this.countryCode = organizationDTO.addressCountry
        this.emailAddress = organizationDTO.email
        this.enabled = organizationDTO.enabled
        this.pIva = organizationDTO.pIva
        this.parkingClients = organizationDTO.parkingClients
        this.phoneNumber = organizationDTO.phoneNumber
        this.referee = organizationDTO.referee
        this.region = organizationDTO.region
        this.rsa = organizationDTO.rsa
        this.themeCustomization = organizationDTO.themeCustomization
        this.whiteLabelEnabled = organizationDTO.whiteLabelEnabled
        this.subsidiary = organizationDTO.subsidiary
        this.installer = organizationDTO.installer
        // Address data goes into the inherited mutable properties, not into properties declared in
        // this class.
        super.latitude = organizationDTO.latitude
        super.longitude = organizationDTO.longitude
        super.addressCountry = organizationDTO.addressCountry
        super.street = organizationDTO.street
        super.zipCode = organizationDTO.zipCode
        super.civicNumber = organizationDTO.civicNumber
        super.city = organizationDTO.city
        super.addressString = organizationDTO.addressString
        // This call has to stay after every super assignment above so that it sees all the copied
        // address fields, including the DTO's own addressString.
        super.refreshAddressStringIfNecessary()
    }

}
