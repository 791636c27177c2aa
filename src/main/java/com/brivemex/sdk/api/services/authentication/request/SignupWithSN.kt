/*
 * Sign-up request that pairs the user's names, email, identifier and password with an SNProvider
 * and that provider's token and token secret. Every field starts null.
 */
package com.brivemex.sdk.api.services.authentication.request

class SignupWithSN {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var identifier: String? = null
    var password: String? = null
    var provider: SNProvider? = null
    var providerToken: String? = null
    var providerTokenSecret: String? = null
}
