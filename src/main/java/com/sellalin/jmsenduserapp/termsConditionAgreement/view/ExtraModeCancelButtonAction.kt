/*
 * Cancel-button modes, made Serializable so they can travel as an intent extra.
 */
package com.sellalin.jmsenduserapp.termsConditionAgreement.view

import java.io.Serializable

enum class ExtraModeCancelButtonAction: Serializable {
    GO_BACK, LOGOUT, NONE
}
