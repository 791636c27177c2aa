/*
 * Lists events for one parking, identified by a parking id and a database parking id taken from
 * arguments, with pull-to-refresh and paging. onCreateView builds an EventsParkingViewModel with
 * this fragment as listener and passes it a timestamp two hours before the view is created. It
 * then binds the view model's adapter and triggers the first loadEventsParking. A scroll listener
 * requests the next page when the last visible row nears the end of the list, as long as the view
 * model is neither loading nor at its end. onEventsFetched hides the spinner, and eventClicked
 * opens the detail screen with both ids.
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
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.EventsParkingFragmentBinding
import com.sellalin.jmsenduserapp.events.listener.EventsListenerParking
import com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class EventsParkingFragment : JMSGenericFragment(), EventsListenerParking {

    private var binding : EventsParkingFragmentBinding? = null
    /**
     * Both ids are filled from arguments in onCreateView and forwarded to the detail screen by
     * eventClicked.
     */
    var jwParkingId : String? = null
    var jwDatabaseParkingId : String? = null

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.events_title, activity)
    }

    private var viewModel : EventsParkingViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // arguments?. yields null when the fragment has no arguments, which leaves both ids null.
        jwParkingId = arguments?.getString("parking_id")
        jwDatabaseParkingId = arguments?.getString("database_parking_id")
        binding = EventsParkingFragmentBinding.inflate(inflater, container, false)

        // The view model receives the Unix timestamp of the current time minus two hours.
        val date = DateTime()
        date.addHours(-2)

        setHasOptionsMenu(false)

        // If parking_id is missing, viewModel stays null and the bindings below get null. A
        // missing database id becomes an empty string instead.
        viewModel = jwParkingId?.let {
            EventsParkingViewModel(requireActivity(),
                this, date.unixTimestamp, jwDatabaseParkingId ?: "", it)
        }

        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)

        val layoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.addItemDecoration(ItemDecoration(container!!.context))


        binding?.swipeContainer?.setEnabled(true)
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        binding?.swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh goes through load(), while the first load and paging both call
                // loadEventsParking().
                viewModel?.load()
            }
        })

        // Load the next page when the end of the list is near
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // getItemCount is the total number of adapter items, not only the visible ones.
                val visibleItemCount = layoutManager.getItemCount()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // The !! calls require viewModel to be non-null whenever the list scrolls. For
                // example, with 20 items a page is requested once the last visible position
                // reaches 18, since 20 <= 18 + 2.
                if (!viewModel?.isLoading()!! &&
                    visibleItemCount <= (lastVisibleItemPosition + 2) &&
                    !viewModel?.isEndReached()!!){
                    viewModel?.loadEventsParking()
                }
            }
        })

        // The spinner stays visible until the view model calls onEventsFetched.
        showLoader()
        viewModel?.loadEventsParking()

        return binding?.root
    }


    override fun onEventsFetched() {
        hideLoader()
    }

    override fun eventClicked(event: Event) {
        // Unlike the general events list, this passes both parking ids. The cast throws if the
        // host activity is not a JMSActivity.
        EventsDetailActivity.start(requireActivity(), event.id, jwDatabaseParkingId, jwParkingId, (activity as JMSActivity).javaClass)
    }

    private fun showLoader() {
        binding?.swipeContainer?.setRefreshing(true)
    }

    private fun hideLoader() {
        binding?.swipeContainer?.setRefreshing(false)
    }

    companion object {

        /**
         * The keys must match the ones read in onCreateView; EventsParkingActivity passes empty
         * strings when its extras are missing.
         */
        fun newInstance(jwDatabaseId : String, jwParkingId : String): EventsParkingFragment {
            val fragment = EventsParkingFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString("database_parking_id", jwDatabaseId)
            fragment.arguments?.putString("parking_id", jwParkingId)
            return fragment
        }
    }

    override fun seeMoreClicked() {
    }

    inner class ItemDecoration internal constructor(context: Context) : RecyclerView.ItemDecoration() {
        private val margin: Int

        /**
         * Every row gets one margin on top and a double margin on the left and right; only the
         * last adapter position also gets a double margin below.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = margin
            outRect.left = margin * 2
            outRect.right = margin * 2
            // A view being removed reports NO_POSITION (-1), which equals itemCount - 1 only when
            // the list is empty.
            val itemPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            if (adapter != null && itemPosition == adapter.itemCount - 1) {
                outRect.bottom = margin * 2
            }
        }

        init {
            // The margin is read in pixels from R.dimen.margin when the decoration is created.
            margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        }
    }

}
