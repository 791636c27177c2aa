/*
 * Holds nullable links to the privacy policy, terms of service and EULA, which outside code can
 * read but not assign.
 */
package com.brivemex.common.whitelabel.model

import java.io.Serializable

class WLUrls : Serializable {

    var privacyPolicy: String? = null
        private set

    var termsOfService: String? = null
        private set

    var eula: String? = null
        private set
}
