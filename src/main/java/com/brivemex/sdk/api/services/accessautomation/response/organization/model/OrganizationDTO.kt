/*
 * Carries an organization's profile as decoded by Gson, nests installer, subsidiary, status and
 * purchase state, and inherits address fields from AddressInformationDTO. Email and phone number
 * each accept an alternate JSON key.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.common.addressinformation.AddressInformationDTO

/**
 * A missing JSON key leaves its field null; only purchaseEnabled and lastPurchaseRights have
 * Kotlin defaults, so direct callers can omit just those two.
 */
data class OrganizationDTO(
    val name: String?,
    val SDI: String?,
    @SerializedName(
        value = "email",
        alternate = ["emailAddress"]
    )
    val email: String?,
    @SerializedName("PEC")
    val pec: String?,
    val enabled: Boolean?,
    val pIva: String?,
    val parkingClients: List<String>?,
    @SerializedName(
        value = "phoneNumber",
        alternate = ["scPhoneNumber"]
    )
    val phoneNumber: String?,
    val referee: String?,
    val region: String?,
    val rsa: String?,
    val themeCustomization: String?,
    val whiteLabelEnabled: Boolean?,
    val subsidiary: SubsidiaryDTO?,
    val installer: InstallerDTO?,
    val status: StatusDTO?,
    val scLogoUrl: String?,
    val hasMultipleAdmins: Boolean?,
    val purchaseEnabled: PurchaseEnabledDTO? = null,
    val lastPurchaseRights: Map<String, Any>? = null
) : AddressInformationDTO()
