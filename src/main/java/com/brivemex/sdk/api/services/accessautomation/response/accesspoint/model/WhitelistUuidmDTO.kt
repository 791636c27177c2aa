/*
 * Describes one whitelisted mobile entry: user names, mobileName, userId, uuidm and granted
 * permissions, adding these to whatever IdDTO supplies.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO
import java.io.Serializable

@SuppressWarnings("unused")
class WhitelistUuidmDTO: IdDTO(), Serializable {
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var mobileName: String? = null
        private set
    /**
     * Reuses the permission strings defined on WhitelistedUserDTO.
     */
    var permissions: List<WhitelistedUserDTO.Permission>? = null
        private set
    var userId: String? = null
        private set
    var uuidm: String? = null
        private set
}
