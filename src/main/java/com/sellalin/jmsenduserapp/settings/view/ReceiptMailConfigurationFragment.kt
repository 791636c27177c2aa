/*
 * Shows the receipt-mail settings of the stored user through a data-bound
 * ReceiptMailConfigurationViewModel. As its ReceiptMailActionListener, this fragment turns the
 * model's callbacks into UI: the loader maps to the host activity's progress dialog, success hides
 * it, and an update failure hides it and shows an error alert. The model is built and asked to
 * load the user in onCreateView, and only when Settings holds a user. If that load fails, a
 * warning dialog closes the activity once it is dismissed.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.ReceiptMailConfigurationBinding
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.settings.actionlistener.ReceiptMailActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel
import com.brivemex.common.utils.JWLocalizer

class ReceiptMailConfigurationFragment : JMSGenericFragment(),ReceiptMailActionListener {

    companion object {
        fun newInstance() : ReceiptMailConfigurationFragment {
            return ReceiptMailConfigurationFragment()
        }
    }

    /**
     * The as? cast makes this do nothing when the host is not a JMSActivity; hideLoader and
     * onDataUpdatedFail behave the same way.
     */
    override fun showLoader() {
        (activity as? JMSActivity)?.showProgressDialog()
    }

    override fun hideLoader() {
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    override fun onDataUpdatedSuccess() {
        hideLoader()
    }

    override fun onDataUpdatedFail() {
        hideLoader()
        (activity as? JMSActivity)?.showOkAlertDialog(JWLocalizer.get(R.string.receiptMailConfiguration_error, activity), JWLocalizer.get(R.string.generic_error, activity))
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.receiptMailConfiguration_title, activity)!!
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ReceiptMailConfigurationBinding =  DataBindingUtil.inflate(inflater, R.layout.receipt_mail_configuration, container, false)

        val user: User? = settings.user

        // With no stored user, the model stays null, no request is sent, and the layout is bound
        // to a null viewModel.
        val model = user?.let { ReceiptMailConfigurationViewModel(requireActivity(), it, this) }
        // The request starts before the binding receives the model; its outcome comes back through
        // the listener methods of this fragment.
        model?.requestGetUser()
        binding.viewModel = model

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onGetUserRequestFailed() {
        (activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.receiptMailConfiguration_loadingError, activity), JWLocalizer.get(R.string.generic_warning, activity), DialogInterface.OnClickListener { dialog, id ->
            dialog.dismiss()
            // Pressing OK dismisses the dialog and then finishes the host activity, so the user
            // leaves a screen whose data could not be loaded.
            activity?.let {

                (it as JMSActivity).finish()
            }
        })
    }


}
