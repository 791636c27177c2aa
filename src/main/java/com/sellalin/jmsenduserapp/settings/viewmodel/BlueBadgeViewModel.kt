/*
 * Backs a blue badge settings screen: it loads the user's badge from the user service and keeps an
 * editable copy beside the last server copy. It compares the two to decide whether saving is
 * allowed. Edits arrive through the number watcher, setImageUrl, photoFile and the switch
 * listener; each updates currentBlueBadge and asks the listener to refresh the toolbar.
 * postNewBlueBadge builds multipart bodies, first checks for pending requests, then passes the map
 * to sendRequest, which stores the server result as both copies. Service calls run on the io
 * scheduler and report on the main thread, and context is cast to JMSActivity for dialogs, so it
 * must be one.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.BlueBadge
import com.sellalin.jmsenduserapp.model.business.mappers.bluebadge.toBlueBadge
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeListener
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.joda.time.format.DateTimeFormat

class BlueBadgeViewModel(context: Context, actionListener: BlueBadgeListener) :
        JMSViewModel<BlueBadgeListener>(context, actionListener) {

    /**
     * A non-null photoFile alone counts as a change in isCanSave and becomes the file part; it is
     * reset to null after a successful update.
     */
    var photoFile: File? = null

    /**
     * Bound to the views and edited in place, while originalBlueBadge is replaced only on load or
     * save, so the pair drives every change check.
     */
    var currentBlueBadge = BlueBadge()
    private var originalBlueBadge = BlueBadge()

    /**
     * Starts true, so isChangeNumber reports no change until the watcher has seen non-empty text.
     */
    private var badgeNumerEmpty: Boolean = true

    internal var badgeExpirationDateEmpty: Boolean = true

    /**
     * Writes each edit straight into currentBlueBadge and recomputes the empty flag before
     * notifying, so isCanSave sees the new text at once.
     */
    var blueBadgeNumberTextWatcher: TextWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable) {
            currentBlueBadge.number = s.toString()
            badgeNumerEmpty = currentBlueBadge.number.isNullOrEmpty()
            actionListener.invalidateToolbarCallback()
            notifyChange()
        }
    }

    @Bindable
    fun isSwitchButtonEnable(): Boolean {
        // A null active reads as off.
        return this.currentBlueBadge.active ?: false
    }

    @Bindable
    fun getBlueBadgeNumberHint(): String? {
        return JWLocalizer.get(R.string.blueBadge_numberHint, context)
    }

    @Bindable
    fun getImageUrl(): String? {
        return this.currentBlueBadge.pictureUrl
    }

    /**
     * With forceNotify false the bound properties are not refreshed, but the toolbar is
     * invalidated either way.
     */
    fun setImageUrl(url: String, forceNotify: Boolean = true) {
        this.currentBlueBadge.pictureUrl = url
        if (forceNotify) {
            notifyChange()
        }
        actionListener.invalidateToolbarCallback()
    }

    @Bindable
    fun getCurrentBlueBadgeNumberValue(): String? {
        return this.currentBlueBadge.number
    }

    @Bindable
    fun getExpirationDate(): DateTime? {
        // Null stored date gives null; otherwise the millisecond pattern is tried first, and if it
        // throws the pattern without milliseconds is tried, whose own exception reaches the
        // caller.
        return this.currentBlueBadge.expirationDate?.let {
            try {
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ'")
                val dt = org.joda.time.DateTime.parse(it, fmt)
                return@let DateTime(dt.millis)
            } catch (e: Exception) {
                // Fall back to the format without milliseconds
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                val dt = org.joda.time.DateTime.parse(it, fmt)
                return@let DateTime(dt.millis)
            }
        }
    }

    @Bindable
    fun isCanSave(): Boolean {
        // Needs at least one difference from the loaded badge and a badge passing isValid; for
        // example, only toggling the switch from off to on on a valid badge gives true.
        return (isImageChange() || isChangeNumber() || isChangeDate() || isChangeSwitch()) && this.currentBlueBadge.isValid()
    }

    private fun isImageChange(): Boolean {
        return photoFile != null
    }

    private fun isChangeNumber(): Boolean {
        var result = false
        // Once the field has text, original "AB1" against current "AB2" counts as a change; with
        // no original number any non-empty text counts. Clearing the field never counts, since the
        // empty flag skips the comparison.
        if (!this.badgeNumerEmpty) {
            result = originalBlueBadge.number?.let {
                currentBlueBadge.number == null || currentBlueBadge.number!!.compareTo(it) != 0
            } ?: run {
                !currentBlueBadge.number.isNullOrEmpty()
            }
        }
        return result
    }

    private fun isChangeDate(): Boolean {
        // With an original date, it is unchanged only when the current string compares equal; with
        // none, a null or empty current date is unchanged and any other value is a change.
        return !(originalBlueBadge.expirationDate?.let {
            currentBlueBadge.expirationDate != null && currentBlueBadge.expirationDate!!.compareTo(it) == 0
        } ?: run {
            currentBlueBadge.expirationDate?.isEmpty() ?: true
        })
    }

    private fun isChangeSwitch(): Boolean {
        // Both sides treat null as false, so null against false is not a change.
        return (originalBlueBadge.active ?: false) != isSwitchButtonEnable()
    }

    fun getUserBlueBadge() {
        (context as JMSActivity).showProgressDialog()
        JWServicesFactory.getUserService()
                .getUserBlueBadge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    (context as JMSActivity).hideProgressDialog()
                    // Both copies are mapped from the same item, so nothing reads as changed right
                    // after loading.
                    currentBlueBadge = it.item.toBlueBadge()
                    originalBlueBadge = it.item.toBlueBadge()
                    notifyChange()
                    actionListener.invalidateToolbarCallback()
                }, { ex ->
                    (context as JMSActivity).hideProgressDialog()
                    // The server's message is passed on when the exception carries one; every
                    // other failure passes null.
                    if (ex is ResponseException) {
                        if (ex.jwErrorMessage != null) {
                            actionListener.onErrorGetBlueBadgeInfo(ex.jwErrorMessage)
                        } else {
                            actionListener.onErrorGetBlueBadgeInfo(null)
                        }
                    } else {
                        actionListener.onErrorGetBlueBadgeInfo(null)
                    }
                })
    }

    fun postNewBlueBadge() {
        // The image part exists only when a photo was picked; otherwise just the three text parts
        // are sent.
        val file: RequestBody? = this.photoFile?.let {
            RequestBody.create(MediaType.parse("image/*"), it)
        }
        // A null field turns into the text "null" through toString.
        val active = RequestBody.create(MediaType.parse("text/plain"), currentBlueBadge.active.toString())
        val expiration = RequestBody.create(MediaType.parse("text/plain"), currentBlueBadge.expirationDate.toString())
        val number = RequestBody.create(MediaType.parse("text/plain"), currentBlueBadge.number.toString())
        val map: HashMap<String, RequestBody> = HashMap()
        map["active"] = active
        map["expirationDate"] = expiration
        map["number"] = number
        // The multipart part name also carries the file name
        file?.let { map["file\"; filename=\"" + this.photoFile?.name + "\""] = file }
        (context as JMSActivity).showProgressDialog()
        // Pending requests ask the user whether to resend before updating
        JWServicesFactory.getUserService()
                .getBlueBadgesRequests(1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    (context as JMSActivity).hideProgressDialog()
                    // Any item on the first page (page 1, size 10) counts as a pending request;
                    // yes adds resendRequest set to true, no sends the map unchanged.
                    if (it.page.items.isNotEmpty()) {
                        (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.generic_warning, context), JWLocalizer.get(R.string.blueBadge_save_message, context), JWLocalizer.get(R.string.generic_yes, context), JWLocalizer.get(R.string.generic_no, context),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog?.dismiss()
                                    val reSend = RequestBody.create(MediaType.parse("text/plain"), true.toString())
                                    map["resendRequest"] = reSend
                                    sendRequest(map)
                                }, DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            sendRequest(map)
                        })
                    } else {
                        sendRequest(map)
                    }
                }, {
                    // If the pending check fails, the update is still sent, without the resend
                    // flag.
                    sendRequest(map)
                })
    }

    fun sendRequest(map: Map<String, RequestBody>) {
        (context as JMSActivity).showProgressDialog()
        JWServicesFactory.getUserService()
                .updateUserBlueBadge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val user = settings.user
                    // When no user is stored, the safe call skips the assignment.
                    user?.isBlueBadgeEnabled = response.item.active
                    settings.setUser(user, context)
                    // Both copies and photoFile are reset from the response, so isCanSave turns
                    // false until the next edit.
                    originalBlueBadge = response.item.toBlueBadge()
                    currentBlueBadge = response.item.toBlueBadge()
                    photoFile = null
                    (context as JMSActivity).hideProgressDialog()
                    (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.blueBadge_uploadSuccess, context), JWLocalizer.get(R.string.generic_success, context))
                    notifyChange()
                    actionListener?.invalidateToolbarCallback()
                }, {
                    (context as JMSActivity).hideProgressDialog()
                    // The server's message is shown when present; any other failure gets the
                    // generic error text.
                    if (it is ResponseException) {
                        if (it.jwErrorMessage != null) {
                            (context as JMSActivity).showOkAlertDialog(it.jwErrorMessage, JWLocalizer.get(R.string.generic_error, context))
                        } else {
                            (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, context), JWLocalizer.get(R.string.generic_error, context))
                        }
                    } else {
                        (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, context), JWLocalizer.get(R.string.generic_error, context))
                    }
                })
    }

    val openTimePicker = View.OnClickListener {
        actionListener.openTimePicker()
    }

    fun switchBlueBadgeChangeListener(switchButton: CompoundButton, isPressed: Boolean) {
        // Calls with isPressed false leave the badge untouched, so only presses reported by the
        // caller change active.
        if (!isPressed) return
        currentBlueBadge.active = switchButton.isChecked
        notifyChange()
        actionListener.invalidateToolbarCallback()
    }
}
