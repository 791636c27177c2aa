/*
 * Describes a user profile as Gson reads it from JSON, with nested types for roles, linked
 * identities, UI settings, receipt mail options and smart home validation. Enums use
 * @SerializedName so that lowercase or hyphenated JSON strings map onto their constants. The
 * computed safeUserId returns userId when it is present and otherwise falls back to id. Settings
 * is built from a UICustomization value and copies its fields, so callers read colours and the
 * logo directly.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two JSON keys carry names that differ from the property: phoneNumber also accepts the key
 * "scPhoneNumber", and pec is read from "PEC". agreement is the only constructor property declared
 * var, so it can be replaced after parsing.
 */
data class UserDTO(
    val userId: String?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val otherEmails: List<String> = listOf(),
    val primaryLicensePlate: String?,
    val otherLicensePlates: List<String> = listOf(),
    val emailVerified: Boolean = false,
    @SerializedName(value = "phoneNumber", alternate = ["scPhoneNumber"])
    val phoneNumber: String?,
    val phoneNumberStatus: PhoneNumberStatus?,
    val role: String?,
    val roleConfigurationId: String?,
    val roles: List<RoleDTO>?,
    val type: String?,
    val pinCode: String?,
    val identities: List<Identity> = listOf(),
    val address: String?,
    val city: String?,
    val zipCode: String?,
    val country: String?,
    val locale: String?,
    val language: String?,
    val currency: String?,
    val picture: String?,
    val settings: Settings?,
    val hasPassword: Boolean = false,
    val isBlocked: Boolean = false,
    val isPermanentlyBlocked: Boolean = false,
    val gender: String?,
    val birthDate: String?,
    val divisionId: String?,
    val pIva: String?,
    val rsa: String?,
    val SDI: String?,
    @SerializedName("PEC")
    val pec: String?,
    val directFaacClient: Boolean = false,
    val street: String?,
    val civicNumber: String?,
    val prov: String?,
    val id: String?,
    val autoPaymentEnabled: Boolean? = null,
    val creditCardExpirationDate: String? = null,
    val receiptMailConfiguration: ReceiptMailConfigutation? = null,
    val willBeDeleted: Boolean = false,
    var agreement: AgreementDTO? = null,
    val blueBadgeEnabled: Boolean = false,
    val loyalties: List<String>? = null,
    val blackListParkings: List<String> = listOf(),
    val smartHomeValidationSettings: SmartHomeValidationSettingsDTO?,
    val isAllowedToSeeAutomations: Boolean = false,
    val dataToConfirm: Boolean = false,
    val purchaseEnabled: PurchaseEnabled? = null,
    val hasEnduserRoles: Boolean = false,
    val hasInstallerRoles: Boolean = false,
    val lastPurchaseRights: Map<String, Any>? = null
) {

    // JSON values such as "pending" map to PENDING. Any other string matches no constant.
    enum class PhoneNumberStatus { @SerializedName("disabled") DISABLED, @SerializedName("pending") PENDING, @SerializedName("enabled") ENABLED }

    // userId, falling back to id when userId is missing
    val safeUserId: String?
        get() = userId ?: id

    // Both setters are private, so Kotlin code outside the class can only read these values. They
    // are filled from JSON, and isEnabled is read from the key "enabled".
    inner class ReceiptMailConfigutation {
        @SerializedName("enabled")
        var isEnabled = false
            private set
        var schedulation: Schedulation? = null
            private set
    }

    // The hyphenated JSON value "to-be-activated" is mapped explicitly to TO_BE_ACTIVATED.
    enum class PurchaseEnabled {
        @SerializedName("to-be-activated") TO_BE_ACTIVATED,
        @SerializedName("pending") PENDING,
        @SerializedName("enabled") ENABLED,
    }

    // The camel-case JSON value "everyPayment" maps to EVERY_PAYMENT, and "weekly" and "monthly"
    // map to the other two constants.
    enum class Schedulation {
        @SerializedName("everyPayment")
        EVERY_PAYMENT, @SerializedName("weekly") WEEKLY, @SerializedName("monthly") MONTHLY
    }

    // Describes one social-network login linked to the user. It is the only nested type here that
    // implements Serializable.
    inner class Identity(
        val userId: String?,
        val provider: SNProviderDTO?,
        val pictureUrl: String?,
        val lastLogin: String?
    ) : Serializable

    // The uiCustomization parameter is not kept as a property. It is only used to initialise the
    // four fields below.
    inner class Settings(
        uiCustomization: UICustomization?
    ) {
        val secondaryColor = uiCustomization?.app?.secondaryColor
        val primaryColor = uiCustomization?.app?.primaryColor
        /**
         * This is true unless app is present. For example, uiCustomization null gives true, while
         * an app object with "default": false gives false.
         */
        val isDefault = uiCustomization?.app?.isDefault ?: true
        val logo = uiCustomization?.logo
    }

    inner class UICustomization(
        val logo: String?,
        val app: App?
    )

    // isDefault is read from the JSON key "default".
    inner class App(
        val secondaryColor: String?,
        val primaryColor: String?,
        @SerializedName("default")
        val isDefault: Boolean = false
    )

    // Each provider is matched by its lowercase JSON name, for example "apple" maps to APPLE.
    enum class SNProviderDTO {
        @SerializedName("facebook")
        FACEBOOK, @SerializedName("twitter") TWITTER, @SerializedName("linkedin") LINKEDIN, @SerializedName(
        "apple"
    ) APPLE, @SerializedName("google") GOOGLE
    }

    // These constants have no @SerializedName, so the JSON text must match the constant name
    // exactly, including case, for example "installerAdmin".
    enum class Role {
        userSa, userJp, installer, installerAdmin
    }

    // Describes one role the user holds within an organization. Every field is nullable, so any
    // key may be missing from the JSON.
    data class RoleDTO(
        val id: String?,
        val role: Role?,
        val organizationId: String?,
        val organizationName: String?,
        val subsidiaryId: String?,
        val rsa: String?,
        val isDefaultForScope: Boolean?,
        val userId: String?,
        val logoUrl: String?,
        val vatValidationDone: Boolean?,
        val agreement: AgreementDTO?,
        val isAllowedToSeeAutomations: Boolean?,
        val b2bConfiguration: List<B2BConfiguration>?,
        val canBuyServices: Boolean?,
        val canManageServices: Boolean?,
        val isOrganizationOwner: Boolean?,
        val scPhoneNumber: String?
    )

    // Both fields are nullable, so pin and isActive may each be absent.
    data class SmartHomeValidationSettingsDTO(
        val pin: String?,
        val isActive: Boolean?,
    )

    // Holds only the organization id of a B2B configuration entry.
    data class B2BConfiguration(val organizationId: String?)
}
