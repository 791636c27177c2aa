/*
 * Callbacks through which the terms-agreement view model reports update results, the logout
 * outcome and user navigation requests to its screen.
 */
package com.sellalin.jmsenduserapp.termsConditionAgreement.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener

interface Listener : ViewModelActionListener {
    fun errorUpdateTerms(message: String?)
    fun updateTermsSuccess()
    fun logoutCallback(result: Boolean)
    fun openTermsCondition()
    fun openPrivacyPolicy()
    fun cancelAgreements()
    fun continueSignup()
}
