/*
 * Adds a plain, unpaged list of device and public key entries to a whitelisted user.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

@SuppressWarnings("unused")
class WhitelistedUserWithMyUuidmAndPublicKeysDTO : WhitelistedUserDTO() {
    var uuidmAndPublicKeys: List<WhitelistedUuidmAndPublicKeyDTO>? = null
        private set
}
