/*
 * Callback contract for the special group settings screen, adding network-loss and fetch-done
 * hooks to the base and request-card listeners.
 */
package com.sellalin.jmsenduserapp.specialgroups.actionlistener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel

interface SettingsSpecialGroupActionListener : ViewModelActionListener, SpecialGroupRequestMadeCardViewModel.Listener {

    fun networkNotAvailable()

    fun onSpecialGroupFetched()
}
