/*
 * Login request naming an SNProvider with its token and token secret, plus the identifier and
 * email.
 */
package com.brivemex.sdk.api.services.authentication.request

class LoginWithSN {
    var provider: SNProvider? = null
    var providerToken: String? = null
    var providerTokenSecret: String? = null
    var identifier: String? = null
    var email: String? = null
}
