/*
 * Adds a myDevice entry and a paged set of device and public key entries to a whitelisted user.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.common.Page

@SuppressWarnings("unused")
class WhitelistedUserWithUuidmAndPublicKeysDTO : WhitelistedUserDTO() {
      var myDevice: WhitelistedUuidmAndPublicKeyDTO? = null
            private set
      var uuidmAndPublicKeys: Page<WhitelistedUuidmAndPublicKeyDTO>? = null
            private set
}
