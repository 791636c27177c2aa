/*
 * Backs the terms-and-conditions screen with six checkbox flags, seeded from the stored user's
 * agreement and changed only by user touches. The three required flags gate the Continue button;
 * the three optional ones do not. prepareForSignup stamps the agreement in place and hands control
 * to the listener. editAgreement stamps or clears every field, sends them to the user service,
 * resyncs the user, then reports success or error through the listener. The text getters build
 * localized titles and messages, and the two link messages get a clickable span found by
 * getBounds.
 */
package com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer
import com.sellalin.jmsenduserapp.model.user.Agreement
import com.sellalin.jmsenduserapp.termsConditionAgreement.listener.Listener
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.ExtraModeCancelButtonAction
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.authentication.request.AgreementRequest
import com.brivemex.sdk.api.services.user.request.EditUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class TermsConditionAgreementViewModel(val settings: Settings, val listener: Listener, private val fromSignUp : Boolean, private val extraModeCancelButtonAction : ExtraModeCancelButtonAction) : BaseObservable() {

    @get:Bindable
    val isContinueButtonEnable: Boolean
        get() {
            // Continue is enabled only when terms, necessary data and privacy policy are all
            // checked; the optional flags play no part.
            return termsConditionsValue && necessaryDataPPValue && privacyPolicyPPValue
        }

    /**
     * The Cancel button is hidden only for the NONE action; any other value shows it.
     */
    @get:Bindable
    val isCancelButtonVisible: Boolean
        get() = extraModeCancelButtonAction != ExtraModeCancelButtonAction.NONE

    @get:Bindable
    val isCanEditMandatoryCheckBox: Boolean
        get() = !agreement.isValid


    /**
     * Falls back to an empty Agreement when there is no user or the user has no agreement. The
     * flags below are read from this object, and prepareForSignup and editAgreement write their
     * dates back into it.
     */
    val agreement = settings.user?.agreement?: Agreement()


    val cancelOnClick : View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            listener.cancelAgreements()
        }
    }

    /**
     * A flag starts checked when the matching agreement field already holds a value, so a stored
     * date means "accepted".
     */
    var termsConditionsValue = agreement.termsAndConditions != null
    val termsConditionsListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Only touches count, because isPressed is true then; setChecked calls made in code,
            // such as binding restoring state, leave the flag alone. notifyChange then refreshes
            // every bindable, including isContinueButtonEnable. A null buttonView throws here.
            if (buttonView!!.isPressed) {
                termsConditionsValue = isChecked
                notifyChange()
            }
        }
    }
    var necessaryDataPPValue = agreement.necessaryDataPP != null
    val necessaryDataPPListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView!!.isPressed) {
                necessaryDataPPValue = isChecked
                notifyChange()
            }
        }
    }

    var privacyPolicyPPValue = agreement.privacyPolicyPP != null
    val privacyPolicyPPListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView!!.isPressed) {
                privacyPolicyPPValue = isChecked
                notifyChange()
            }
        }
    }

    /**
     * Optional consent; unlike the three flags above, it does not affect isContinueButtonEnable.
     */
    var usefulDataPPValue = agreement.usefulDataPP != null
    val usefulDataPPListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView!!.isPressed) {
                usefulDataPPValue = isChecked
                notifyChange()
            }
        }
    }
    var commercialDataPPValue = agreement.commercialDataPP != null
    val commercialDataListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView!!.isPressed) {
                commercialDataPPValue = isChecked
                notifyChange()
            }
        }
    }

    /**
     * The last optional flag. Its listener follows the same rule: only pressed changes count.
     */
    var shareDataPPValue = agreement.shareDataPP != null
    val shareDataListener: OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView!!.isPressed) {
                shareDataPPValue = isChecked
                notifyChange()
            }
        }
    }




    /**
     * Continue is enabled only with all three required boxes checked, so the required fields are
     * stamped without reading their flags. An optional field is stamped only when its flag is
     * true; when the flag is false, the field keeps whatever it held before.
     */
    fun prepareForSignup()
    {
        // The Z in the pattern is a literal character, and the time is taken in UTC to match it.
        val date = DateTime(DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
        // One timestamp string is shared by all fields, so every consent given in this step
        // carries the same instant.
        agreement.necessaryDataPP = date
        agreement.termsAndConditions = date
        agreement.privacyPolicyPP = date

        if(usefulDataPPValue)
        {
            agreement.usefulDataPP = date
        }
        if(commercialDataPPValue)
        {
            agreement.commercialDataPP = date
        }

        if(shareDataPPValue)
        {
            agreement.shareDataPP = date
        }

        // The listener moves the sign-up on after the agreement object has been filled in.
        listener.continueSignup()
    }


    /**
     * Unlike prepareForSignup, each field is set from its flag either way: a checked box gets a
     * fresh timestamp and an unchecked one is cleared to null. The timestamps here are Joda
     * LocalDateTime strings in device-local time, with no zone marker and a different format from
     * the UTC pattern used at sign-up.
     */
    fun editAgreement()
    {
        agreement.termsAndConditions= if(termsConditionsValue) DateTime.now().toLocalDateTime().toString() else null
        agreement.privacyPolicyPP= if(privacyPolicyPPValue) DateTime.now().toLocalDateTime().toString() else null
        agreement.necessaryDataPP= if(necessaryDataPPValue) DateTime.now().toLocalDateTime().toString() else null
        agreement.usefulDataPP= if(usefulDataPPValue) DateTime.now().toLocalDateTime().toString() else null
        agreement.commercialDataPP= if(commercialDataPPValue) DateTime.now().toLocalDateTime().toString() else null
        agreement.shareDataPP= if(shareDataPPValue) DateTime.now().toLocalDateTime().toString() else null
        // Only the agreement is set on this builder, so the edit request carries just the six
        // consent fields.
        val editUserBuilder = EditUser.Builder()

        // The request copies the agreement fields just updated above, so it matches the new
        // checkbox state.
        val agreementRequest = AgreementRequest()
        agreementRequest.commercialDataPP = agreement.commercialDataPP
        agreementRequest.necessaryDataPP = agreement.necessaryDataPP
        agreementRequest.termsAndConditions= agreement.termsAndConditions
        agreementRequest.usefulDataPP = agreement.usefulDataPP
        agreementRequest.privacyPolicyPP = agreement.privacyPolicyPP
        agreementRequest.shareDataPP = agreement.shareDataPP
        editUserBuilder.agreement(agreementRequest)

        // The request runs on the IO scheduler, and its results arrive on the main thread, so
        // listener callbacks can touch views.
        JWServicesFactory.userService
            .editUser(editUserBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Response> {
                // refresh the stored user before reporting the outcome
                ServerObjectsSynchronizer.synchronizeUser(JMSApplication.getStaticInstance().applicationContext, true, false) { success ->
                    if (success) {
                        // Success is reported only once both the server edit and the user resync
                        // have succeeded.
                        listener.updateTermsSuccess()
                    } else {
                        // The edit was accepted, but the resync reported failure, so a generic
                        // error with no message is raised. If synchronizeUser itself returns null,
                        // the Elvis branch below also calls errorUpdateTerms(null).
                        listener.errorUpdateTerms(null)
                    }
                } ?: listener.errorUpdateTerms(null)
            },
            Consumer<Throwable> { throwable ->
                if (throwable is ResponseException) {
                    // A ResponseException carries the server's error message to the listener; any
                    // other failure is reported with null.
                    listener.errorUpdateTerms(throwable.jwErrorMessage)
                } else {
                    listener.errorUpdateTerms(null)
                }
            })
    }

    /**
     * Builds a title as the label, a space, then the localized "required" word in parentheses; the
     * required sections use this shape.
     */
    fun getTermsOfServiceTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_termsAndCondition, context)+" "+"(" + JWLocalizer.get(R.string.termsAgreement_required, context) + ")")
    }

    fun getTermsOfServiceMessage(context: Context): SpannableString {

        // The link text is formatted into the message string, and then looked up again below to
        // find where it landed.
        val message = JWLocalizer.get(R.string.termsAgreement_termsConditions_text, context, JWLocalizer.get(R.string.termsAgreement_termsConditions_link, context))
        val spannableString = SpannableString(message)


        val termsOfService = JWLocalizer.get(R.string.termsAgreement_termsConditions_link, context)
        val linkBounds = getBounds(message, termsOfService)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.openTermsCondition()
            }
        }
        // When the link text cannot be found in the formatted message, getBounds returns null and
        // the message is returned with no clickable part.
        linkBounds?.let { spannableString.setSpan(clickableSpan, linkBounds.first, linkBounds.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return spannableString
    }


    fun getPrivacyPolicyTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_privacyPolicy, context)+" "+ "(" + JWLocalizer.get(R.string.termsAgreement_required, context) + ")")
    }


    fun getPrivacyPolicyMessage(context: Context): SpannableString {
        // Same approach as the terms message, but a tap on the span opens the privacy policy.
        val message = JWLocalizer.get(R.string.termsAgreement_privacyPolicy_text, context, JWLocalizer.get(R.string.termsAgreement_privacyPolicy_link, context))
        val spannableString = SpannableString(message)

        val privacyPolicy = JWLocalizer.get(R.string.termsAgreement_privacyPolicy_link, context)

        val linkBounds = getBounds(message, privacyPolicy)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.openPrivacyPolicy()
            }
        }
        linkBounds?.let { spannableString.setSpan(clickableSpan, linkBounds.first, linkBounds.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

        return spannableString

    }

    /**
     * A required section, so it shares the "(required)" suffix with the terms and privacy titles.
     */
    fun getNecessaryDataTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_essentialData_title, context)+" "+ "(" + JWLocalizer.get(R.string.termsAgreement_required, context) + ")")
    }

    /**
     * A plain message with no link, so no span is added.
     */
    fun getNecessaryDataMessage(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_essentialData_text, context))
    }


    /**
     * The optional sections use the localized "not required" word in the suffix instead.
     */
    fun getUsefulOperationalDataTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_usefulOperationalData_title, context) + " " + "(" + JWLocalizer.get(R.string.termsAgreement_notRequired, context) + ")")
    }

    fun getUsefulOperationalDataMessage(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_usefulOperationalData_text, context))
    }


    /**
     * The title and message for the marketing-data checkbox, whose flag is commercialDataPPValue.
     */
    fun getMarketingDataDataTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_marketingData_title, context)+" "+ "(" + JWLocalizer.get(R.string.termsAgreement_notRequired, context) + ")")
    }

    fun getMarketingDataDataMessage(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_marketingData_text, context))
    }



    /**
     * The title for the share-data checkbox; like the other optional titles, it uses the "not
     * required" suffix.
     */
    fun getShareDataTitle(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_shareData_title, context)+" "+"(" + JWLocalizer.get(R.string.termsAgreement_notRequired, context) + ")" )
    }

    fun getShareDataMessage(context: Context): SpannableString {
        return SpannableString(JWLocalizer.get(R.string.termsAgreement_shareData_text, context))
    }



    /**
     * Returns the start (inclusive) and end (exclusive) of the first occurrence of stringToCheck,
     * or null if it is absent. For example, with baseText "Read the Terms now" and stringToCheck
     * "Terms", the text before the split is "Read the " (9 characters), so the result is (9, 14).
     */
    private fun getBounds(baseText: String, stringToCheck: String): Pair<Int, Int>? {

        if (baseText.contains(stringToCheck)) {
            // stringToCheck is used as literal text, not as a regular expression pattern.
            val substring = baseText.split(stringToCheck)
            // text before the first occurrence
            val leftString = substring[0]
            // The length of the text before the first match is that match's start index; adding
            // the match length gives the end index that setSpan expects.
            return Pair(leftString.length, leftString.length + stringToCheck.length)
        }
        return null
    }

}
