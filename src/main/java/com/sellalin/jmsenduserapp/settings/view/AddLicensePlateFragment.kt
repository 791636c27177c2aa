/*
 * Lets the user type a new license plate and submits it through AddLicensePlateLoadingActivity's
 * Manager, which onCreate creates together with the view model. The inflated layout binds that
 * view model, whose licensePlate is read on save and again on success. The loading activity's
 * answer comes back through onActivityResult to the manager, whose listener then either pops this
 * fragment from the host or finishes the host with RESULT_OK and the plate.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.databinding.AddLicensePlateBinding
import com.sellalin.jmsenduserapp.settings.actionlistener.AddLicensePlateActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel
import com.brivemex.common.utils.JWLocalizer
import timber.log.Timber

class AddLicensePlateFragment : JMSGenericFragment(), AddLicensePlateActionListener {

    /**
     * Created in onCreate; onSavePressed and onActivityResult use it after that.
     */
    private var addLicensePlateManager: AddLicensePlateLoadingActivity.Manager? = null

    /**
     * Assigned in onCreateView, so onUpdateEditText must only run once the view exists.
     */
    private var licensePlateEditText: EditText? = null

    private var viewModel: AddLicensePlateViewModel? = null

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.settings_licensePlates_addNewPlate_title, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAddLicensePlateLoadingActivity()
        if (viewModel == null) {
            viewModel = AddLicensePlateViewModel(activity, this)
        }
    }

    private fun initAddLicensePlateLoadingActivity() {
        addLicensePlateManager = AddLicensePlateLoadingActivity.Manager(activity)
        addLicensePlateManager!!.setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<Void, Void> {
            override fun onSuccess(result: Void?) {
                Timber.d("onSuccess() called with: result = [$result]")
                // If the host activity can pop a fragment, success only removes this one;
                // otherwise the host is finished with a result.
                if ((activity as JMSActivity).canPopFragment()) {
                    popLastFragment()
                } else {
                    // Started standalone: hand the new plate back to the caller
                    val intent = Intent()
                    // The caller reads the new plate under pass_id, while the request to the
                    // loading activity used EXTRA_LICENSE_PLATE.
                    intent.putExtra("pass_id", viewModel!!.licensePlate)
                    activity?.let {
                        (it as JMSActivity).setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.let {
                        (it as JMSActivity).finish()
                    }
                }
            }

            // Failure is only logged; the fragment stays on screen with the entered plate.
            override fun onFailed(result: Void?) {
                Timber.d("onFailed() called with: error = [$result]")
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.add_license_plate, container, false)
        val binding = DataBindingUtil.bind<AddLicensePlateBinding>(view)
        // viewModel is non-null here because onCreate runs before onCreateView.
        binding?.setCardViewModel(viewModel!!)
        licensePlateEditText = view.findViewById(R.id.licensePlateField)
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager gets the result first; when it reports it as handled, the default handling
        // is skipped.
        if (addLicensePlateManager != null && addLicensePlateManager!!.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSavePressed() {
        val bundle = Bundle()
        // With a null manager the safe call starts no request and the save does nothing.
        bundle.putString("EXTRA_LICENSE_PLATE", viewModel!!.licensePlate)
        addLicensePlateManager?.startForResult(this, bundle)
    }

    override fun onUpdateEditText() {
        // Moves the cursor after the last character, e.g. a plate AB12CD has length 6, so the
        // selection index is 6.
        licensePlateEditText!!.setSelection(viewModel!!.licensePlate.length)
    }

    companion object {

        fun newInstance(): AddLicensePlateFragment {
            return AddLicensePlateFragment()
        }
    }
}
