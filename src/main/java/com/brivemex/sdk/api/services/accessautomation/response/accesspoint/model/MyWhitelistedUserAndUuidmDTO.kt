/*
 * Wraps one whitelisted user carrying its device and public key entries, read-only to callers.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import java.io.Serializable

@SuppressWarnings("unused")
class MyWhitelistedUserAndUuidmDTO: Serializable {
    var myUser: WhitelistedUserWithMyUuidmAndPublicKeysDTO? = null
        private set
}
