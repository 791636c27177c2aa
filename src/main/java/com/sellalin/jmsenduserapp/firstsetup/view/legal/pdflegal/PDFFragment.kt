/*
 * Shows a PDF inside a fragment. The view inflates a PDFView. Once the activity is created, a
 * presenter that a subclass supplies is asked for the document while a progress dialog shows. The
 * fragment is itself the presenter's byte callback, so the bytes come back through invoke, which
 * renders them or shows an error alert. The companion builds the address of a legal page from the
 * SDK base URL, the locale and the user's country.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.github.barteksc.pdfviewer.PDFView
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWSdkAPI

abstract class PDFFragment : JMSGenericFragment(), (ByteArray) -> Unit {
    protected lateinit var presenter: PDFPresenter

    private var pdfView: PDFView? = null

    /**
     * The presenter's URL task calls this from a background thread, hence runOnUiThread. An empty
     * array is the presenter's only signal for any failure, so it leads to the error alert.
     */
    override fun invoke(inputList: ByteArray) {
        runOnUiThread {
            (activity as JMSActivity).hideProgressDialog()

            if (inputList.isNotEmpty()) {
                pdfView?.fromBytes(inputList)
                    ?.load()
            } else {
                (activity as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(
                        R.string.pdfView_message_error,
                        activity
                    ),
                    JWLocalizer.get(R.string.error_generic_message, activity)
                )
            }
        }
    }

    companion object {
    fun buildLegalPageUrl(type: String): String {
        // No separator is added after the base URL. For type terms, locale en and country ES the
        // result is <base>legal-pages/terms/en?country=ES. Without a country the query part is
        // left off.
        return with(StringBuilder(JWSdkAPI.getConfiguration()?.baseUrl ?: "")) {
            append("legal-pages")
            append("/")
            append(type)
            append("/")
            append(JMSApplication.getStaticInstance().settings.locale)
            val country = JMSApplication.getStaticInstance().settings.user?.country
            if (country != null) {
                append("?country=$country")
            }
            return@with toString()
        }
    }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pdf, container, false)
        pdfView = view?.findViewById(R.id.pdfView)
        return view
    }

    /**
     * Subclasses set presenter before this runs; a fragment the system recreates has none and
     * loads nothing, as its legal host pushes a new one. The progress dialog stays up until
     * invoke hides it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle()
        if (!::presenter.isInitialized) return
        (activity as JMSActivity).showProgressDialog()
        presenter.getPdf()
    }
}
