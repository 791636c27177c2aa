/*
 * Shows a generic localized error message in place of a legal document, and notifies the host once
 * its view is ready. LegalFragment constructs it directly, passing the model and itself as
 * listener. The no-argument constructor leaves the listener null, so the created callback is then
 * skipped.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView
import com.sellalin.jmsenduserapp.model.business.legal.LegalModel
import com.brivemex.common.utils.JWLocalizer

class LegalErrorFragment(val legalModel:LegalModel, val legalFragment:LegalFragmentI?): JMSGenericFragment() {

    /**
     * Used when the system recreates the fragment; the recreated host pushes a new child over it.
     */
    constructor() : this(LegalModel(LegalDocumentType.UNDEFINED), null)

    override fun getTitle(): String {
        // Any type other than PP, including UNDEFINED, gets the terms-of-service header.
        return if (legalModel.documentTypeType == LegalDocumentType.PP){
            JWLocalizer.get(R.string.privacyPolicy_header, activity)

        }else{
            JWLocalizer.get(R.string.termsOfService_header, activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.legal_error_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageView = requireView().findViewById<JMSTextView>(R.id.text_view_legal_error)
        messageView.text = JWLocalizer.get(R.string.error_generic_message, activity)

        // Lets LegalFragment hide its loader; nothing is called for a recreated instance, whose
        // listener is null.
        legalFragment?.created()
    }
}
