/*
 * Shows and edits one recurring subscription. The subscription is passed in through the fragment
 * arguments. onCreateView reads it back and builds a RecurringEditViewModel with the activity,
 * that subscription and the fragment itself as action listener. It binds the view model and its
 * adapter to the layout, then starts loading. When the view model reports a card choice through
 * changeCreditCard, the host's progress dialog stays up until the view model's completion callback
 * runs. The fragment should be created with newInstance so that its arguments exist.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.RecurringEditFragmentBinding
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.settings.listener.RecurringEditActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class RecurringEditFragment : JMSGenericFragment(), RecurringEditActionListener {

    companion object {

        /**
         * Bundle key under which newInstance stores the subscription and onCreateView reads it
         * back.
         */
        private const val CURRENT_CARD = "CURRENT_CARD"

        /**
         * A null subscription is accepted; it is stored as a null parcelable and reaches the view
         * model as null.
         */
        fun newInstance(recurringSubscription: RecurringSeasonal?): RecurringEditFragment {
            val bundle = Bundle()
            bundle.putParcelable(CURRENT_CARD, recurringSubscription)
            val fragment = RecurringEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.user_edit_subscriptions_title, activity)
    }

    private var viewModel: RecurringEditViewModel? = null
    private var binding: RecurringEditFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // requireArguments throws IllegalStateException if the fragment has no arguments, so this
        // relies on creation through newInstance.
        val recurringSeasonal: RecurringSeasonal? = requireArguments().getParcelable(
            CURRENT_CARD)
        // Passing this as the listener is what routes card selections back into changeCreditCard.
        viewModel = RecurringEditViewModel(requireActivity(), recurringSeasonal, this)
        setHasOptionsMenu(true)
        binding = RecurringEditFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter

        binding?.recyclerView?.setHasFixedSize(false)
        val linearLayoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = linearLayoutManager

        // Pull-to-refresh is switched off on this screen.
        binding?.swipeContainer?.isEnabled = false
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        viewModel?.load()
        return binding?.root
    }

    /**
     * The loader is hidden in the completion callback whether the change reports true or false.
     */
    override fun changeCreditCard(creditCard: CreditCard) {
        showLoader()
        viewModel?.changeCreditCard(creditCard) { _: Boolean ->
            hideLoader()
        }
    }

    /**
     * Returns null while the view model or its adapter is not yet set.
     */
    fun getItem(position: Int): CreditCard? {
        return viewModel?.adapter?.getAlternativeCards(position)
    }

    /**
     * Requires the host to be a JMSActivity; the null check only skips the call when the fragment
     * is detached.
     */
    private fun showLoader() {
        if (activity != null) {
            (activity as JMSActivity).showProgressDialog()
        }
    }

    private fun hideLoader() {
        if (activity != null) {
            (activity as JMSActivity).hideProgressDialog()
        }
    }

}
