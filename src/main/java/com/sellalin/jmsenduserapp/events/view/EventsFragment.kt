/*
 * Shows a pull-to-refresh list of events for a set of search filters and an optional location,
 * both passed in through fragment arguments. newInstance stores them in a Bundle, and onCreateView
 * reads them back. onCreateView then builds an EventsViewModel with this fragment as listener,
 * binds its adapter to the RecyclerView and starts the first load with the refresh spinner
 * showing. The view model reports back through onEventsFetched, which stops the spinner, and
 * eventClicked opens the detail screen.
 */
package com.sellalin.jmsenduserapp.events.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.EventsFragmentBinding
import com.sellalin.jmsenduserapp.events.listener.EventsListener
import com.sellalin.jmsenduserapp.events.viewmodel.EventsViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents

class EventsFragment : JMSGenericFragment(), EventsListener {

    /**
     * Both are nullable because they are only set in onCreateView; before that, every ?. access on
     * them does nothing.
     */
    private var binding : EventsFragmentBinding? = null
    private var viewModel : EventsViewModel? = null

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.events_title, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // requireArguments throws if the fragment has no arguments, and the cast fails if
        // "filters" is missing, so the fragment must be created through newInstance.
        val filters: SetFiltersSearchEvents =
            requireArguments().getSerializable("filters") as SetFiltersSearchEvents
        val location: String? = requireArguments().getString("location")

        // A new view model is built each time the view is created, so loaded data is not kept when
        // the view is recreated.
        viewModel =  EventsViewModel(requireActivity(), this, filters, location, true)

        setHasOptionsMenu(false)

        binding = EventsFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)

        val linearLayoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        // container!! requires a parent container; the decoration reads its margin from that
        // container's context.
        binding?.recyclerView?.addItemDecoration(ItemDecoration(container!!.context))


        binding?.swipeContainer?.setEnabled(true)
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        // Pull-to-refresh reuses the same loadEvents call as the first load; the spinner it shows
        // is cleared when onEventsFetched arrives.
        binding?.swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel?.loadEvents()
            }
        })
        // The spinner is shown before the first load and stays visible until the view model calls
        // onEventsFetched.
        showLoader()
        viewModel?.loadEvents()

        return binding?.root
    }


    /**
     * The count is ignored; every fetch callback, first load or refresh, just hides the spinner.
     */
    override fun onEventsFetched(totalEventsFetched: Int) {
        hideLoader()
    }

    override fun eventClicked(event: Event) {
        // Passes null for both parking ids; the cast throws if the host activity is not a
        // JMSActivity.
        EventsDetailActivity.start(requireActivity(), event.id, null, null, (activity as JMSActivity).javaClass)
    }

    private fun showLoader() {
        binding?.swipeContainer?.setRefreshing(true)
    }

    private fun hideLoader() {
        binding?.swipeContainer?.setRefreshing(false)
    }

    companion object {

        /**
         * The keys "filters" and "location" must match the ones read in onCreateView.
         */
        fun newInstance(filters: SetFiltersSearchEvents, location: String?): EventsFragment {
            val fragment = EventsFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putSerializable("filters", filters)
            fragment.arguments?.putString("location", location)
            return fragment
        }
    }

    override fun seeMoreClicked() {
    }

    inner class ItemDecoration internal constructor(context: Context) : RecyclerView.ItemDecoration() {
        private val margin: Int

        /**
         * For example, with a margin of 8 px every row gets 8 px on top and 16 px left and right,
         * and only the last adapter position gets 16 px below; RecyclerView zeroes outRect
         * beforehand, so other rows keep a bottom of 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = margin
            outRect.left = margin * 2
            outRect.right = margin * 2
            // For a view being removed this is NO_POSITION (-1), which matches itemCount - 1 only
            // when the adapter is empty.
            val itemPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            if (adapter != null && itemPosition == adapter.itemCount - 1) {
                outRect.bottom = margin * 2
            }
        }

        init {
            // The margin is read once per decoration, in pixels.
            margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        }
    }
}
