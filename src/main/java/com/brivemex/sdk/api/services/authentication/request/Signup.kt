/*
 * Sign-up request holding names, email, password and an AgreementRequest, all null until set.
 */
package com.brivemex.sdk.api.services.authentication.request

class Signup {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var password: String? = null
    var agreement: AgreementRequest? = null
}
