/*
 * Holds the SDK connection settings for a white-label build: app id, API key, environment and
 * region, plus a fast-parking flag and a user email domain. Every property is nullable, and
 * outside code can read it but not assign it.
 */
package com.brivemex.common.whitelabel.model

import com.brivemex.sdk.api.JWSdkEnvironment

import java.io.Serializable

class WLConfiguration : Serializable {

    var jwAppId: String? = null
        private set

    var jwApiKey: String? = null
        private set

    var environment: JWSdkEnvironment.Environment? = null
        private set

    var region: JWSdkEnvironment.Region? = null
        private set

    var applyFastParkingSelection: Boolean? = null
        private set

    var userEmailDomain: String? = null
        private set
}
