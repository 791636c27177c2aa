/*
 * Keeps an editable copy of the user's receipt-mail settings (the on/off flag and the schedule)
 * and shows it through bindable getters. The layout re-reads these getters after each
 * notifyChange. The switch and radio listeners change only this copy. The stored user is changed
 * in two places: the save listener, after the user service accepts editUser, and requestGetUser,
 * which replaces both the user and the copy with the profile from the backend. isSaveButtonEnable
 * compares the copy with user, so the user always holds the last saved or fetched values. Requests
 * run on the io scheduler and their results are handled on the main thread.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.view.View
import android.widget.RadioButton

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.settings.actionlistener.ReceiptMailActionListener
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.user.request.EditUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReceiptMailConfigurationViewModel(context: Context,
                                        var user : User,
                                        actionListener: ReceiptMailActionListener) : JMSViewModel<ReceiptMailActionListener>(context, actionListener) {

    /**
     * enable and schedulation are the working copy that the user edits. They start from user and
     * are compared against it to find unsaved changes.
     */
    var enable : Boolean
    var schedulation : User.Schedulation?

    init {
        enable = user.receiptMailConfiguration.enabled
        schedulation = user.receiptMailConfiguration.schedulation
    }

    /**
     * Turning mail on while no schedule is set picks EVERY_PAYMENT, so a radio button is selected
     * when the schedule section appears. Turning it off keeps whatever schedule was already
     * chosen.
     */
    var enableDisableReceiptMailListener : View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            enable = !enable
            if (enable && schedulation == null) {
                schedulation = User.Schedulation.EVERY_PAYMENT
            }
            notifyChange()
        }
    }

    /**
     * Only a button that ends up checked changes the schedule. An unknown id leaves it as it was,
     * but notifyChange still runs so the bound radios resync.
     */
    var onRadioGroupClicked : View.OnClickListener = object :View.OnClickListener{
        override fun onClick(v: View?) {
            val checked = (v as RadioButton).isChecked
            when (v.getId()) {
                R.id.radio_every_payment -> {
                    if (checked) schedulation = User.Schedulation.EVERY_PAYMENT
                }
                R.id.radio_weekly -> {
                    if (checked) schedulation = User.Schedulation.WEEKLY
                }
                R.id.radio_monthly -> {
                    if (checked) schedulation = User.Schedulation.MONTHLY
                }
            }
            notifyChange()
        }
    }

    @get:Bindable
    val userEnableMailNotification: Boolean
        get() = enable

    /**
     * At most one of these three getters is true, and all three are false while schedulation is
     * null.
     */
    @get:Bindable
    val isEveryPaymentSelected: Boolean
        get() = schedulation == User.Schedulation.EVERY_PAYMENT

    @get:Bindable
    val isWeeklySelected: Boolean
        get() = schedulation == User.Schedulation.WEEKLY

    @get:Bindable
    val isMonthlySelected: Boolean
        get() = schedulation == User.Schedulation.MONTHLY

    @get:Bindable
    val radioEveryPayment: String
        get() = JWLocalizer.get(R.string.receiptMailConfiguration_radioEveryPayment, JMSApplication.getStaticInstance().applicationContext)

    @get:Bindable
    val radioWeekly: String
        get() = JWLocalizer.get(R.string.receiptMailConfiguration_radioWeekly, JMSApplication.getStaticInstance().applicationContext)

    @get:Bindable
    val radioMonthly: String
        get() = JWLocalizer.get(R.string.receiptMailConfiguration_radioMonthly, JMSApplication.getStaticInstance().applicationContext)


    /**
     * The schedule choices are shown only while mail is enabled in the working copy, not in the
     * saved user.
     */
    @get:Bindable
    val isSchedulationVisible
    get() = enable

    /**
     * On success the copy is written into user and stored through settings. notifyChange then
     * makes isSaveButtonEnable false, because the copy and user now match. On failure, user and
     * the copy are left untouched, so the edits stay pending and can be saved again.
     */
    var saveListener : View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {

            actionListener.showLoader()

            val editUser = EditUser.Builder()

            with (this@ReceiptMailConfigurationViewModel){
                // The with block makes enable and schedulation refer to the view model's fields
                // from inside the anonymous listener. schedulation must be non-null here.
                editUser.receiptMailConfiguration(enable, convertSchedulationToEditUser(schedulation!!))
            }

            JWServicesFactory.getUserService()
                    .editUser(editUser.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( Consumer {

                        user.receiptMailConfiguration.enabled = enable
                        user.receiptMailConfiguration.schedulation = schedulation
                        settings.setUser(user, context)
                        notifyChange()
                        actionListener.onDataUpdatedSuccess()

                    }, Consumer {

                        actionListener.onDataUpdatedFail()
                    })

        }
    }

    /**
     * The when has no else, so adding a User.Schedulation value stops this from compiling until
     * that value is mapped.
     */
    internal fun convertSchedulationToEditUser(schedulation: User.Schedulation): EditUser.Schedulation{

        return when(schedulation){
            User.Schedulation.MONTHLY -> EditUser.Schedulation.MONTHLY
            User.Schedulation.WEEKLY -> EditUser.Schedulation.WEEKLY
            User.Schedulation.EVERY_PAYMENT -> EditUser.Schedulation.EVERY_PAYMENT
        }
    }

    /**
     * Returns true when the working copy differs from the stored user. For example, with stored
     * enabled=true and WEEKLY, choosing MONTHLY gives true, and choosing WEEKLY again gives false.
     */
    @get:Bindable
    val isSaveButtonEnable: Boolean
        get() {

            if(enable != user.receiptMailConfiguration.enabled || enable != user.receiptMailConfiguration.enabled){
                return true
            }
            else if(schedulation != user.receiptMailConfiguration.schedulation){
                return true
            }

            return false
        }


    /**
     * Hides the loader on both outcomes. A failure leaves user and the working copy as they were
     * and only reports it to the listener.
     */
    fun requestGetUser() {
        actionListener.showLoader()
        JWServicesFactory.getUserService()
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            actionListener.hideLoader()
                            // This local user shadows the constructor property. It replaces the
                            // view model's own user, and its configuration the edited fields.
                            val user = User(it.item)
                            this@ReceiptMailConfigurationViewModel.user = user
                            enable = user.receiptMailConfiguration.enabled
                            schedulation = user.receiptMailConfiguration.schedulation
                            settings.setUser(user, JMSApplication.getStaticInstance().applicationContext)
                            // The user is first stored through settings and then flagged as coming
                            // from the backend.
                            settings.setAsUpdateFromBackend(SynchronizableObjectType.USER)
                            notifyChange()
                        },
                        Consumer {
                            actionListener.hideLoader()
                            actionListener.onGetUserRequestFailed()
                        }
                )
    }
}
