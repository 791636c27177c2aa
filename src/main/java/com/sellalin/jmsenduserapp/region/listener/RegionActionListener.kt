package com.sellalin.jmsenduserapp.region.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener

/**
 * Told when the chosen region has been stored.
 */
interface RegionActionListener : ViewModelActionListener {
    fun onContinueClicked()
}
