package com.sellalin.jmsenduserapp.onstreet.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressCardViewModel

/**
 * Combines the generic view-model actions with the address card's listener callbacks in one type.
 */
interface SelectAddressActionListener : ViewModelActionListener, SelectAddressCardViewModel.Listener {

    /**
     * Event received when the address has been fetched
     */
    fun onAddressFetched()
}
