/*
 * Describes one user's whitelist entry on an access point: organization details, permissions,
 * roles, device limits and service links. All fields are nullable with private setters, so callers
 * can only read them. The class is open so the variants with device and public key lists can
 * extend it, and the nested enum and device summary are reused by other entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCProductItemDTO
import java.io.Serializable

@SuppressWarnings("unused")
open class WhitelistedUserDTO: Serializable {
    var accessPointId: String? = null
        private set
    var authorizedDevicesInfo: AuthorizedDevicesInfoDTO? = null
        private set
    var hasAllAccessRight: Boolean? = null
        private set
    var id: String? = null
        private set
    var logoUrl: String? = null
        private set
    var organizationEmail: String? = null
        private set
    var organizationId: String? = null
        private set
    var organizationName: String? = null
        private set
    var organizationOwnerId: String? = null
        private set
    var pendingUserEmail: String? = null
        private set
    var permissions: List<Permission>? = null
        private set
    var scService: SCProductItemDTO? = null
        private set
    /**
     * Reuses the system type enum from WhitelistedUuidmAndPublicKeyDTO.
     */
    var systemType: WhitelistedUuidmAndPublicKeyDTO.UuidmSystemType? = null
        private set
    var user: UserDTO? = null
        private set
    /**
     * Roles come from UserDTO, separate from the permissions list above.
     */
    var userRoles: List<UserDTO.Role>? = null
        private set

    /**
     * Twelve permissions: four end-user levels and eight installer levels or invitation states.
     * Each SerializedName matches value, so the JSON string and the value in code are the same.
     */
    enum class Permission(val value: String) {
        @SerializedName("end-user-basic") END_USER_BASIC("end-user-basic"),
        @SerializedName("end-user-medium") END_USER_MEDIUM("end-user-medium"),
        @SerializedName("end-user-full") END_USER_FULL("end-user-full"),
        @SerializedName("end-user-manager") END_USER_MANAGER("end-user-manager"),
        @SerializedName("installer-basic") INSTALLER_BASIC("installer-basic"),
        @SerializedName("installer-medium") INSTALLER_MEDIUM("installer-medium"),
        @SerializedName("installer-full") INSTALLER_FULL("installer-full"),
        @SerializedName("installer-manager") INSTALLER_MANAGER("installer-manager"),
        @SerializedName("installer-pending") INSTALLER_PENDING("installer-pending"),
        @SerializedName("installer-to-finalize") INSTALLER_TO_FINALIZE("installer-to-finalize"),
        @SerializedName("installer-invited") INSTALLER_INVITED("installer-invited"),
        @SerializedName("installer-refused") INSTALLER_REFUSED("installer-refused")
    }

    /**
     * Device limits for mobile and web next to current authorized counts, total and per kind.
     */
    class AuthorizedDevicesInfoDTO: Serializable {
        var maxMobile: Int? = null
            private set
        var maxWeb: Int? = null
            private set
        var totalAuthorized: Int? = null
            private set
        var totalAuthorizedMobile: Int? = null
            private set
        var totalAuthorizedWeb: Int? = null
            private set
    }
}
