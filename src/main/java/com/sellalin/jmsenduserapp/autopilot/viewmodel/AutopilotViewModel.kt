/*
 * Backs the autopilot screen's data binding: whether the user has a default credit card, the
 * localized button and switch labels, and the autopayment flag held in the cached user settings.
 * Each server call shows the host's progress dialog, subscribes on the io scheduler and hides the
 * dialog on the main thread in both the success and the error handler. The context passed in must
 * therefore be a JMSActivity. Server results are written back to the settings and announced with
 * notifyChange, so every bindable getter is read again.
 */
package com.sellalin.jmsenduserapp.autopilot.viewmodel

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.autopilot.listener.AutopilotListener
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.authentication.response.UserResponse
import com.brivemex.sdk.api.services.user.response.CreditCardsResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class AutopilotViewModel : JMSViewModel<AutopilotListener> {

    /**
     * Backing value for isExistsCreditCard. It is true only when the last card lookup found a card
     * marked default.
     */
    private var existsCreditCard: Boolean = false

    constructor(context: Context, actionListener: AutopilotListener) : super(context, actionListener) {
        existsCreditCard = false
    }

    /**
     * DataBinding Section
     */
    var addCreditCardListener = View.OnClickListener {
        actionListener?.goToCreditCards()
    }

    /**
     * The setter notifies the existsCreditCard binding property. JvmName fixes the generated
     * setter name as setIsExistsCreditCard.
     */
    @get:Bindable
    @set:JvmName("setIsExistsCreditCard")
    var isExistsCreditCard: Boolean
        get() = existsCreditCard
        set(existe) {
            existsCreditCard = existe
            notifyPropertyChanged(BR.existsCreditCard)
        }

    @Bindable
    fun getLabelBtnAddCreditCard(): String {
        return JWLocalizer.get(R.string.autopayment_btn_goToCreditCard, context).uppercase(Locale.getDefault())
    }

    @Bindable
    fun getTitleSwitch(): String {
        // The label follows the cached settings flag, not the switch's current state. It is
        // refreshed through notifyChange after that flag is stored.
        return if (autoPilotEnable) {
            JWLocalizer.get(R.string.autopayment_switchEnable, context);
        } else {
            JWLocalizer.get(R.string.autopayment_switchDisable, context);
        }
    }

    fun checkCreditCardExists() {
        (context as JMSActivity).showProgressDialog()

        JWServicesFactory
            .getUserService()
            .getCreditCards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CreditCardsResponse ->
                (context as JMSActivity).hideProgressDialog()

                val list = response.items
                // A non-empty list counts only if some card has default set. For cards [not
                // default, default] the flag ends true; for [not default, not default] it ends
                // false.
                if (list.isNotEmpty()) {
                    isExistsCreditCard = false
                    for (creditCard in list) {
                        if (creditCard!!.default) {
                            isExistsCreditCard = true
                        }
                    }
                } else {
                    isExistsCreditCard = false
                }
            }) {
                (context as JMSActivity).hideProgressDialog()
                // A failed lookup is treated as having no default card.
                isExistsCreditCard = false
            }
    }

    val autoPilotEnable: Boolean
        get() {
            val user = getSettings().user
            // With no cached user, autopayment reads as disabled.
            return user?.isAutoPaymentEnabled ?: false
        }

    fun updateAutoPilotSwitchIfNecessary() {
        (context as JMSActivity).showProgressDialog()
        JWServicesFactory
            .getUserService()
            .getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: UserResponse ->
                (context as JMSActivity).hideProgressDialog()
                val user = getSettings()?.user
                // Only a server value that differs from the cache updates the stored user and
                // triggers a rebind. A null server value is stored as false. With no cached user
                // nothing is written.
                if (user != null && response.item.autoPaymentEnabled != user.isAutoPaymentEnabled) {
                    user.isAutoPaymentEnabled = response.item.autoPaymentEnabled ?: false
                    getSettings()?.setUser(user, context)
                    notifyChange()
                }
            }) {
                (context as JMSActivity).hideProgressDialog()
            }
    }

    fun switchAutoPilotAbilitation(switchButton: CompoundButton, isPressed: Boolean) {
        // Nothing happens unless isPressed is true. The value sent to the server comes from
        // switchButton.isChecked, not from this argument.
        if (!isPressed) {
            return
        }

        (context as JMSActivity).showProgressDialog()
        JWServicesFactory
            .getUserService()
            .setAutoPayment(switchButton.isChecked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: Response? ->
                (context as JMSActivity).hideProgressDialog()
                val user = getSettings()?.user
                if (user != null) {
                    // The cache takes the switch's checked state as read when the response
                    // arrives.
                    user.isAutoPaymentEnabled = switchButton.isChecked
                    getSettings()?.setUser(user, context)
                    notifyChange()
                }
            }) {
                (context as JMSActivity).hideProgressDialog()

                (context as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.autoPayment_error, context),JWLocalizer.get(R.string.generic_warning, context)
                )

                // The cached flag was not changed, so this puts the switch back to its previous
                // value, and notifyChange refreshes the title.
                switchButton.isChecked = autoPilotEnable
                notifyChange()
            }
    }

}
