/*
 * Shows a pass's seasonal history in a paged RecyclerView backed by SeasonalHistoryViewModel.
 * onCreateView reads the id from the arguments and builds the view model with this fragment as its
 * listener. It then binds the adapter, wires pull-to-refresh to load, and adds a scroll listener
 * that asks for more items near the end of the list. The refresh spinner is shown before the first
 * load and hidden when the view model calls onSeasonalsHistoryFetched.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.HistorySeasonalFragmentBinding
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalsHistoryActionListener
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class SeasonalHistoryFragment() : JMSGenericFragment(), SeasonalsHistoryActionListener {
    private var binding: HistorySeasonalFragmentBinding? = null
    private var viewModel: SeasonalHistoryViewModel? = null
    /**
     * Stays empty if there are no arguments or they hold no "pass_id".
     */
    private var jwSeasonalId: String = ""

    companion object {
        fun newInstance(jwSeasonalId: String): SeasonalHistoryFragment {
            val fragment = SeasonalHistoryFragment()
            val args = Bundle()
            args.putString("pass_id", jwSeasonalId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.seasonal_details_history_title, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
       // Must run before the view model is built, because the view model takes the id when it is
       // constructed.
       arguments?.let {
            jwSeasonalId = it.getString("pass_id", "")
        }

        viewModel = SeasonalHistoryViewModel(
            requireActivity(),
            this@SeasonalHistoryFragment,
            jwSeasonalId
        )
        setHasOptionsMenu(false)
        binding =
            HistorySeasonalFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        // Kept in a local so that the scroll listener below can query item positions.
        val layoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = layoutManager

        binding?.swipeContainer?.let {
            binding?.swipeContainer?.isEnabled = true
            binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
            // A pull calls the same load used for the first fetch.
            binding?.swipeContainer?.setOnRefreshListener { viewModel?.load() }

        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy);
                // itemCount counts every adapter item, not only the visible ones. So the check
                // below fires when the last visible position is within two of the end. For
                // example, with 20 items it fires once position 18 is visible, since 20 <= 18 + 2.
                val visibleItemCount = layoutManager.itemCount;
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                // Load the next page when the list is scrolled close to its end
                if (!viewModel!!.isLoading && (visibleItemCount <= lastVisibleItemPos + 2.0)) {
                    // Once the view model reports the end, scrolling triggers no further requests.
                    if (!viewModel!!.isEndReached) {
                        viewModel!!.loadMoreItems();
                    }
                }

            }
        });

        // The spinner is set before load so it shows during the first fetch.
        showLoader()
        viewModel?.load()
        return binding?.root
    }

    /**
     * Called by the view model. It is the only place in this class that turns the spinner off.
     */
    override fun onSeasonalsHistoryFetched() {
        hideLoader()
    }

    private fun showLoader() {
        binding?.swipeContainer?.isRefreshing = true
    }

    private fun hideLoader() {
        binding?.swipeContainer?.isRefreshing = false
    }

}
