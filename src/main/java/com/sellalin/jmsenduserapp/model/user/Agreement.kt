/*
 * Holds a serializable agreement record: a validity flag that defaults to false and six nullable,
 * mutable strings that stay null until set.
 */
package com.sellalin.jmsenduserapp.model.user

import java.io.Serializable

class Agreement : Serializable {

    var isValid: Boolean = false
    var termsAndConditions: String? = null
    var privacyPolicyPP: String? = null
    var necessaryDataPP: String? = null
    var usefulDataPP: String? = null
    var shareDataPP: String? = null
    var commercialDataPP: String? = null
}
