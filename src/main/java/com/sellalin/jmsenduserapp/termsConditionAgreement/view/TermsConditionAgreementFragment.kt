/*
 * Shows a terms-and-privacy agreement screen and sends the user's acceptance either into the
 * sign-up flow or into an update of existing agreements, depending on a flag in the fragment
 * arguments. onCreateView builds a TermsConditionAgreementViewModel with this fragment as its
 * Listener, so the view model drives the screen by calling back into methods such as
 * continueSignup, updateTermsSuccess, errorUpdateTerms and cancelAgreements. Two helper managers
 * launch child activities for email verification and logout. Their results come back through
 * onActivityResult, which offers them to each manager in turn before the default handling.
 * Arguments must be attached through newInstance, because the lazy fields read them with
 * requireArguments.
 */
package com.sellalin.jmsenduserapp.termsConditionAgreement.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.databinding.TermsConditionAgreementsBinding
import com.sellalin.jmsenduserapp.firstsetup.view.EmailVerificationActivity
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalFragmentsProvider
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.settings.view.LogoutRequestActivity
import com.sellalin.jmsenduserapp.termsConditionAgreement.listener.Listener
import com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel
import com.brivemex.common.synchronizer.JWSynchronizer
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.SocialNetworkEngine
import com.brivemex.sdk.api.common.ErrorCode

import timber.log.Timber

class TermsConditionAgreementFragment : JMSGenericFragment(), Listener {
    private var binding: TermsConditionAgreementsBinding? = null
    /**
     * Read lazily on first use, so arguments must already be attached; this flag selects the
     * sign-up path or the agreement-update path everywhere in the class.
     */
    private val fromSignUp by lazy {
        requireArguments().getBoolean(EXTRA_SIGN_UP, false)
    }
    private val hideBackButtonToolbar by lazy {
        requireArguments().getBoolean("hideBackButton", false)
    }

    /**
     * Decides what cancelAgreements does; only the LOGOUT value leads to any action.
     */
    private val extraModeCancelButtonAction by lazy {
        requireArguments().getSerializable(EXTRA_MODE_CANCEL_BUTTON) as ExtraModeCancelButtonAction
    }

    /**
     * Holds a class name that is compared with LoginActivity's name to decide whether to reopen
     * login after logout or finalize first setup after an update; the empty default matches no
     * class name.
     */
    private val parentActivityClass by lazy {
        requireArguments().getString("parent_activity_class", "")
    }

    /**
     * Created in onCreateView, so it is null before the view exists; every use goes through a safe
     * call.
     */
    private var viewModel: TermsConditionAgreementViewModel? = null

