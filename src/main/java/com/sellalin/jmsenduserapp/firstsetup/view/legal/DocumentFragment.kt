/*
 * Shows a PDF in a PDFFragment under a caller-supplied or localized default title. newInstance
 * sets the title and wires a PDFPresenter built from a PDFModel over the URL and document id, the
 * fragment itself and the application settings. onResume then calls the inherited setTitle, with
 * getTitle supplying the title field.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal.PDFFragment
import com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal.PDFPresenter
import com.sellalin.jmsenduserapp.model.business.legal.PDFModel
import com.brivemex.common.utils.JWLocalizer

open class DocumentFragment : PDFFragment() {

    internal var title: String = ""

    override fun getTitle(): String {
        return this.title
    }

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    companion object {
        fun newInstance(url:String = "", idDocument:String = "", pdfName:String = ""): DocumentFragment {
            val fragment = DocumentFragment()

            // An empty pdfName falls back to the localized document viewer title.
            val title = pdfName.ifEmpty {
                JWLocalizer.get(
                    R.string.documents_documentViewer_title,
                    JMSApplication.getStaticInstance().applicationContext
                )
            }

            fragment.title = title

            val negotiator = PDFModel(url, idDocument)
            fragment.presenter =
                PDFPresenter(
                    negotiator,
                    fragment,
                    JMSApplication.getStaticInstance().settings
                )

            return fragment
        }
    }
}
