/*
 * Shows one license plate as a data-bound card and asks for confirmation before making it primary
 * or deleting it. The plate arrives as a parcelable argument, is read in onCreate and handed to a
 * new view model in onCreateView, which gets this fragment as its listener. Each confirmed action
 * shows the loader and calls the view model, which answers through onMakePrimary or onDeleted.
 * Those hide the loader and show a generic error on failure; after a successful delete they also
 * pop the fragment.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.EditLicensePlateCardItemBinding
import com.sellalin.jmsenduserapp.model.business.LicensePlate
import com.sellalin.jmsenduserapp.settings.actionlistener.EditLicensePlateActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel
import com.brivemex.common.utils.JWLocalizer

class EditSecondaryLicensePlateFragment : JMSGenericFragment(),
    EditLicensePlateActionListener {

    private var binding: EditLicensePlateCardItemBinding? = null
    private var viewModel: EditLicensePlateCardViewModel? = null

    var licensePlate: LicensePlate? = null

    override fun getTitle(): String {
        // Throws if the plate or its licensePlate string is null, for example when called before
        // onCreate has read the argument.
        return licensePlate?.licensePlate!!.toUpperCase()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new view model is made each time the view is created, using the plate read in
        // onCreate.
        viewModel = EditLicensePlateCardViewModel(activity, licensePlate)
        viewModel?.setListener(this)
        binding = EditLicensePlateCardItemBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The plate is read before super.onCreate, so it is already set during the base class's
        // onCreate and before onCreateView.
        licensePlate =
            arguments?.getParcelable("EDIT_LICENSE_PLATE")
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model release what it holds once the fragment itself is destroyed, not
        // just its view.
        viewModel?.onDestroy()
    }

    fun showLoader() {
        (activity as? JMSActivity)?.showProgressDialog()
    }

    fun hideLoader() {
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    private fun pop() {
        (activity as? JMSActivity)?.popLastFragment()
    }

    private fun showGenericErrorDialog() {
        (activity as? JMSActivity)?.showOkAlertDialog(
            JWLocalizer.get(
                R.string.error_generic_message,
                activity
            ), JWLocalizer.get(
                R.string.generic_error,
                activity
            )
        )
    }

    companion object {
        fun newInstance(
            licensePlate: LicensePlate,
            context: Context
        ): EditSecondaryLicensePlateFragment {
            val fragment = EditSecondaryLicensePlateFragment()
            val args = Bundle()
            // Only the plate goes into the arguments. This is what onCreate reads back, including
            // after the system recreates the fragment.
            args.putParcelable("EDIT_LICENSE_PLATE", licensePlate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun askToMakePrimary() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(
            JWLocalizer.get(
                R.string.generic_warning,
                activity
            )
        )
        builder.setMessage(
            JWLocalizer.get(
                R.string.settings_licensePlates_makePrimary_message,
                activity
            )
        )
        // The loader shown here stays up until the view model calls onMakePrimary.
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { dialog, _ ->
            dialog.dismiss()
            showLoader()
            viewModel?.makePrimary()
        }
        builder.setNegativeButton(
            JWLocalizer.get(R.string.generic_cancel, activity)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * On success nothing else changes here, and the fragment stays on screen.
     */
    override fun onMakePrimary(success: Boolean) {
        hideLoader()
        if (success.not()) {
            showGenericErrorDialog()
        }
    }

    override fun askToDelete() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(
            JWLocalizer.get(
                R.string.generic_warning,
                activity
            )
        )
        builder.setMessage(
            JWLocalizer.get(
                R.string.settings_licensePlates_delete_message,
                activity
            )
        )
        // The loader shown here is hidden again in onDeleted.
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { dialog, _ ->
            dialog.dismiss()
            showLoader()
            viewModel?.delete()
        }
        builder.setNegativeButton(
            JWLocalizer.get(R.string.generic_cancel, activity)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Only a successful delete leaves the screen. A failure keeps the card and shows the error
     * dialog.
     */
    override fun onDeleted(success: Boolean) {
        hideLoader()
        if (success.not()) {
            showGenericErrorDialog()
        } else {
            pop()
        }
    }
}
