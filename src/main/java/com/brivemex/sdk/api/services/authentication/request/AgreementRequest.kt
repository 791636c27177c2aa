/*
 * Mutable holder of six nullable agreement strings; each stays null until a caller assigns it.
 */
package com.brivemex.sdk.api.services.authentication.request

class AgreementRequest {

    var termsAndConditions: String? = null

    var privacyPolicyPP: String? = null

    var necessaryDataPP: String? = null

    var usefulDataPP: String? = null

    var commercialDataPP: String? = null

    var shareDataPP: String? = null
}
