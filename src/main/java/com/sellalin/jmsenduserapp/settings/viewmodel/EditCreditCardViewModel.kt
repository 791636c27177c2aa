/*
 * Backs a dialog that edits a saved card's nickname and default flag. The text watcher and
 * switchMakeDefault collect pending values, and saveButtonClick sends both to the user service off
 * the main thread. On success it copies them into creditCard, persists the card through
 * dbCreditCardDao and closes the dialog via the listener. Turning off the default flag while
 * auto-payment is on needs confirmation first.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.BR
import com.sellalin.dataaccess.dao.DBCreditCardDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toDBCreditCard
import com.sellalin.jmsenduserapp.settings.actionlistener.EditCreditCardListener
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * View model for credit card details view
 *
 * @property context       [Context]
 * @property listener      [EditCreditCardListener]
 */
class EditCreditCardViewModel(context: Context,
                              val listener: EditCreditCardListener,
                              val creditCard: CreditCard,
                              val dbCreditCardDao: DBCreditCardDao) : JMSViewModel<EditCreditCardListener>(context, listener) {

    /**
     * Pending nickname, seeded from the card and empty when it has none; it is replaced on every
     * text change and sent on save.
     */
    private var nickNameValue: String = creditCard.nickname ?: ""

    /**
     * Pending default flag sent on save. makeDefault has only a getter and no backing field, so
     * reading it here, before its declaration, still returns creditCard.isDefault; it stays null
     * when that flag is null.
     */
    private var currentValueSwitch: Boolean? = makeDefault

    @get:Bindable
    val currentNickNameValue: String
        get() = nickNameValue

    /**
     * Save button label
     *
     * @return Save
     */
    @get:Bindable
    val labelSave: String
        get() = JWLocalizer.get(R.string.generic_save, context).toUpperCase()

    /**
     * Cancel button label
     *
     * @return Cancel
     */
    @get:Bindable
    val labelCancel: String
        get() = JWLocalizer.get(R.string.generic_cancel, context).toUpperCase()

    /**
     * Make default switcher action
     */
    fun switchMakeDefault(switchButton: CompoundButton, isPressed: Boolean) {
        if (!isPressed) return
        // Confirmation is needed only when all three hold: auto-payment is enabled for the user,
        // the card is stored as default, and the pending flag is still true. For example, auto-pay
        // on, a default card and a true flag show the dialog, while auto-pay off skips straight to
        // copying the switch state.
        if (settings.user?.isAutoPaymentEnabled!!
                && creditCard.isDefault!!
                && currentValueSwitch!!) {
            //Do not allow changing switcher to OFF
            val dialog = AlertDialog.Builder(context)
            dialog.setTitle(JWLocalizer.get(R.string.generic_warning, context))
            // The dialog can't be cancelled, so the user must pick OK or Cancel, and that callback
            // settles the flag.
            dialog.setCancelable(false)
            dialog.setMessage(JWLocalizer.get(R.string.user_editCreditCard_makeDefault_warning, context))
            dialog.setPositiveButton(JWLocalizer.get(R.string.generic_ok, context))
            { _, _ ->
                currentValueSwitch = false
                notifyPropertyChanged(BR.enableButtonSave)
            }
            // Cancel puts both the visible switch and the pending flag back on, so the card stays
            // default.
            dialog.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context))
            { dialog, _ ->
                switchButton.isChecked = true
                currentValueSwitch = true
                notifyPropertyChanged(BR.enableButtonSave)
                dialog.dismiss()
            }
            dialog.show()
            // Returning here keeps the switch state from being copied below, because the dialog
            // callbacks decide the flag instead.
            return
        }
        currentValueSwitch = switchButton.isChecked
        notifyPropertyChanged(BR.enableButtonSave)
    }

    /**
     * Whether the card is the default one
     * @return [Boolean]
     */
    val makeDefault: Boolean?
        get() = creditCard.isDefault

    /**
     * Nickname hint label
     *
     * @return Card name
     */
    @get:Bindable
    val nickNameHint: String
        get() = JWLocalizer.get(R.string.user_editCreditCard_cardNameHint, context)

    /**
     * Text changes listener method
     * on card name changed
     */
    var nickNameTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Stores the full text after each edit. The save-button binding is refreshed, though
            // its getter always returns true.
            nickNameValue = s.toString()
            notifyPropertyChanged(BR.enableButtonSave)
        }
    }

    /**
     * Enable button save clicks
     *
     * @return true
     */
    @get:Bindable
    val isEnableButtonSave: Boolean
        get() = true

    /**
     * Call listener to close me view
     */
    fun closeAlertDialog() {
        listener.closeAlertDialog()
    }

    /**
     * Save button click method
     * Call listener method -> @see closeAlertDialog
     */
    @SuppressLint("CheckResult")
    fun saveButtonClick() {
        //Add Card name
        (context as JMSActivity).showProgressDialog()
        // let returns the non-null Disposable from subscribe, so the elvis branch runs only when
        // the card has no service id. In that case it just hides the progress dialog shown above
        // and sends no request.
        creditCard.jwCreditCardId?.let {
            JWServicesFactory.userService
                    .setCreditCardNickName(it,
                            UpdateCreditCard(nickNameValue, currentValueSwitch))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //Update card instance
                        creditCard.nickname = nickNameValue
                        // The in-memory card changes only after the server accepts the update,
                        // then is mapped and written locally. On error neither copy is touched and
                        // a warning alert is shown.
                        creditCard.isDefault = currentValueSwitch
                        val card = creditCard.toDBCreditCard()
                        dbCreditCardDao.insertOrUpdate(card)
                        (context as JMSActivity).hideProgressDialog()
                        actionListener?.closeAlertDialog()
                        notifyChange()
                    }, {
                        (context as JMSActivity).hideProgressDialog()
                        (context as JMSActivity).showOkAlertDialog(
                                JWLocalizer.get(R.string.user_editCreditCard_errorSaveSettings, context),
                                JWLocalizer.get(R.string.generic_warning, context))
                    })
        } ?: (context as JMSActivity).hideProgressDialog()
    }
}
