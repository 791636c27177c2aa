/*
 * Shows a legal document PDF that LegalFragment has already fetched, and reports back once its
 * view exists. newInstance stores the listener, picks a header from the model's document type, and
 * builds the presenter over a PDFModel made from the model's input stream rather than a URL.
 * onViewCreated then calls the listener's created so the host can hide its loader.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal.PDFPresenter
import com.sellalin.jmsenduserapp.model.business.legal.LegalModel
import com.sellalin.jmsenduserapp.model.business.legal.PDFModel
import com.brivemex.common.utils.JWLocalizer

class LegalDocumentFragment(): DocumentFragment() {

    companion object {
        /**
         * The header follows the model's document type; the PDF comes from the model's input
         * stream, read as local.
         */
        fun newInstance(legalModel: LegalModel, listener: LegalFragmentI): LegalDocumentFragment {
            val fragment = LegalDocumentFragment()
            fragment.legalFragmentI = listener

            val title = JWLocalizer.get(
                when (legalModel.documentTypeType) {
                    LegalDocumentType.PP -> R.string.privacyPolicy_header
                    LegalDocumentType.TOS -> R.string.termsOfService_header
                    else -> R.string.legalUpdateGeneric_header
                },
                JMSApplication.getStaticInstance().applicationContext
            )

            fragment.title = title

            val inputStream = legalModel.inputStream
            val negotiator = PDFModel(inputStream = inputStream, legalDocumentCase = true)
            fragment.presenter =
                PDFPresenter(
                    negotiator,
                    fragment,
                    JMSApplication.getStaticInstance().settings
                )

            return fragment
        }
    }

    /**
     * Set only through newInstance, so a fragment the system recreates has it unset.
     */
    lateinit var legalFragmentI: LegalFragmentI

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard keeps a recreated instance, whose listener was never assigned, from throwing
        // UninitializedPropertyAccessException.
        if (::legalFragmentI.isInitialized)
            legalFragmentI.created()
    }
}
