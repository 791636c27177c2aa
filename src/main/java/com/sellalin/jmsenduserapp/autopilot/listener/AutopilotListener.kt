/*
 * Callback through which the autopilot view model requests the credit-card screen.
 */
package com.sellalin.jmsenduserapp.autopilot.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener

interface AutopilotListener : ViewModelActionListener {
    fun goToCreditCards()
}
