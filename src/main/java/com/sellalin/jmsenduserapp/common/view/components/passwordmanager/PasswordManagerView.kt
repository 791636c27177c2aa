/*
 * A custom compound view that inflates a data-bound password layout, creates its own
 * PasswordManagerViewModel and exposes binding adapters that let layout XML pass a mode, hints,
 * change callbacks and a username-check flag into that view model. Every constructor calls setup,
 * which resolves the mode from XML attributes or falls back to NORMAL, and then setupLayout builds
 * the binding and the view model. The binding adapters all dereference viewModel, which is
 * assigned during construction. When the view model calls the lambda handed to it, an alert with
 * the password criteria is shown through the hosting activity.
 */
package com.sellalin.jmsenduserapp.common.view.components.passwordmanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.databinding.PasswordManagerViewBinding
import com.brivemex.common.utils.JWLocalizer

class PasswordManagerView : LinearLayoutCompat, ViewModelActionListener {
    constructor(context: Context) : super(context) {
        setup(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setup(attrs)
    }

    /**
     * Assigned in setupLayout while the constructor runs, so by the time the binding adapters
     * below read it, it is already set.
     */
    lateinit var viewModel: PasswordManagerViewModel

    private lateinit var currentMode: PasswordManagerViewModel.CurrentMode

    private fun setup(attrs: AttributeSet?) {
        if (null != attrs) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PasswordManagerView)

            // The first styleable attribute holds the mode ordinal
            val modeOrdinal = typedArray.getInt(0, 0)

            // The stored integer indexes values() directly, so an ordinal outside the enum's range
            // throws ArrayIndexOutOfBoundsException. When the attribute is absent, getInt returns
            // the default 0, which selects the first constant.
            currentMode = PasswordManagerViewModel.CurrentMode.values()[modeOrdinal]

            // Returns the TypedArray to the system pool, so it must come after the value has been
            // read.
            typedArray.recycle()
        } else {
            currentMode = PasswordManagerViewModel.CurrentMode.NORMAL
        }

        // setupLayout copies currentMode into the new view model, so the mode has to be resolved
        // before this call.
        setupLayout()
    }

    private fun setupLayout() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        // Passing true for attachToRoot adds the inflated layout as children of this
        // LinearLayoutCompat instead of returning a detached tree.
        val binding = DataBindingUtil.inflate<PasswordManagerViewBinding>(
            layoutInflater,
            R.layout.password_manager_view,
            this,
            true
        )

        viewModel = PasswordManagerViewModel(context, this) { showPopupCriteriaValidationPassword() }
        // Sets the mode taken from the constructor's attributes; the "mode" binding adapter can
        // overwrite it later when bindings execute.
        viewModel.currentMode = currentMode

        binding.viewModel = viewModel
    }

    /**
     * Requires the view's context to be a JMSActivity, because the cast throws ClassCastException
     * for any other host.
     */
    private fun showPopupCriteriaValidationPassword() {
        (context as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(
                R.string.signUp_setupPassword_criteria, context
            ),
            JWLocalizer.get(
                R.string.generic_warning, context
            )
        )
    }

    /**
     * These adapters run after construction, so viewModel exists, and each one only forwards its
     * bound value to the view model.
     */
    companion object {
        @BindingAdapter("callBackNormalPasswordChange")
        @JvmStatic
        fun callBackNormalPasswordChange(
            view: PasswordManagerView,
            callback: (string: String?, isValid: Boolean) -> Unit
        ) {
            view.viewModel.setCallBackNormalPasswordChange(callback)
        }

        @BindingAdapter("callBackNewPasswordChange")
        @JvmStatic
        fun callBackNewPasswordChange(
            view: PasswordManagerView,
            callback: (string: String?, isValid: Boolean) -> Unit
        ) {
            view.viewModel.setCallBackNewPasswordChange(callback)
        }

        @BindingAdapter("callBackConfirmPasswordChange")
        @JvmStatic
        fun callBackConfirmPasswordChange(
            view: PasswordManagerView,
            callback: (string: String?, isValid: Boolean) -> Unit
        ) {
            view.viewModel.setCallBackConfirmPasswordChange(callback)
        }

        @BindingAdapter("mode")
        @JvmStatic
        fun mode(view: PasswordManagerView, currentMode: PasswordManagerViewModel.CurrentMode) {
            view.viewModel.currentMode = currentMode
        }

        /**
         * Each hint adapter receives a string resource id and resolves it through JWLocalizer with
         * the view's context before storing the text.
         */
        @BindingAdapter("normalPasswordHint")
        @JvmStatic
        fun normalPasswordHint(view: PasswordManagerView, stringResource: Int) {
            view.viewModel.hintNormalPassword = JWLocalizer.get(stringResource, view.context)
        }
        @BindingAdapter("newPasswordHint")
        @JvmStatic
        fun newPasswordHint(view: PasswordManagerView, stringResource: Int) {
            view.viewModel.hintNewPassword = JWLocalizer.get(stringResource, view.context)
        }
        @BindingAdapter("confirmPasswordHint")
        @JvmStatic
        fun confirmPasswordHint(view: PasswordManagerView, stringResource: Int) {
            view.viewModel.hintConfirmPassword = JWLocalizer.get(stringResource, view.context)
        }

        @BindingAdapter("checkAlsoUserName")
        @JvmStatic
        fun checkAlsoUserName(view: PasswordManagerView, checkAlsoUserName: Boolean) {
            view.viewModel.checkAlsoUserName = checkAlsoUserName
        }

    }
}
