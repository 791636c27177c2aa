/*
 * Shows a pull-to-refresh list of parking areas, each with a radio button, which can be filtered
 * from a toolbar search field, and returns the tapped area to the calling activity as its result.
 * newInstance packs the arguments into a bundle, and onCreateView reads them back, loads the
 * parking record, builds the view model and starts the first load. The view model's adapter backs
 * both the list and the search listeners. The view model calls back through onAddressFetched to
 * stop the spinner and through onAddressSelect to return the pick.
 */
package com.sellalin.jmsenduserapp.onstreet.view

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.SelectAddressFragmentBinding
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.Parking.RequiredUserInfo
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.onstreet.adapter.SelectAddressAdapter
import com.sellalin.jmsenduserapp.onstreet.listener.SelectAddressActionListener
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressViewModel
import com.sellalin.jmsenduserapp.settings.view.DividerItemDecoration
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class SelectAddressFragment : JMSGenericFragment(), SelectAddressActionListener {
    /**
     * Both stay null until onCreateView runs, so callbacks that can fire earlier reach them only
     * through safe calls.
     */
    private var viewModel: SelectAddressViewModel? = null
    private var binding: SelectAddressFragmentBinding? = null
    /**
     * Holds the "parent_activity_class" argument, or an empty string when it is absent; reading it
     * before onCreateView throws because it is lateinit.
     */
    lateinit var parentActivity: String
    /**
     * Ends the refresh spinner that onCreateView and each swipe-to-refresh turn on.
     */
    override fun onAddressFetched() {
        binding?.swipeContainer?.isRefreshing = false
    }

    override fun onAddressSelect(parkingArea: ParkingArea, view: View) {
        // set current selected Option's radio button checked false
        val selectAddressAdapter: SelectAddressAdapter =
            binding?.recyclerView!!.adapter as SelectAddressAdapter
        // The adapter remembers the previously checked row; findViewByPosition returns null when
        // that row is off screen, and the safe call then skips unchecking it.
        val latSelectedPosition: Int = selectAddressAdapter.getLatSelectedPosition()
        // get the item view for the currently checked radio button
        val selectedLatRadioButton =
            binding?.recyclerView?.layoutManager?.findViewByPosition(latSelectedPosition)
                ?.findViewById<RadioButton>(R.id.radio_button)
        selectedLatRadioButton?.isChecked = false
        // set the new selected item's radio button checked true
        view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
        // The 300 ms delay leaves the new check visible before the activity returns RESULT_OK with
        // the area under "parking_area" and finishes.
        Handler().postDelayed({
            val output = Intent()
            output.putExtra("parking_area", parkingArea)
            activity?.setResult(Activity.RESULT_OK, output)
            activity?.finish()
        }, 300)


    }

    /**
     * SPOT_NUMBER decides first: any list containing it, for example [LICENSE_PLATE, SPOT_NUMBER],
     * gets the bay number title. A list with only LICENSE_PLATE gets the zone title, and a null
     * list or one with neither value gets an empty title.
     */
    override fun getTitle(): String {
        val requiredUserInfos = requireArguments().getParcelableArrayList<RequiredUserInfo>(
            "requiredUserInfos"
        )
        if (requiredUserInfos != null && requiredUserInfos.contains(RequiredUserInfo.SPOT_NUMBER)
            || (requiredUserInfos != null && requiredUserInfos.contains(RequiredUserInfo.SPOT_NUMBER)
                    && requiredUserInfos.contains(RequiredUserInfo.LICENSE_PLATE))
        ) {
            return JWLocalizer.get(R.string.parkingSession_selectBayNumber_title, activity)
        }else if (requiredUserInfos != null && requiredUserInfos.contains(RequiredUserInfo.LICENSE_PLATE)){
            return JWLocalizer.get(R.string.parkingSession_selectZone_title, activity)
        }
        return ""
    }

    /**
     * Set in onCreateView from the stored parking record found by the "parking_id" argument.
     */
    lateinit var parking: Parking
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up SearchView
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Retrieve the SearchView and plug it into SearchManager
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.search)
        searchItem.title = JWLocalizer.get(R.string.generic_search, activity)
        val searchIcon = JMSUtils.getDrawable(activity!!, R.drawable.search)
        // SRC_IN tints only the icon's opaque pixels with the white-label primary colour.
        searchIcon!!.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN)
        searchItem.icon = searchIcon
        val searchView: SearchView? = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets the SearchView carry out its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke re-filters the adapter; viewModel may still be null here, in
                // which case nothing is filtered.
                viewModel?.adapter?.search(newText)
                return false
            }
        })
        searchView.setOnCloseListener {
            // An empty query restores the full list. Returning false lets the SearchView close as
            // usual.
            viewModel?.adapter?.search("")
            hideKeyboard()
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as JMSActivity?)!!.hideToolBar()
        // Keys match those written by newInstance; "currentAreaID" is missing when a null id was
        // passed, so it falls back to an empty string.
        val parkingId = requireArguments().getString("parking_id")
        val currentAreaId = requireArguments().getString("currentAreaID", "")
        val parkingAreas = requireArguments().getParcelableArrayList<ParkingArea>("parkingAreas")
        val requiredUserInfos = requireArguments().getParcelableArrayList<RequiredUserInfo>(
            "requiredUserInfos"
        )
        parentActivity = requireArguments().getString("parent_activity_class", "")

        setTitle()
        val dbParking = DAOFactory.getInstance().getParkingDAO(activity)[parkingId]
        parking = dbParking.toParking()
        viewModel = SelectAddressViewModel(
            requireActivity(), this, parkingAreas ?: emptyList(),
            currentAreaId, requiredUserInfos
        )
        binding = SelectAddressFragmentBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.recyclerView.adapter = viewModel!!.adapter
        binding!!.recyclerView.setHasFixedSize(false)
        binding!!.recyclerView.layoutManager = LinearLayoutManagerWrapper(activity)
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                null,
                false,
                true
            )
        )
        binding!!.swipeContainer.isEnabled = true
        binding!!.swipeContainer.setColorSchemeColors(WLColors.Type.primary.get())
        // The spinner is shown before the first load and stays on until onAddressFetched clears
        // it; a swipe reloads through the same view model call.
        binding!!.swipeContainer.isRefreshing = true
        binding!!.swipeContainer.setOnRefreshListener { viewModel!!.loadParkingAreas() }
        viewModel!!.loadParkingAreas()
        return binding!!.root
    }

    companion object {
        fun newInstance(
            parkingId: String,
            currentAreaId: String?,
            parkingAreas: ArrayList<ParkingArea>,
            requiredUserInfo: ArrayList<RequiredUserInfo>?,
            parentActivity: String
        ): SelectAddressFragment {
            val fragment = SelectAddressFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("parkingAreas", parkingAreas)
            bundle.putParcelableArrayList("requiredUserInfos", requiredUserInfo)
            bundle.putString("parking_id", parkingId)
            // A null id is left out of the bundle rather than stored as null.
            if (currentAreaId != null) {
                bundle.putString("currentAreaID", currentAreaId)
            }
            bundle.putString("parent_activity_class", parentActivity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
