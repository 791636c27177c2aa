/*
 * Shows the special groups a parking offers and lets the user register in one. newInstance wraps
 * the parking id in a parking object stored in the arguments. onCreateView reads that object back
 * to build the view model, binds the view model's adapter to the list and wires pull-to-refresh to
 * reload. The view model reports back through the listener methods: onSpecialGroupFetched clears
 * the loaders, and showOkAlertDialog reloads on success or shows an error. onAskToRegister either
 * registers directly or opens the document upload screen, and a successful result from that screen
 * triggers another reload.
 */
package com.sellalin.jmsenduserapp.specialgroups.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.SpecialGroupEnrollListFragmentBinding
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking
import com.sellalin.jmsenduserapp.seasonal.view.AskToBuyUploadsDocumentsFragment
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel
import com.sellalin.jmsenduserapp.specialgroups.actionlistener.SpecialGroupEnrollListActionListener
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupCommonCardBuyDTO

class SpecialGroupsEnrollListFragment : JMSGenericFragment(), SpecialGroupEnrollListActionListener {
	private var binding: SpecialGroupEnrollListFragmentBinding? = null
	private lateinit var viewModel: SpecialGroupEnrollListViewModel

	// ------------------------------------------------- //
	// region // *** LIFECYCLE AND SETUP *** //
	// ------------------------------------------------- //
	/**
	 * Build the fragment based on the parking in parameter
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val activity = requireActivity()
		// The arguments must come from newInstance, which stores the parking under EXTRA_PARKING.
		val parking = requireArguments().getParcelable<ImportSeasonalParking>(EXTRA_PARKING)
		viewModel = SpecialGroupEnrollListViewModel(activity, parking, this)
		// Registering this fragment as listener routes the fetch, register and dialog callbacks
		// back to the methods below.
		viewModel.setListener(this)

		// Binding
		binding = SpecialGroupEnrollListFragmentBinding.inflate(inflater, container, false)
		binding?.viewModel = viewModel

		// Setup
		binding?.recyclerView?.adapter = viewModel.getAdapter()
		binding?.recyclerView?.setHasFixedSize(false)
		val layoutManager = LinearLayoutManagerWrapper(activity)
		binding?.recyclerView?.layoutManager = layoutManager
		// On each scroll this checks whether the last visible row is within two positions of the
		// end. For example, 10 items with last visible index 8 gives 10 <= 10. If nothing is
		// loading and the view model reports the end is reached, it calls stopLoading.
		binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val lastItem = layoutManager.itemCount
				val currentLastItem = layoutManager.findLastVisibleItemPosition()

				if (!viewModel.isLoading() && lastItem <= currentLastItem + 2.0 && viewModel.isEndReached()) {
					viewModel.stopLoading()
				}
			}
		})
		binding?.swipeContainer?.isEnabled = true
		binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
		// The refresh loader starts visible and stays until onSpecialGroupFetched turns it off.
		binding?.swipeContainer?.isRefreshing = true // visible loader

		binding?.swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
			override fun onRefresh() {
				viewModel.reload()
			}
		})

		return binding?.root
	}

	override fun getTitle(): String {
		return JWLocalizer.get(R.string.specialGroupList_title, activity)
	}
	// endregion

	// ------------------------------------------------- //
	// region // *** SPECIAL GROUP ENROLLMENT CALLBACKS ***
	//----------------------------------------------------//
	override fun showOkAlertDialog(success: Boolean, message: String?) {
		// Any progress dialog opened by showLoader is closed first, whichever branch runs.
		hideLoader()
		if (success) {
			viewModel.reload()
		} else {
			(activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(message, activity),
					JWLocalizer.get(R.string.generic_error, activity))
		}
	}

	override fun onSpecialGroupFetched() {
		binding?.swipeContainer?.isRefreshing = false // remove loader
		hideLoader()
	}

	private fun showLoader() {
		(activity as JMSActivity?)?.showProgressDialog()
	}

	private fun hideLoader() {
		(activity as JMSActivity?)?.hideProgressDialog()
	}

	override fun onAskToRegister(specialGroupDto: SpecialGroupCommonCardBuyDTO) {
		val subscribedGroupName = viewModel.getSubscribedGroupName()
		// An empty subscribedGroupName lets registration proceed. Otherwise the name is formatted
		// into the already-registered message.
		if (subscribedGroupName.isEmpty()) {
			if (specialGroupDto.documentsToUpload.isEmpty()) {
				// With no documents required, the view model is asked to register directly, with
				// the progress dialog shown until a callback hides it.
				showLoader()
				viewModel.doCallAskForRegister(specialGroupDto)
			} else {
				// Documents are required: open the upload screen
				val bundle = Bundle()
				// The parent activity class name set by
				// SpecialGroupEnrollListActivity.startForResult is passed through to the upload
				// screen along with the parking id and the chosen group.
				bundle.putString("parent_activity_class", activity?.intent?.getStringExtra(
						"parent_activity_class"))
				bundle.putString("parkingId", viewModel.parking?.jwParkingId)
				bundle.putBoolean("isSpecialGroup", true)
				bundle.putParcelable("seasonalToBuy", specialGroupDto)
				bundle.putSerializable("mode", AskToBuyUploadsDocumentViewModel.Mode.SPECIAL_GROUP_DTO)
				pushFragment(AskToBuyUploadsDocumentsFragment.newInstance(bundle), R.id.frame_container)
			}
		} else {
			// Show message error
			val message = JWLocalizer.get(R.string.specialGroupCard_register_error_alreadyRegistered, activity, subscribedGroupName)
			// This reuses the failure branch of showOkAlertDialog, so the already-registered
			// message is shown alongside the generic error text.
			showOkAlertDialog(false, message)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a successful result for the document upload request reloads the list; other request
		// codes and cancelled results are ignored. The hosting activity forwards results here by
		// fragment tag.
		if (requestCode == ActivityForResultRequestCode.ASK_TO_BUY_SEASONAL_UPLOAD_DOCUMENTS.requestCode) {
			if (resultCode == RESULT_OK) {
				showLoader()
				viewModel.reload()
			}
		}
	}
	// endregion

	// ------------------------------------------------- //
	// region // *** STATIC ***
	// ------------------------------------------------- //
	companion object {
		private const val EXTRA_PARKING = "EXTRA_PARKING"

		// Creates the fragment with the parking id in its arguments
		fun newInstance(jwParkingId: String): SpecialGroupsEnrollListFragment {
			// Create the parking for the unique identifier
			val parking = ImportSeasonalParking()
			// Only the id is set; the rest of the parking object keeps its defaults.
			parking.jwParkingId = jwParkingId

			// Put the parking into the bundle
			val args = Bundle()
			args.putParcelable(EXTRA_PARKING, parking)
			val fragment = SpecialGroupsEnrollListFragment()
			fragment.arguments = args

			return fragment
		}
	}
	// endregion
}
