/*
 * Hosts a legal document screen. It shows a loader, asks LegalView for the document of its type,
 * and pushes a child fragment into main_legal_container for whatever LegalView reports. Each
 * LegalView callback becomes a LegalModel whose CaseLegal picks a web, PDF or error child, and the
 * PDF and error children call created back through LegalFragmentI to hide the loader. The document
 * type and extra URL are kept both in fields and in the arguments, so a recreated fragment can
 * restore them in onCreate before the lazy LegalView is first built.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.model.business.legal.LegalModel

import java.io.InputStream

class LegalFragment: JMSGenericFragment(), LegalView.ILegalListener, LegalFragmentI {

    companion object {
        fun newInstance(ldt: LegalDocumentType, extraUrl:String? = null): JMSGenericFragment {
            val fragment = LegalFragment()
            fragment.legalDocType = ldt
            fragment.extraUrl = extraUrl
            // The arguments mirror the fields so that onCreate can restore them after the system
            // recreates the fragment without going through newInstance.
            fragment.arguments = Bundle().apply { putSerializable("legalDocType", ldt); putString("extraUrl", extraUrl) }

            return fragment
        }
    }

    lateinit var legalDocType:LegalDocumentType
    var extraUrl: String? = null

    /**
     * Lazy so legalDocType, set by newInstance or, for a recreated fragment, in onCreate from the
     * arguments, is read only on first use.
     */
    private val viewModel: LegalView by lazy {
        LegalView(legalDocType, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when newInstance has already set the fields on this same instance.
        if (!::legalDocType.isInitialized) {
            legalDocType = requireArguments().getSerializable("legalDocType") as LegalDocumentType
            extraUrl = requireArguments().getString("extraUrl")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.legal_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader stays visible until a child calls created.
        showLoader()
        viewModel.getLegalInfo(extraUrl)
    }

    override fun onDataReceiver(legalModel: LegalModel) {
        pushLegalFragment(legalModel)
    }

    /**
     * An error becomes an ERROR model, which pushLegalFragment maps to LegalErrorFragment.
     */
    override fun onError() {
        pushLegalFragment(LegalModel(legalDocType, CaseLegal.ERROR))
    }

    override fun onLinkReceiver(link: String) {
        pushLegalFragment(LegalModel(legalDocType, CaseLegal.LINK, link))
    }

    override fun onPdfReceiver(inputStream: InputStream) {
        pushLegalFragment(LegalModel(legalDocType, CaseLegal.DOCUMENT, inputStream = inputStream))
    }

    override fun onWLReceiver(link: String) {
        pushLegalFragment(LegalModel(legalDocType, CaseLegal.WHITE_LABEL, link))
    }

    override fun onDismissed() {
       dismiss()
    }

    override fun created() {
        hideLoader()
    }

    private fun pushLegalFragment(legalModel: LegalModel){
        // If the view is already gone when a callback arrives, nothing is pushed.
        view?.let { vw ->
            val fragment: Fragment = when(legalModel.caseLegal){
               CaseLegal.LINK -> { LegalWebFragment(legalModel, this) }
               CaseLegal.WHITE_LABEL -> { LegalWebFragment(legalModel, this)}
               CaseLegal.DOCUMENT -> { LegalDocumentFragment.newInstance(legalModel, this) }
               else -> { LegalErrorFragment(legalModel, this) }
            }

            val container = vw.findViewById<FrameLayout>(R.id.main_legal_container)
            // The container is made visible before the child is pushed into it; a host that is not
            // a JMSActivity pushes nothing.
            container.visibility = View.VISIBLE

            (activity as? JMSActivity)?.pushFragment(fragment, R.id.main_legal_container, false)
        }
    }

    fun showLoader(){
        val container = requireView().findViewById<RelativeLayout>(R.id.content_loader)
        container.visibility = View.VISIBLE
    }

    private fun hideLoader(){
        val container = requireView().findViewById<RelativeLayout>(R.id.content_loader)
        container.visibility = View.GONE
    }
}
