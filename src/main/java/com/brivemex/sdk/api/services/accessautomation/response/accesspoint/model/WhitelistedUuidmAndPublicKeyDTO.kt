/*
 * Describes one device entry, mobile or browser, with its uuidm, raw public key bytes, owner email
 * and linked service with status and substatus. All fields are nullable and read-only outside the
 * class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.digitalservice.response.SCProductItemDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceStatusDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceSubStatusDTO
import java.io.Serializable

@SuppressWarnings("unused")
class WhitelistedUuidmAndPublicKeyDTO: Serializable {
    var browserId: String? = null
        private set
    var browserName: String? = null
        private set
    /**
     * Nullable, so a missing flag stays null rather than false.
     */
    var isAuthorized: Boolean? = null
        private set
    var mobileId: String? = null
        private set
    var mobileName: String? = null
        private set
    var publicKey: ByteArray? = null
        private set
    var scService: SCProductItemDTO? = null
        private set
    var scServiceStatus: ServiceStatusDTO? = null
        private set
    var scServiceSubstatus: ServiceSubStatusDTO? = null
        private set
    var scServicesId: String? = null
        private set
    var systemType: UuidmSystemType? = null
        private set
    var userEmail: String? = null
        private set
    var uuidm: String? = null
        private set

    /**
     * Without SerializedName, Gson matches these by constant name, which here equals value.
     */
    enum class UuidmSystemType(val value: String) {
        SIMPLY_CONNECT("SIMPLY_CONNECT"),
        SYSTEM_KEY("SYSTEM_KEY"),
        JPBOX("JPBOX")
    }
}
