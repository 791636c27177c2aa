/*
 * Shows a legal document in a web view. The title depends on the document type. The page loads
 * from the model's URL or, when that is empty, from a page built from a type-specific key, and the
 * optional listener is told once the view exists.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.MainWebViewFragment
import com.sellalin.jmsenduserapp.common.view.WebViewFragment
import com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal.PDFFragment.Companion.buildLegalPageUrl
import com.sellalin.jmsenduserapp.model.business.legal.LegalModel
import com.brivemex.common.utils.JWLocalizer

class LegalWebFragment(
    private val legalModel: LegalModel,
    private val legalListener: LegalFragmentI?
) : WebViewFragment() {

    /**
     * Used when the system recreates the fragment: the recreated host fetches the document again
     * and pushes a new child over this one, which stays under the host's loader until then.
     */
    constructor() : this(LegalModel(LegalDocumentType.UNDEFINED), null)

    /**
     * Key passed to buildLegalPageUrl. PP maps to the privacy key; every other type, including
     * UNDEFINED from the no-arg constructor, maps to the terms key.
     */
    private val LINK =
        if (legalModel.documentTypeType == LegalDocumentType.PP) {
            "privacyPolicy"
        } else
            "termsAndConditions"


    override fun getTitle(): String? {
        return when (legalModel.documentTypeType) {
            LegalDocumentType.PP -> JWLocalizer.get(R.string.privacyPolicy_header, activity)
            LegalDocumentType.TOS -> JWLocalizer.get(R.string.termsOfService_header, activity)
            else -> JWLocalizer.get(R.string.legalUpdateGeneric_header, activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is null after system recreation, so a recreated fragment notifies nobody.
        legalListener?.created()
    }

    override fun getUrl(getUrlCallback: MainWebViewFragment.GetUrlCallback) {
        // A non-empty urlDoc always takes precedence over the generated page URL.
        getUrlCallback.getUrl(if (legalModel.urlDoc.length > 0) legalModel.urlDoc else buildLegalPageUrl(LINK))
    }
}
