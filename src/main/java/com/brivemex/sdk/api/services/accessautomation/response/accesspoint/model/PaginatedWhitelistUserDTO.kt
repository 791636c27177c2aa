/*
 * Groups the installer, myUser and userManager entries with one Page of further whitelisted users;
 * every field is nullable and read-only outside the class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.common.Page
import java.io.Serializable

@SuppressWarnings("unused")
class PaginatedWhitelistUserDTO: Serializable {
    var installer: WhitelistedUserDTO? = null
        private set
    var myUser: WhitelistedUserDTO? = null
        private set
    var userManager: WhitelistedUserDTO? = null
        private set
    var wlUsers: Page<WhitelistedUserDTO>? = null
        private  set
}
