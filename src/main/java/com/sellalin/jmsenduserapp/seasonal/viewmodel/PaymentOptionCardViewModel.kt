/*
 * Wraps one RenewalCosts entry for a data-bound payment option card. It turns the entry's amount
 * into a formatted price, its target type into a localized title, and its details into a
 * multi-line description. Each getter reads the entry again on every call, so nothing is cached.
 * Clicks on the card go to the optional listener together with the same entry; while no listener
 * is set, clicks do nothing.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.model.business.RenewalCosts.TargetType.*
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer

class PaymentOptionCardViewModel(val context: Context, val currentRenewalCosts: RenewalCosts) : BaseObservable() {
    var listener: Listener? = null

    val price: String
        @Bindable
        get() = JMSUtils.formatPrice(currentRenewalCosts.amount.value, currentRenewalCosts.amount.currency).toString()

    /*
    * Returns the target type associated to the payment method
    * */
    val targetType: String?
        @Bindable
        get() {
            // Any target type not listed here, or a null one, gives no title.
            return when (currentRenewalCosts.targetType) {
                RECHARGE -> JWLocalizer.get(R.string.paymentOptions_recharge, context)
                ENABLING -> JWLocalizer.get(R.string.paymentOptions_enabling, context)
                RENEW -> JWLocalizer.get(R.string.paymentOptions_renew, context)
                RENEW_AND_EXCESS -> JWLocalizer.get(R.string.paymentOptions_renewAndExcess, context)
                EXCESS -> JWLocalizer.get(R.string.paymentOptions_excess, context)
                else -> null
            }
        }


    /* returns the description of the payment method*/
    val extraDetails: String?
        @Bindable
        get() {

            when {
                // Explicit details take precedence over the type-based description, even when the
                // list is empty, which yields an empty string.
                currentRenewalCosts.extraDetails != null -> {
                    val currentDetails = currentRenewalCosts.extraDetails
                    val listSize = currentDetails.size
                    var modifiedDetails = ""
                    //Join the details, one per line
                    for (index in 0 until listSize) {
                        // With more than one entry, the first one is stored with a trailing
                        // newline and the loop moves on. Every later entry except the last gets a
                        // newline too. ["A","B","C"] becomes "A\nB\nC", and ["A"] becomes "A".
                        if (index == 0) {
                            if (currentDetails.size > 1) {
                                modifiedDetails = currentDetails[index] + "\n"
                                continue
                            }
                        }

                        modifiedDetails += if (index < currentDetails.size - 1) {
                            currentDetails[index] + "\n"

                        } else {
                            currentDetails[index]
                        }
                    }
                    return modifiedDetails
                }
                // Used only when the entry has no details. A target type missing from this list
                // falls through to the final null.
                currentRenewalCosts.targetType != null -> {
                    when (currentRenewalCosts.targetType) {
                        RECHARGE -> return JWLocalizer.get(R.string.paymentOptions_description_recharge, context)
                        RENEW -> return JWLocalizer.get(R.string.paymentOptions_description_renew, context)
                        ENABLING -> return JWLocalizer.get(R.string.paymentOptions_description_enabling, context)
                        RENEW_AND_EXCESS -> return JWLocalizer.get(R.string.paymentOptions_description_renewAndExcess, context)
                        EXCESS -> return JWLocalizer.get(R.string.paymentOptions_description_excess, context)
                        else -> {
                        }
                    }
                }
                else -> return null
            }
            return null
        }

    /**
     * The listener is read when the click happens, so a listener assigned after construction is
     * still notified.
     */
    var methodPaymentClicked: View.OnClickListener = View.OnClickListener { _ ->
        listener?.methodPaymentClicked(currentRenewalCosts)
    }

    /**
     * The host implements this. Only methodPaymentClicked is called from this class.
     */
    interface Listener {
        fun methodPaymentClicked(currentRenewalCosts: RenewalCosts)

        fun startPaymentRecharge(currentRechargeValue: Int, amount: Double)

        fun closeAlertDialog()

    }

}
