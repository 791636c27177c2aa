/*
 * Backs password input views through data binding: text watchers for a plain password, a new
 * password and its confirmation keep each entry as a Triple of text, validity and leaked flag,
 * report changes through optional callbacks and call notifyChange so bindable labels and mode
 * flags refresh. A locally valid new password starts a 500 ms countdown that restarts on each
 * further valid edit. When it ends, checkPasswordStrength asks the user service whether the
 * password is leaked, unless the mode is NORMAL. A result is dropped when the text has changed
 * since the countdown ended. Status labels are colored SpannableStrings whose criteria link calls
 * showInfoPasswordCriteria.
 */
package com.sellalin.jmsenduserapp.common.view.components.passwordmanager

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.user.request.PasswordStrengthRequest
import com.brivemex.sdk.api.services.user.response.PasswordStrengthResponseDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * showInfoPasswordCriteria is the only click action of the spans built in builderMessage; the view
 * model never calls it on its own.
 */
class PasswordManagerViewModel(
    context: Context, actionListener: ViewModelActionListener, private val showInfoPasswordCriteria: () -> Unit
) :
    JMSViewModel<ViewModelActionListener>(context, actionListener) {

    /**
     * The mode selects which bindable mode flag is true, and NORMAL also turns off the remote leak
     * check in checkPasswordStrength.
     */
    enum class CurrentMode {
        NORMAL, NEW_PASSWORD_SETUP, CHANGE_PASSWORD
    }

    /**
     * Each callback receives the current text and a validity flag; none is required, and all are
     * invoked with a null-safe call.
     */
    private var callBackNormalPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? = null
    private var callBackNewPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? = null
    private var callBackConfirmPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? = null
    /**
     * Every hint setter calls notifyChange, which refreshes all bindable properties rather than
     * only the hint.
     */
    var hintNormalPassword: String? = null
        set(value) {
            field = value
            notifyChange()
        }
    var hintNewPassword: String? = null
        set(value) {
            field = value
            notifyChange()
        }
    var hintConfirmPassword: String? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * Setting the mode refreshes isNormalMode, isSignUpMode and isChangePasswordMode, and affects
     * later leak checks but not results already pending.
     */
    var currentMode: CurrentMode = CurrentMode.NORMAL
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * Each Triple holds text, validity and leaked flag; validity comes from
     * JMSUtils.isPasswordValid for the two password fields and from equality with the new password
     * for the confirmation; only newPassword ever sets the leaked flag.
     */
    private var normalPassword: Triple<String?, Boolean, Boolean> = Triple(null, false, false)
    private var newPassword: Triple<String?, Boolean, Boolean> = Triple(null, false, false)
    var newPasswordTimerIsRunning = false
    /**
     * Created eagerly so the first valid edit can start it; clearCountDownTimer may later leave it
     * null until startCountDownTimer recreates it.
     */
    var newPasswordTimerDoCall: CountDownTimer? = setUpCountDownTimerNewPassword()
    private var confirmPassword: Triple<String?, Boolean, Boolean> = Triple(null, false, false)
    private var runCallCheckLeaked = false
    /**
     * Passed only to the new-password validity check and read on each edit, so it must be set
     * before that edit to apply to it.
     */
    var checkAlsoUserName = false

    @get:Bindable
    val isNormalMode get() = currentMode == CurrentMode.NORMAL

    @get:Bindable
    val isSignUpMode get() = currentMode == CurrentMode.NEW_PASSWORD_SETUP

    @get:Bindable
    val isChangePasswordMode get() = currentMode == CurrentMode.CHANGE_PASSWORD

    /**
     * Set to true right before the remote request and back to false when the countdown's result
     * arrives, including when that result is dropped as stale.
     */
    fun setRunCallCheckLeaked(isRunning: Boolean) {
        runCallCheckLeaked = isRunning
        // binding id of the loader visibility
        notifyPropertyChanged(BR.canShowLoader)
    }

    fun getCallBackNormalPasswordChange(): ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? {
        return callBackNormalPasswordChange
    }

    fun setCallBackNormalPasswordChange(callBackNormalPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)?) {
        this.callBackNormalPasswordChange = callBackNormalPasswordChange
    }

    fun getCallBackNewPasswordChange(): ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? {
        return callBackNewPasswordChange
    }

    fun setCallBackNewPasswordChange(callBackNewPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)?) {
        this.callBackNewPasswordChange = callBackNewPasswordChange
    }

    fun getCallBackConfirmPasswordChange(): ((passwordValue: String?, isValidPassword: Boolean) -> Unit)? {
        return callBackConfirmPasswordChange
    }

    fun setCallBackConfirmPasswordChange(callBackConfirmPasswordChange: ((passwordValue: String?, isValidPassword: Boolean) -> Unit)?) {
        this.callBackConfirmPasswordChange = callBackConfirmPasswordChange
    }

    /**
     * With a 500 ms total and nothing done in onTick, only onFinish matters, so the timer acts as
     * a debounce before the remote check.
     */
    private fun setUpCountDownTimerNewPassword(): CountDownTimer {
        return object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                newPasswordTimerIsRunning = false
                // The text is captured before the request so the reply can be matched to the
                // password that was checked.
                val checkedPassword = newPassword.first
                checkPasswordStrength(currentPasswordToCheck = newPassword) { isLeaked ->
                    if (newPassword.first != checkedPassword) {
                        setRunCallCheckLeaked(false)
                        return@checkPasswordStrength
                    }
                    newPassword = newPassword.copy(
                        third = isLeaked
                    )
                    setRunCallCheckLeaked(false)
                    // Validity reported here is the inverse of the leaked flag; the local check
                    // already passed for the countdown to start.
                    callBackNewPasswordChange?.invoke(newPassword.first, !isLeaked)
                    notifyChange()
                }
            }
        }
    }

    /**
     * With isNewInit true the pending countdown is replaced by a fresh one, so the check runs 500
     * ms after the latest edit; with false it is only cancelled.
     */
    private fun clearCountDownTimer(isNewInit: Boolean) {
        newPasswordTimerIsRunning = false
        newPasswordTimerDoCall?.cancel()
        newPasswordTimerDoCall = null
        if (isNewInit) {
            newPasswordTimerDoCall = setUpCountDownTimerNewPassword()
            startCountDownTimer()
        }
    }

    private fun startCountDownTimer() {
        // clearCountDownTimer(false) leaves the field null, so a new timer is built on demand.
        if (newPasswordTimerDoCall == null) {
            newPasswordTimerDoCall = setUpCountDownTimerNewPassword()
        }
        newPasswordTimerIsRunning = true
        newPasswordTimerDoCall?.start()
    }

    var normalPasswordTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Events carrying the stored text are ignored, so re-setting the same value does not
            // rerun validation, callbacks or notifyChange.
            if (normalPassword.first != s.toString()) {
                normalPassword =
                    normalPassword.copy(first = s.toString(),
                        second = JMSUtils.isPasswordValid(
                            true,
                            s.toString())
                    )
                callBackNormalPasswordChange?.invoke(normalPassword.first, normalPassword.second)
                notifyChange()
            }
        }
    }

    var newPasswordTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // copy keeps the previous leaked flag, so the new-password label can show the old leak
            // state until the next check finishes.
            if (newPassword.first != s.toString()) {
                newPassword =
                    newPassword.copy(first = s.toString(),
                        second = JMSUtils.isPasswordValid(
                            false,
                            s.toString(),checkAlsoUserName)
                    )
                // Example: valid "abc1" at 0 ms starts the countdown; valid "abc12" at 200 ms
                // restarts it, so the leak check runs near 700 ms; an invalid edit cancels it and
                // reports false at once.
                if (newPassword.second) {
                    if (newPasswordTimerIsRunning) {
                        clearCountDownTimer(true)
                    } else {
                        startCountDownTimer()
                    }
                } else {
                    clearCountDownTimer(false)
                    callBackNewPasswordChange?.invoke(newPassword.first, false)
                    notifyChange()
                }
            }
        }
    }

    var confirmPasswordTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            if (confirmPassword.first != s.toString()) {
                confirmPassword =
                    confirmPassword.copy(first = s.toString(),
                        second = newPassword.first != null && newPassword.first == s.toString())
                callBackConfirmPasswordChange?.invoke(confirmPassword.first, confirmPassword.second)
                notifyChange()
            }
        }
    }

    fun checkPasswordStrength(
        currentPasswordToCheck: Triple<String?, Boolean, Boolean>,
        callBackResult: (Boolean) -> Unit
    ) {
        // When skipped (NORMAL mode, null or empty text) the result is delivered synchronously as
        // not leaked and the loader flag is not raised.
        if (currentMode != CurrentMode.NORMAL && !currentPasswordToCheck.first.isNullOrEmpty()) {
            setRunCallCheckLeaked(true)
            // The request runs on the io scheduler and the callback on the main thread; a failed
            // request is reported as not leaked.
            JWServicesFactory.userService
                .checkPasswordStrength(PasswordStrengthRequest(currentPasswordToCheck.first ?: ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ obj: ResponseItem<PasswordStrengthResponseDTO> ->
                callBackResult(obj.item.isLeaked)
            }) { _: Throwable ->
                callBackResult(false)
            }
        } else {
            callBackResult(false)
        }
    }

    @get:Bindable
    val isCanShowLoader
        get(): Boolean {
            return runCallCheckLeaked
        }

    @get:Bindable
    val isShowDescriptionLayout get(): Boolean {
        return false
    }

    @get:Bindable
    val isConfirmPasswordEnable get() = newPassword.second && !newPassword.third

    @get:Bindable
    val labelNewPassword
        get(): SpannableString {
            // Four states: empty shows a prompt with the criteria link, locally invalid shows an
            // error with the link, valid but leaked shows a warning, and valid and not leaked
            // shows success.
            return if (!newPassword.first.isNullOrEmpty()) {
                if (!newPassword.second) {
                    builderMessage(R.color.error,
                        R.string.signUp_setupPassword_criteriaNotRespect,
                        R.string.signUp_setupPassword_checkPasswordCriteria,
                        false)
                } else if (newPassword.third) {
                    builderMessage(R.color.warning,
                        R.string.signUp_setupPassword_useStrongerPassword,
                        null,
                        false)
                } else {
                    builderMessage(R.color.success,
                        R.string.signUp_setupPassword_passwordValid,
                        null,
                        false)
                }
            } else {
                builderMessage(R.color.primaryDark,
                    R.string.signUp_setupPassword_insertNewPassword,
                    R.string.signUp_setupPassword_checkPasswordCriteria,
                    false)
            }
        }

    @get:Bindable
    val labelDescriptionConfirmPassword
        get(): SpannableString {
            // The empty case checks the confirmation text only, so an empty confirmation shows an
            // empty label whatever the new password holds.
            return if (newPassword.first != confirmPassword.first && !confirmPassword.first.isNullOrEmpty()) {
                builderMessage(R.color.error,
                    R.string.signUp_setupPassword_notEquals,
                    null,
                    false)
            } else if (newPassword.first == confirmPassword.first && !confirmPassword.first.isNullOrEmpty()) {
                builderMessage(R.color.success,
                    R.string.signUp_setupPassword_passwordMatch,
                    null,
                    false)
            } else {
                SpannableString("")
            }
        }

    private fun builderMessage(
        colorTextResID: Int,
        labelTextResID: Int,
        labelToClick: Int?,
        allMessageToClick: Boolean
    ):
            SpannableString {
        // A null or non-positive resource id leaves clickableLabel null, so the plain message is
        // used and no clickable span is added.
        val clickableLabel = labelToClick?.takeIf { it > 0 }?.let { JWLocalizer.get(it, context) }
        val message = clickableLabel?.let { JWLocalizer.get(labelTextResID,context, it) }
            ?: JWLocalizer.get(labelTextResID,context)
        // Every caller here passes false, so clickable ranges come only from getBounds and exist
        // only when the label text is found in the message.
        val bounds = if (!allMessageToClick) getBounds(message, clickableLabel) else Pair(0, message.length)
        val spannableString = SpannableString(message)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = JMSUtils.getColorFromResID(context, colorTextResID)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                showInfoPasswordCriteria()

            }
        }
        val allTextClick: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                showInfoPasswordCriteria()

            }
        }
        // The color covers the whole message even when no link is present.
        spannableString.setSpan(
            ForegroundColorSpan(JMSUtils.getColorFromResID(context, colorTextResID)),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // When a link is found, the whole text opens the criteria info without underline, and the
        // label's own range is additionally underlined and colored.
        bounds?.let {
            spannableString.setSpan(allTextClick, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, bounds.first, bounds.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return spannableString
    }

    /**
     * Returns the start and end offsets of the first occurrence of clickableLabel in message, or null if it
     * does not occur.
     */
    private fun getBounds(
        message: String,
        clickableLabel: String?
    ): Pair<Int, Int>? {
        var pair: Pair<Int, Int>? = null
        if (clickableLabel != null && message.contains(clickableLabel)) {
            val splitArray = message.split(clickableLabel)
            // The text before the first match gives the start. For message "See password rules"
            // and clickableLabel "password rules", this yields (4, 18).
            val index = splitArray[0].length

            // The end offset is exclusive, matching how setSpan treats its end index in
            // builderMessage.
            pair = Pair(index, index + clickableLabel.length)
        }
        return pair
    }
}
