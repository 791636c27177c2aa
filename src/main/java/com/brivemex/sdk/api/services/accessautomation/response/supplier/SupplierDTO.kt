/*
 * Supplier record of contact and tax strings plus a disabled flag, with address fields inherited
 * from AddressInformationDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.supplier

import com.brivemex.sdk.api.common.addressinformation.AddressInformationDTO

/**
 * Data-class equals, hashCode and copy cover only these constructor properties, never the
 * inherited address fields.
 */
data class SupplierDTO(
    var user: String?  = null,
    var typology: String?  = null,
    var rsa: String?  = null,
    var municipality: String?  = null,
    var province: String?  = null,
    var SDI: String?  = null,
    var email: String?  = null,
    var mobilePhoneNumber: String?  = null,
    var phoneNumber: String?  = null,
    var pIva: String?  = null,
    var clientCode: String?  = null,
    var fiscalCode: String?  = null,
    var isDisabled: Boolean = false,
): AddressInformationDTO()
