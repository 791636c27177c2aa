/*
 * Credentials request holding identifier, password and deviceUUID, each null until set.
 */
package com.brivemex.sdk.api.services.authentication.request

class Login {
    var identifier: String? = null
    var password: String? = null
    var deviceUUID: String? = null
}
