/*
 * Shows a paged, pull-to-refresh list of blue badge requests and the popups opened from it. The
 * fragment builds a BlueBadgeHistoryViewModel with itself as the listener. It hands the view
 * model's adapter to the RecyclerView and starts the first load. The view model calls back
 * onItemsFetch to stop the refresh spinner and onItemClick to show a request's parkings. Scrolling
 * near the end asks for another page, and swiping a row hands control to
 * BlueBadgeHistorySwipeHandler, which reads viewModel and its adapter from this fragment.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.BlueBadgeHistoryFragmentBinding
import com.sellalin.jmsenduserapp.databinding.BlueBadgeMultisitePopupBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryListener
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryViewModel
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgePopupViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class BlueBadgeHistoryFragment : JMSGenericFragment(),
    BlueBadgeHistoryListener {
    /**
     * Created in onCreateView and read by the swipe handler together with its adapter, so it stays
     * null until the view exists.
     */
    var viewModel: BlueBadgeHistoryViewModel? = null
    var binding: BlueBadgeHistoryFragmentBinding? = null

    override fun getTitle(): String = JWLocalizer.get(R.string.blueBadgeHistory_title, activity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BlueBadgeHistoryFragmentBinding.inflate(inflater, container, false)

        // The fragment passes itself as the listener so the view model can report fetched items
        // and item clicks back to it.
        viewModel = BlueBadgeHistoryViewModel(requireActivity(), this)
        binding?.viewModel=viewModel

        binding?.recyclerView?.adapter=viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        val layoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager=layoutManager

        binding?.swipeContainer?.isEnabled=true
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        // Pull to refresh calls load, while the first load and scroll paging call loadHistory.
        binding?.swipeContainer?.setOnRefreshListener { viewModel?.load() }

        val swipeHandler = BlueBadgeHistorySwipeHandler(this)
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemsCount = layoutManager.itemCount
                val positionLastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Load the next page when the list is scrolled close to its end
                if (!viewModel?.isLoading()!! && itemsCount <= positionLastVisibleItem + THRESHOLD && !viewModel?.isEndReached()!!) {
                    // Example: with 20 items and the last visible row at position 18, 20 <= 18 +
                    // 2.0 holds and the next page is requested; at position 17 it does not. The
                    // loading and end-reached checks stop repeated requests during one fling and
                    // any request after the last page.
                    viewModel?.loadHistory()
                }
            }
        })

        // The spinner is turned on before the first request and turned off only when the view
        // model calls onItemsFetch.
        showLoader()
        viewModel?.loadHistory()

        return binding?.root
    }

    override fun onItemsFetch() {
        hideLoader()
    }

    private fun showLoader() {
        binding?.swipeContainer?.isRefreshing=true
    }

    private fun hideLoader() {
        binding?.swipeContainer?.isRefreshing=false
    }

    /**
     * Shows one request's parkings in a dialog that cannot be cancelled, so only its OK button
     * closes it; the list gets its own BlueBadgePopupViewModel over a copy of the parkings.
     */
    override fun onItemClick(parkings: List<Parking>) {
        val inflater = LayoutInflater.from(activity)

        val alertDialog: AlertDialog?
        val dialogBinding: BlueBadgeMultisitePopupBinding =
            DataBindingUtil.inflate(inflater, R.layout.blue_badge_multisite_popup, null, false)
        var builder: AlertDialog.Builder? = null
        // With no attached activity the builder stays null, and the null-safe calls below then
        // never create or show the dialog.
        if (activity != null) {
            builder =
                AlertDialog.Builder(activity, com.sellalin.jmsenduserapp.R.style.AppAlertDialogTheme)
        }
        dialogBinding.viewModel = BlueBadgePopupViewModel(
            requireActivity(),
            this,
            parkings.toList()
        )
        dialogBinding.recyclerView?.adapter=dialogBinding.viewModel?.adapter
        dialogBinding.recyclerView?.setHasFixedSize(false)
        val layoutManager = LinearLayoutManagerWrapper(activity)
        dialogBinding.recyclerView?.layoutManager=layoutManager
        dialogBinding.recyclerView?.addItemDecoration(ItemDecoration(requireActivity()))

        builder?.setView(dialogBinding.root)?.setCancelable(false)

        builder?.setPositiveButton(
            JWLocalizer.get(R.string.generic_ok, activity)
        ) { dialog, _ -> dialog.dismiss() }

        builder?.setTitle(JWLocalizer.get(R.string.blueBadgeHistory_popupMultisite_title, activity))
        alertDialog = builder?.create()

        alertDialog?.show()
    }

    /**
     * Spaces the popup rows: a margin above each row, a double margin on both sides, and a double
     * margin below the last row only. With a margin of 8 px, every row gets top 8 and left and
     * right 16, and the last row also gets bottom 16.
     */
    inner class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val margin: Int = context.resources.getDimensionPixelSize(R.dimen.margin)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = margin
            outRect.right = margin * 2
            outRect.left = margin * 2
            if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
                outRect.bottom = margin * 2
            }
        }
    }

    companion object {
        /**
         * Number of rows from the end at which the next page is requested; it is a Double, so the
         * check in onScrolled compares in floating point.
         */
        private const val THRESHOLD = 2.0

        fun newInstance(): BlueBadgeHistoryFragment {
            return BlueBadgeHistoryFragment()
        }
    }
}