    /**
     * Created only on the sign-up path and null otherwise, which lets onActivityResult skip it.
     */
    private var managerEmailVerification: EmailVerificationActivity.Manager? = null
    private var logoutManager: LogoutRequestActivity.Manager? = null

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.termsAgreement_title, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment framework attaches the returned root.
        binding = TermsConditionAgreementsBinding.inflate(inflater, container, false)
        // The fragment passes itself as the Listener, and that is how the view model reports
        // results back here.
        viewModel =
            TermsConditionAgreementViewModel(settings, this, fromSignUp, extraModeCancelButtonAction)
        binding?.viewModel = viewModel
        if (fromSignUp) {
            // Email verification is started only from continueSignup on the sign-up path, so this
            // manager is needed only there.
            managerEmailVerification =
                EmailVerificationActivity.Manager(activity).apply {
                    setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode> {
                        // A successful verification ends the hosting activity with RESULT_OK,
                        // which tells the caller that sign-up finished.
                        override fun onSuccess(user: User) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }

                        override fun onFailed(error: ErrorCode?) {
                            // Only an already-existing user gets a dialog; any other error,
                            // including null, is ignored.
                            when (error) {
                                ErrorCode.JW_USER_ALREADY_EXISTS -> {
                                    val msg = AlertDialog.Builder(requireActivity())
                                    msg.setMessage(
                                        JWLocalizer.get(
                                            R.string.error_signUp_userAlreadyExists_message,
                                            activity
                                        )
                                    )
                                    // Choosing login sends an invalid-authentication broadcast,
                                    // closes the hosting activity and then opens LoginActivity.
                                    msg.setPositiveButton(
                                        JWLocalizer.get(
                                            R.string.generic_goToLogin,
                                            activity
                                        )
                                    ) { dialog, which ->
                                        activity?.sendBroadcast(
                                            Intent(
                                                "com.lnerparking.ACTION_INVALID_AUTHENTICATION"
                                            )
                                        )
                                        activity?.finish()
                                        val loginIntent =
                                            Intent(activity, LoginActivity::class.java)
                                        startActivity(loginIntent)
                                    }
                                    // The OK button only closes the hosting activity and does not
                                    // open login.
                                    msg.setNegativeButton(
                                        JWLocalizer.get(R.string.generic_ok, activity)
                                    ) { dialog, which -> activity?.finish() }
                                    val alert = msg.create()
                                    alert.show()
                                }
                                else -> {}
                            }
                        }

                    })
                }
        }
        binding?.acceptBtn?.setOnClickListener { processAgreement() }

        //region Manager creation & management
        logoutManager = LogoutRequestActivity.Manager(activity).apply {
            setListener(object :
                JMSLoadingActivity.JMSLoadingActivityListener<Void?, ErrorCode> {
                // On logout success, local settings are soft-reset and synchronized data and
                // social-network sessions are cleared before the activity finishes with RESULT_OK.
                override fun onSuccess(nothing: Void?) {
                    settings.softReset(activity)
                    JWSynchronizer.clear()
                    SocialNetworkEngine.logoutAll()
                    activity?.setResult(Activity.RESULT_OK)
                    // LoginActivity is reopened only when this screen was launched from it;
                    // otherwise finishing returns to whichever activity started this one.
                    if (LoginActivity::class.java.name.compareTo(parentActivityClass) == 0) {
                        val loginIntent =
                            Intent(activity, LoginActivity::class.java)
                        startActivity(loginIntent)
                    }
                    activity?.finish()
                }

                override fun onFailed(error: ErrorCode?) {
                    // Failure is only logged, and the screen stays open.
                    Timber.d("onFailed: ")
                }
            })
        }
        //endregion

        binding?.termsAndConditionRow?.textViewDescription?.movementMethod =
            LinkMovementMethod.getInstance()
        // LinkMovementMethod makes links inside both description texts respond to taps.
        binding?.privacyPolicyRow?.textViewDescription?.movementMethod = LinkMovementMethod.getInstance()

        return binding?.root
    }

    /**
     * Hides the progress dialog shown by processAgreement, then shows the given message, or a
     * generic error text when the message is null.
     */
    override fun errorUpdateTerms(message: String?) {
        (activity as JMSActivity).hideProgressDialog()
        if (message != null) {
            (activity as JMSActivity).showOkAlertDialog(
                message,
                JWLocalizer.get(R.string.generic_error, activity)
            )
        } else {
            (activity as JMSActivity).showOkAlertDialog(
                JWLocalizer.get(R.string.error_generic_message, activity),
                JWLocalizer.get(R.string.generic_error, activity)
            )
        }
    }

    /**
     * The success dialog's button sets RESULT_OK and finishes; when the screen was launched from
     * LoginActivity, it first finalizes first setup with the stored user.
     */
    override fun updateTermsSuccess() {
        (activity as JMSActivity).hideProgressDialog()
        (activity as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(R.string.termsAgreement_updateSuccess, activity),
            JWLocalizer.get(R.string.generic_success, activity),
            DialogInterface.OnClickListener { dialog, which ->
                activity?.setResult(Activity.RESULT_OK)
                if (LoginActivity::class.java.name.compareTo(parentActivityClass) == 0) {
                    FirstSetupActivity.finalizeFirstSetup(
                        (activity as JMSActivity),
                        null,
                        settings.user
                    )
                }
                activity?.finish()
            }
        )
    }

    override fun openTermsCondition() {
        // Both legal screens are pushed into R.id.frame_container, so the hosting activity's
        // layout must provide that container.
        pushFragment(
            LegalFragmentsProvider.getTermsOfServiceFragment(),
            R.id.frame_container
        )
    }

    override fun openPrivacyPolicy() {
        pushFragment(
            LegalFragmentsProvider.getPrivacyPolicyFragment(),
            R.id.frame_container
        )
    }

    /**
     * Only the update path shows a progress dialog here; errorUpdateTerms or updateTermsSuccess
     * hides it again.
     */
    private fun processAgreement() {
        if (fromSignUp) {
            viewModel?.prepareForSignup()
        } else {
            (activity as JMSActivity).showProgressDialog()
            viewModel?.editAgreement()
        }
    }

    override fun continueSignup() {
        // Does nothing if the view model does not exist yet. On sign-up, it passes the stored
        // name, email and password, with missing values turned into empty strings, together with
        // the view model's agreement to the email verification activity.
        viewModel?.let {
            if (fromSignUp) {
                val intent = EmailVerificationActivity.getIntent(
                    requireArguments().getString(EXTRA_FIRST_NAME, ""),
                    requireArguments().getString(EXTRA_LAST_NAME, ""),
                    requireArguments().getString(EXTRA_EMAIL, ""),
                    requireArguments().getString(EXTRA_PASSWORD, ""),
                    it.agreement
                )
                // The result arrives in onActivityResult, which forwards it to this manager.
                managerEmailVerification?.startForResult(this, intent)
            } else {
                // Outside sign-up, continuing only closes the hosting activity.
                activity?.finish()
            }
        }
    }

    /**
     * Keys for the argument bundle; private constants keep the writes in newInstance and the reads
     * in the lazy fields in step, while two keys are written as literals in both places.
     */
    companion object {
        private const val EXTRA_FIRST_NAME = "first_name"
        private const val EXTRA_LAST_NAME = "last_name"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_PASSWORD = "password"
        private const val EXTRA_SIGN_UP = "extraSignUp"
        private const val EXTRA_MODE_CANCEL_BUTTON = "extraModeCancelButton"

        fun newInstance(
            fromSignUp: Boolean,
            firstName: String?,
            lastName: String?,
            email: String?,
            psw: String?,
            hideBackButton: Boolean,
            extraModeCancelButtonAction: ExtraModeCancelButtonAction,
            parentActivityClass: String,
        ): TermsConditionAgreementFragment {
            // Example: newInstance(true, ..., LOGOUT, LoginActivity::class.java.name) makes
            // fromSignUp true and makes the LoginActivity checks in the logout and update
            // callbacks match.
            return TermsConditionAgreementFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SIGN_UP, fromSignUp)
                    putString(EXTRA_FIRST_NAME, firstName)
                    putString(EXTRA_LAST_NAME, lastName)
                    putString(EXTRA_EMAIL, email)
                    putString(EXTRA_PASSWORD, psw)
                    putString("parent_activity_class", parentActivityClass)
                    putBoolean("hideBackButton", hideBackButton)
                    putSerializable(EXTRA_MODE_CANCEL_BUTTON, extraModeCancelButtonAction)
                }
            }
        }
    }

    override fun cancelAgreements() {
        // Only LOGOUT mode asks for confirmation; confirming dismisses the dialog and starts the
        // logout activity, whose result reaches logoutManager through onActivityResult, while
        // other modes do nothing.
        when (extraModeCancelButtonAction) {
            ExtraModeCancelButtonAction.LOGOUT -> (activity as JMSActivity).showOkAlertDialog(
                JWLocalizer.get(
                    R.string.generic_warning,
                    activity
                ),
                JWLocalizer.get(
                    R.string.termsAgreement_agreementsNotValid,
                    activity
                ),
                JWLocalizer.get(R.string.generic_ok, activity),
                JWLocalizer.get(R.string.generic_cancel, activity),
                { dialog, _ ->
                    dialog?.dismiss()
                    logoutManager?.startForResult(null)
                }, { dialog, _ ->
                    dialog?.dismiss()
                }
            )
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each manager reports whether the result belonged to it; the first one that claims it
        // stops further handling.
        if (managerEmailVerification != null && managerEmailVerification!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            // An error code extra marks a failed verification; a rejected or leaked password
            // closes the hosting activity, and other codes leave it open.
            if (data?.getStringExtra("error_code")
                != null
            ) {
                val errorCode =
                    data.getStringExtra("error_code")
                // Sign-up rejected because of the password: close this screen
                if (ErrorCode.valueOf(errorCode ?: "") == ErrorCode.JW_INVALID_PASSWORD || ErrorCode.valueOf(
                        errorCode ?: ""
                    ) == ErrorCode.PASSWORD_LEAKED
                ) {
                    activity?.finish()
                }
            }
            // A result the email manager handles is never passed on to the logout manager or the
            // superclass.
            return
        } else if (logoutManager != null && logoutManager!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            return
        } else {
            // Results claimed by neither manager go to the default fragment handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu would not be called, and that is where the back button
        // gets hidden.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The back button is hidden only when newInstance was given hideBackButton as true.
        if (hideBackButtonToolbar){
            (activity as JMSActivity).hideBackButton()
        }
    }

    //region logoutCallback
    override fun logoutCallback(result: Boolean) {
        (activity as JMSActivity).hideProgressDialog()
        // Finishes with RESULT_OK whatever the result value is.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
    //endregion
}
