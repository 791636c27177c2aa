/*
 * Shows the user's special-group enrollments in a pull-to-refresh list, lets a right-to-left swipe
 * revoke one after a confirmation dialog, and shows a popup of parkings when onItemClick is
 * called. onCreateView builds the view model, registers this fragment as its listener and binds
 * the view model's adapter to the list. Results come back through onRevokeEnrollSpecialGroup,
 * onSpecialGroupFetched, onItemClick and networkNotAvailable. Loading runs on pull-to-refresh, and
 * also on each resume when the host is SettingsSpecialGroupActivity; the swipe spinner stays
 * visible until onSpecialGroupFetched hides it.
 */
package com.sellalin.jmsenduserapp.specialgroups.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.BlueBadgeMultisitePopupBinding
import com.sellalin.jmsenduserapp.databinding.SettingsSpecialGroupFragmentBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeHistoryFragment
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgePopupViewModel
import com.sellalin.jmsenduserapp.specialgroups.actionlistener.SettingsSpecialGroupActionListener
import com.sellalin.jmsenduserapp.specialgroups.adapter.SwipeToDeleteCallbackRightToLeft
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SettingsSpecialGroupViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class SettingSpecialGroupFragment : JMSGenericFragment(), SettingsSpecialGroupActionListener {
    /**
     * Both fields are set in onCreateView and are read only through safe calls, so anything that
     * runs before the view exists does nothing.
     */
    private var binding: SettingsSpecialGroupFragmentBinding? = null
    private var viewModel: SettingsSpecialGroupViewModel? = null

    override fun getTitle(): String =
        JWLocalizer.get(R.string.settings_manageSpecialGroups, activity)!!

    companion object {
        fun newInstance(): SettingSpecialGroupFragment {
            return SettingSpecialGroupFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model gets this fragment in its constructor, and setListener also registers it
        // as the target of the result callbacks.
        viewModel = SettingsSpecialGroupViewModel(activity, this)
        viewModel?.setListener(this)
        binding = SettingsSpecialGroupFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        // The list shows the view model's own adapter, so the swipe handler below reads requests
        // from the same items the user sees.
        binding?.recyclerView?.adapter = viewModel?.getAdapter()
        binding?.recyclerView?.setHasFixedSize(false)
        val lm = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = lm
        binding?.swipeContainer?.isEnabled = true
        // The refresh spinner uses the white-label primary color.
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        binding?.swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel?.reload()
            }
        })

        // Swiping a request asks for confirmation before revoking it
        val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallbackRightToLeft() {
            // By the time this runs, ItemTouchHelper has moved the row off screen. The dialog
            // cannot be cancelled, so the user must press a button, and both buttons redraw the
            // list.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, dir: Int) {
                val builder = AppCompatAlertDialog.Builder(requireActivity())

                builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity))
                builder.setCancelable(false)
                builder.setMessage(JWLocalizer.get(R.string.manageSpecialGroup_delete_message, activity))
                builder.setPositiveButton(
                    JWLocalizer.get(R.string.generic_ok, activity),
                    DialogInterface.OnClickListener { dialog, _ ->
                        val request = viewModel?.getAdapter()?.getItem(viewHolder.adapterPosition)
                        // The progress dialog shown here is hidden later in
                        // onRevokeEnrollSpecialGroup or networkNotAvailable.
                        if (request != null) {
                            (activity as? JMSActivity)?.showProgressDialog()
                            // Redrawing brings the swiped-away row back into view while the revoke
                            // request runs.
                            viewModel?.getAdapter()?.notifyDataSetChanged()
                            viewModel?.revokeEnrollSpecialGroup(request)
                            dialog.dismiss()
                        }
                    })
                builder.setNegativeButton(
                    JWLocalizer.get(R.string.generic_cancel, activity),
                    DialogInterface.OnClickListener { dialog, _ ->
                        viewModel?.getAdapter()?.notifyItemChanged(viewHolder.adapterPosition)
                        viewModel?.getAdapter()?.notifyDataSetChanged()
                        dialog.dismiss()
                    })

                val alert = builder.create()
                alert.show()
            }
        })
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)


        return binding?.root
    }

    /**
     * Receives the revoke result: it first hides the progress dialog started by the swipe
     * confirmation, then shows a success or error alert.
     */
    override fun onRevokeEnrollSpecialGroup(success: Boolean) {
        (activity as? JMSActivity)?.hideProgressDialog()
        if (success)
            (activity as? JMSActivity)?.showOkAlertDialog(
                JWLocalizer.get(R.string.manageSpecialGroup_delete_success, activity),
                JWLocalizer.get(R.string.generic_success, activity)
            )
        else
            (activity as? JMSActivity)?.showOkAlertDialog(
                JWLocalizer.get(R.string.manageSpecialGroup_delete_error, activity),
                JWLocalizer.get(R.string.generic_error, activity)
            )
    }

    /**
     * Builds a dialog that cannot be cancelled, around a BlueBadgePopupViewModel list of the given
     * parkings, with a single close button. parkings must not be null, because the !! below throws
     * on null.
     */
    override fun onItemClick(parkings: List<Parking>?) {
        val layoutInflater = LayoutInflater.from(activity)
        val binding: BlueBadgeMultisitePopupBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.blue_badge_multisite_popup,
                null,
                false
            )

        // The builder is null when the fragment has no activity, so every later builder call is a
        // safe call.
        val builder: AlertDialog.Builder? = if (activity != null)
            AlertDialog.Builder(activity!!, R.style.AppAlertDialogTheme)
        else null

        binding.viewModel =
            BlueBadgePopupViewModel(requireActivity(), BlueBadgeHistoryFragment.newInstance(), parkings!!, false)
        binding.recyclerView?.adapter = binding.viewModel?.adapter
        binding.recyclerView?.setHasFixedSize(false)
        val lm = LinearLayoutManagerWrapper(activity)
        binding.recyclerView?.layoutManager = lm
        // Adds spacing around each popup row, using the ItemDecoration class below.
        binding.recyclerView?.addItemDecoration(ItemDecoration(requireActivity()))


        builder?.setView(binding.root)?.setCancelable(false)
        builder?.setPositiveButton(
            JWLocalizer.get(R.string.generic_close, activity),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })

        builder?.setTitle(JWLocalizer.get(R.string.blueBadgeHistory_popupMultisite_title, activity))
        val alert = builder?.create()
        alert?.show()
    }

    /**
     * Every row gets a top margin and twice that margin on the left and right. Only the last row
     * gets a bottom margin, also doubled. Example: a margin of 8 px gives 8 on top and 16 on each
     * side, plus 16 at the bottom of the last row.
     */
    inner class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val margin = context.resources.getDimensionPixelSize(R.dimen.margin)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = margin
            outRect.left = margin * 2
            outRect.right = margin * 2
            // For a view that is not bound, getChildAdapterPosition returns NO_POSITION (-1), so
            // curPos + 1 is 0 and matches only an empty adapter.
            val curPos: Int = parent.getChildAdapterPosition(view)
            val totItems = parent.adapter?.itemCount
            if (totItems != null) {
                if ((curPos + 1) == totItems) {
                    outRect.bottom = margin * 2
                }
            }
        }
    }

    /**
     * The spinner is turned on by onResume and turned off by onSpecialGroupFetched.
     */
    private fun showLoader() {
        binding?.swipeContainer?.isRefreshing = true
    }

    private fun hideLoader() {
        binding?.swipeContainer?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Loading on resume happens only under SettingsSpecialGroupActivity. Under any other host,
        // the list loads only on pull-to-refresh.
        if (activity is SettingsSpecialGroupActivity) {
            showLoader()
            viewModel?.reload()

        }
    }

    override fun onSpecialGroupFetched() {
        hideLoader()
    }

    /**
     * Hides any revoke progress dialog before showing the no-network alert.
     */
    override fun networkNotAvailable() {
        (activity as? JMSActivity)?.hideProgressDialog()
        (activity as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(R.string.error_noNetworkConnection, activity),
            JWLocalizer.get(R.string.generic_error, activity)
        )
    }
}
