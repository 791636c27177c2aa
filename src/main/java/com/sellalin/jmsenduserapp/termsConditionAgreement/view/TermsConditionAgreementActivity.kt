/*
 * Hosts the terms-and-conditions agreement screen and returns its outcome to the caller. start
 * writes the signup fields, the toolbar option, the cancel-button option and the parent activity's
 * class name into intent extras, then launches with the TERMS_CONDITION_AGREEMENT request code.
 * onCreate unpacks these extras and pushes a TermsConditionAgreementFragment tagged with its class
 * name. onActivityResult uses that tag to find the fragment again and forward results to it, and
 * the toolbar's home button is routed to the back press.
 */
package com.sellalin.jmsenduserapp.termsConditionAgreement.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class TermsConditionAgreementActivity : JMSActivity() {

    companion object {

        private const val EXTRA_SIGN_UP = "extraSignUp"
        private const val EXTRA_FIRST_NAME = "first_name"
        private const val EXTRA_LAST_NAME = "last_name"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_PASSWORD = "password"
        private const val EXTRA_MODE_CANCEL_BUTTON="extraModeCancelButton"

        /**
         * parentActivityClass has no default and comes last, so Kotlin callers that skip the
         * defaulted arguments must name it.
         */
        @JvmOverloads
        fun start(
            context: JMSActivity,
            fromSignUp: Boolean,
            firstName: String? = null,
            lastName: String? = null,
            email: String? = null,
            psw: String? = null,
            hideBackButtonToolbar: Boolean=false,
            extraModeCancelButtonAction: ExtraModeCancelButtonAction=ExtraModeCancelButtonAction.NONE,
            parentActivityClass: Class<out Activity>
        ) {
            val intent =
                Intent(context, TermsConditionAgreementActivity::class.java).apply {
                    putExtra(EXTRA_SIGN_UP, fromSignUp)
                    putExtra(EXTRA_FIRST_NAME, firstName)
                    putExtra(EXTRA_LAST_NAME, lastName)
                    putExtra(EXTRA_EMAIL, email)
                    putExtra(EXTRA_PASSWORD, psw)
                    putExtra("hideBackButton", hideBackButtonToolbar)
                    putExtra(EXTRA_MODE_CANCEL_BUTTON,extraModeCancelButtonAction)
                    // Only the class name is sent, and onCreate hands it to the fragment as a
                    // string, empty when the extra is absent.
                    putExtra("parent_activity_class", parentActivityClass.name)
                }
            // The caller must be an activity because the result comes back to its onActivityResult
            // under this request code.
            context.startActivityForResult(intent, ActivityForResultRequestCode.TERMS_CONDITION_AGREEMENT.requestCode)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_condition_agreement_activity)
        val extraSignUp = intent.getBooleanExtra(EXTRA_SIGN_UP,false)
        val firstName = intent.getStringExtra(EXTRA_FIRST_NAME)
        val lastName = intent.getStringExtra(EXTRA_LAST_NAME)
        val email = intent.getStringExtra(EXTRA_EMAIL)
        val password = intent.getStringExtra(EXTRA_PASSWORD)
        val hideBackButton = intent.getBooleanExtra("hideBackButton", false)
        // The hard cast throws if the extra is missing. start always puts one, defaulting to NONE,
        // so this screen must be launched through start.
        val extraModeCancelButton = intent.getSerializableExtra(EXTRA_MODE_CANCEL_BUTTON) as ExtraModeCancelButtonAction
        val parentActivityClassName = intent.getStringExtra("parent_activity_class") ?: ""
        // This tag is the key onActivityResult uses to find the fragment.
        pushFragment(
            TermsConditionAgreementFragment.newInstance(
                extraSignUp,
                firstName,
                lastName,
                email,
                password,
                hideBackButton,
                extraModeCancelButton,
                parentActivityClassName
            ),
            R.id.frame_container,
            TermsConditionAgreementFragment::class.java.name
        )
    }

    override fun hasParentActivity(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back key instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment=supportFragmentManager.findFragmentByTag(TermsConditionAgreementFragment::class.java.name)
        // Results reach the fragment only while it is added and visible, and super still runs in
        // every case.
        if (fragment!=null){
            if (fragment.isAdded && fragment.isVisible) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
