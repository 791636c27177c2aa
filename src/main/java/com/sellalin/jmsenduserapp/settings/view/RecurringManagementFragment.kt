/*
 * Lists the user's recurring subscriptions and reacts to swipes on them. A left swipe asks for
 * confirmation and then disables the subscription, removing the row only on success. A right swipe
 * opens RecurringEditFragment for that subscription. onCreateView wires the view model, which gets
 * this fragment both in its constructor and through setListener. It also attaches the swipe
 * helpers and the pull-to-refresh handler, shows the progress dialog and starts loading. onFetched
 * closes whatever the load or a refresh opened, the refresh spinner and the progress dialog.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.RecurringManagementFragmentBinding
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.settings.adapter.RecyclerItemTouchHelper
import com.sellalin.jmsenduserapp.settings.listener.RecurringManagementActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class RecurringManagementFragment : JMSGenericFragment(),
    RecurringManagementActionListener,  RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    companion object {
        fun newInstance(): RecurringManagementFragment {
            return RecurringManagementFragment()
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.user_subscriptions_title, activity)
    }

    private var viewModel: RecurringManagementViewModel? = null
    private var binding: RecurringManagementFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The fragment is handed over twice, as constructor argument and again through
        // setListener, so it can receive both action callbacks and onFetched.
        viewModel = RecurringManagementViewModel(requireActivity(), this)
        viewModel?.setListener(this)
        setHasOptionsMenu(true)
        binding = RecurringManagementFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter

        binding?.recyclerView?.setHasFixedSize(false)
        val linearLayoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = linearLayoutManager

        // Two ItemTouchHelper instances are attached to the same RecyclerView, one built with LEFT
        // as swipe direction and one with RIGHT; both report to onSwiped in this fragment.
        var itemTouchHelperCallback: ItemTouchHelper.SimpleCallback = RecyclerItemTouchHelper(
            0,ItemTouchHelper.LEFT, this)
        var itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)
        itemTouchHelperCallback =
            RecyclerItemTouchHelper(0,ItemTouchHelper.RIGHT, this)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)

        binding?.swipeContainer?.isEnabled = true
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        // A pull-to-refresh calls reload, and onFetched later stops the spinner.
        binding?.swipeContainer?.setOnRefreshListener {
            viewModel?.reload()
        }

        // The progress dialog opened here is closed by onFetched once the data arrives.
        showLoader()
        viewModel?.load()
        return binding?.root
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (direction == ItemTouchHelper.LEFT) {
            // Swipe left: ask for confirmation, then disable the subscription
            if (viewHolder != null) {
                // Item and position are captured now because the dialog callbacks run later, and
                // pos identifies the row to remove or redraw.
                val item = getItem(viewHolder.adapterPosition)
                val pos = viewHolder.adapterPosition
                val builder = AlertDialog.Builder(requireActivity())

                builder.setTitle(JWLocalizer.get(R.string.generic_warning ,activity))
                builder.setMessage(R.string.user_subscriptions_delete_message)
                builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok , activity)
                ) { dialog, which ->
                    dialog.dismiss()


                    (activity as? JMSActivity)?.showProgressDialog()
                    // item must be non-null here; the !! throws if getItem returned null for this
                    // position.
                    viewModel?.disable(item!!) { success: Boolean ->
                        if (success) {
                            viewModel?.adapter?.removeItemFromList(pos)
                        }
                        // Runs on success and failure alike; on failure it redraws the swiped-away
                        // row back in place.
                        binding?.recyclerView?.adapter?.notifyItemChanged(pos)
                        hideLoader()
                    }
                }

                // Dismissing the dialog without a button, for example by tapping outside it, also
                // redraws the row so it does not stay swiped out.
                builder.setOnCancelListener {
                    binding?.recyclerView?.adapter?.notifyItemChanged(pos)
                }

                builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel , activity)
                ) { dialog, which ->
                    binding?.recyclerView?.adapter?.notifyItemChanged(viewHolder.adapterPosition)
                    dialog.dismiss()
                }

                val dialog = builder.create()
                dialog.show()

            }
        }else if (direction == ItemTouchHelper.RIGHT){
            // Swipe right: open the edit screen for the subscription
            if (viewHolder != null) {
                val item = getItem(viewHolder.adapterPosition)
                // The row is redrawn before the edit screen is pushed, so it is back in place on
                // return.
                binding?.recyclerView?.adapter?.notifyItemChanged(viewHolder.adapterPosition)
                pushFragment(RecurringEditFragment.newInstance(item),
                    R.id.frame_container)
            }

        }
    }

    /**
     * Example: a subscription whose card brand is VISA gets LEFT or RIGHT. A null item, a missing
     * brand or any brand outside the four listed gets LEFT only, so it can be disabled but not
     * edited.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = viewHolder?.let { getItem(it.adapterPosition) }
        val cardType: CreditCard.Brand? =
            item?.recurringPaymentSettings?.cardDetails?.brand
        // Only subscriptions paid with a known card brand can also be swiped right to edit
        return when (cardType) {
            CreditCard.Brand.MC,
            CreditCard.Brand.VISA,
            CreditCard.Brand.AMEX,
            CreditCard.Brand.DISCOVER -> {
                RecyclerItemTouchHelper.makeMovementFlags(
                    0,
                    ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
                )
            }
            else -> {
                RecyclerItemTouchHelper.makeMovementFlags(
                    0,
                    ItemTouchHelper.LEFT
                )
            }
        }
    }

    /**
     * Returns null while the view model or its adapter is not yet set.
     */
    fun getItem(position: Int): RecurringSeasonal? {
        return viewModel?.adapter?.getItem(position)
    }

    private fun showLoader() {
        if (activity != null) {
            (activity as JMSActivity).showProgressDialog()
        }
    }

    /**
     * Requires the host to be a JMSActivity; internal rather than private, so code elsewhere in
     * the module can also call it.
     */
    internal fun hideLoader() {
        if (activity != null) {
            (activity as JMSActivity).hideProgressDialog()
        }
    }

    /**
     * Callback from the view model after a load or reload; it ends the refresh spinner and hides
     * the progress dialog.
     */
    override fun onFetched() {
        binding?.swipeContainer?.isRefreshing = false
        hideLoader()
    }

}
