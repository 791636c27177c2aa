/*
 * Fills a PaymentOptionsAdapter with the payment options a user can choose from a list of renewal
 * costs. loadPaymentsOptions gives the adapter the card listener, then adds every entry whose
 * target type is not PAYMENT_NOT_ENABLE.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import androidx.databinding.BaseObservable

import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.seasonal.adapter.PaymentOptionsAdapter

class PaymentOptionsViewModel(
        val context: Context,
        val listener: PaymentOptionCardViewModel.Listener,
        val renewalCosts: List<RenewalCosts>,
        val contractNumber: String,
        val nameLabel: String) : BaseObservable() {
    val adapter: PaymentOptionsAdapter = PaymentOptionsAdapter(context)

    fun loadPaymentsOptions() {
        adapter.setListenerCard(listener)
        val newRenewalCostsList: MutableList<RenewalCosts> = mutableListOf()

        // Order is kept and entries with a null target type stay in. For example, [RENEW,
        // PAYMENT_NOT_ENABLE, EXCESS] becomes [RENEW, EXCESS].
        for (costPoistion in 0 until renewalCosts.size) {
            if (renewalCosts[costPoistion].targetType != RenewalCosts.TargetType.PAYMENT_NOT_ENABLE) {
                newRenewalCostsList.add(renewalCosts[costPoistion])
            }
        }
        adapter.addRenewalCosts(newRenewalCostsList)
    }
}
