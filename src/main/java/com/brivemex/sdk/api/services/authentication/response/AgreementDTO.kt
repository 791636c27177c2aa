/*
 * Carries the same six agreement strings as the request type, plus a nullable validity flag; every
 * field defaults to null.
 */
package com.brivemex.sdk.api.services.authentication.response

class AgreementDTO {

    var termsAndConditions: String? = null

    var privacyPolicyPP: String? = null

    var necessaryDataPP: String? = null

    var usefulDataPP: String? = null

    var commercialDataPP: String? = null

    var shareDataPP: String? = null

    /**
     * A null value means no flag was supplied, which is not the same as false.
     */
    var isValid: Boolean? = null

}
