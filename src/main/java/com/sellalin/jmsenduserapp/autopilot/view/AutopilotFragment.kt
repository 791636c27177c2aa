/*
 * Shows the autopilot settings by inflating a data-bound layout and wiring it to an
 * AutopilotViewModel, with this fragment as the view model's listener. The view model checks for a
 * default credit card when the view is created. On every resume it checks again and also refreshes
 * the autopayment flag from the server, so the screen reflects changes made on the credit-card
 * screen.
 */
package com.sellalin.jmsenduserapp.autopilot.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.autopilot.listener.AutopilotListener
import com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.AutopilotFragmentBinding
import com.sellalin.jmsenduserapp.scanner.view.ScanPasslLoadingActivity
import com.sellalin.jmsenduserapp.settings.view.CreditCardsActivity
import com.brivemex.common.utils.JWLocalizer

class AutopilotFragment : JMSGenericFragment(), AutopilotListener {

    var binding: AutopilotFragmentBinding? = null
    var viewModel: AutopilotViewModel? = null

    companion object {
        fun newInstance(args: Bundle): AutopilotFragment {
            val result = AutopilotFragment()
            result.arguments = args
            return result
        }
    }

    /**
     * AutopilotListener
     */
    override fun goToCreditCards() {
        val parentActivityClass = arguments?.getString("parent_activity_class")  ?: ""
        // compareTo returns 0 only when the stored name equals ScanPasslLoadingActivity's class
        // name; only then is the host activity finished after the credit-card screen opens. A
        // missing argument becomes an empty string, which takes the else branch.
        if (ScanPasslLoadingActivity::class.java.name.compareTo(parentActivityClass) == 0) {
            CreditCardsActivity.start(requireActivity(), parentActivityClass)
            activity?.finish()
        } else {
            CreditCardsActivity.start(requireActivity(), parentActivityClass)
        }
    }

    /**
     * Fragment override methods
     */

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.autopayment_title, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AutopilotFragmentBinding.inflate(inflater,container,false)
        viewModel = AutopilotViewModel(requireActivity(), this)
        binding?.viewModel = viewModel
        viewModel?.checkCreditCardExists()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreateView on first display, so the card check is
        // requested twice then.
        viewModel?.checkCreditCardExists()
        viewModel?.updateAutoPilotSwitchIfNecessary()
    }

}
