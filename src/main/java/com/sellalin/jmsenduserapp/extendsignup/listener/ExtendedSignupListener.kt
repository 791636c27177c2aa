/*
 * Single callback contract combining generic view-model actions, parking-card events and
 * mobile-payment events with loader, account-deletion, card-entry and parking-fetched hooks.
 */
package com.sellalin.jmsenduserapp.extendsignup.listener

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity

interface ExtendedSignupListener : ViewModelActionListener, ExtendedSignupParkingCardViewModel.Listener, MobilePaymentActivity.OnMobilePaymentEventListener
{

    fun showLoader()
    fun hideLoader()
    fun onDeleteAccount()
    fun showAddCreditCardLayout()

    fun onParkingFetched()

}
