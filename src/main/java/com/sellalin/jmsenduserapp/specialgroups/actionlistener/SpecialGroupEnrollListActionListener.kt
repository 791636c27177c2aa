/*
 * Callback contract for the enroll list screen: card events, plus hooks for a finished fetch and
 * for an OK dialog showing a success flag and message.
 */
package com.sellalin.jmsenduserapp.specialgroups.actionlistener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel

interface SpecialGroupEnrollListActionListener : ViewModelActionListener, SpecialGroupCardViewModel.Listener {

    fun onSpecialGroupFetched()
    fun showOkAlertDialog(success: Boolean, message: String?)
}
