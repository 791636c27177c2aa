/*
 * Pages through parkings that accept credit cards near the device location or a chosen search
 * location, and drives the step where the user goes on to add a credit card. Location handling
 * runs in this order: resume creates or re-registers the LocationProvider, then checkGPSEnable
 * either registers for updates or asks the user to turn location on. The first fix after that
 * calls loadNearParkingsCreditCard, which resets paging and calls loadMoreItems. The fields page,
 * endReached and loading hold the paging state shared between these calls. The bindable getters
 * are re-read after notifyChange.
 */
package com.sellalin.jmsenduserapp.extendsignup.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.extendsignup.adapter.ExtendedSignupParkingAdapter
import com.sellalin.jmsenduserapp.extendsignup.listener.ExtendedSignupListener
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParkings
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.LocationProvider
import com.google.android.gms.location.LocationListener
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWSdkEnvironment
import com.brivemex.sdk.api.JWServicesFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * parentActivity is a class name, compared with FirstSetupActivity's name to decide whether the
 * delete button shows.
 */
class ExtendedSignupViewModel(context: Context, actionListener: ExtendedSignupListener, private val parentActivity: String) : JMSViewModel<ExtendedSignupListener>(context, actionListener) {
    val adapter: ExtendedSignupParkingAdapter
    val backgroundColorInfo: Int
        /**
         * Uses primaryDark with alpha 200 of 255, roughly 78% opaque, reading the colour once per
         * channel.
         */
        @Bindable get() = Color.argb(200, Color.red(WLColors.Type.primaryDark.get()), Color.green(WLColors.Type.primaryDark.get()), Color.blue(WLColors.Type.primaryDark.get()))
    private var locationProvider: LocationProvider? = null
    var lastKnowLocation: Location? = null
    var searchForLocation: Location? = null
    var searchLocationName: String? = null
    private var wasLocationPermissionGrated = false
    private var alertDialogAlreadyOpen = false
    private var loading = false
    private var endReached = false
    private val pageSize = 10
    private var page = 1
    private var firstTime = true
    var showAddCreditCardLayout = false
    private var afterContinuePress = false
    /**
     * Paging always needs lastKnowLocation, even when a search location is set; without it, no
     * request is made and the GPS check runs instead. The progress dialog is used only while the
     * list is hidden. Page 1 shows the listener's loader and later pages add a loading row to the
     * adapter.
     */
    fun loadMoreItems() {
        if (!isRecycleViewVisible) (context as JMSActivity).showProgressDialog()
        loading = true
        if (page > 1) adapter.addLoadingItem() else if (actionListener != null) actionListener.showLoader()
        if (lastKnowLocation != null) {
            if (searchForLocation == null) {
                // Queries the device coordinates for the current page; page 1 with pageSize 10
                // asks for the first ten results.
                JWServicesFactory.Parking.parkingService.getParkingsForCreditCard(lastKnowLocation!!.latitude, lastKnowLocation!!.longitude, page, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            page++
                            endReached = response.page.items.size < pageSize
                            // After a page is added, page advances; a reply of 7 items sets
                            // endReached, because 7 is less than 10.
                            adapter.addParkings(response.page.items.toList().toParkings(context), ExtendedSignupParkingAdapter.RemoveLoader.YES)
                            actionListener.onParkingFetched()
                            notifyChange()
                            adapter.notifyDataSetChanged()
                            adapter.removeLoadingItem()
                            loading = false
                            if (!isRecycleViewVisible) (context as JMSActivity).hideProgressDialog()
                        }) { throwable ->
                            actionListener.onParkingFetched()
                            adapter.removeLoadingItem()
                            // On failure, page is not advanced, so the next call asks for the same
                            // page again.
                            adapter.addParkings(null, ExtendedSignupParkingAdapter.RemoveLoader.YES)
                            loading = false
                            if (!isRecycleViewVisible) (context as JMSActivity).hideProgressDialog()
                        }
            } else {
                // Same paging as above, but it queries the searched coordinates instead of the
                // device's.
                JWServicesFactory.Parking.parkingService.getParkingsForCreditCard(searchForLocation!!.latitude, searchForLocation!!.longitude, page, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            page++
                            endReached = response.page.items.size < pageSize
                            adapter.addParkings(response.page.items.toList().toParkings(context), ExtendedSignupParkingAdapter.RemoveLoader.YES)
                            actionListener.onParkingFetched()
                            notifyChange()
                            adapter.notifyDataSetChanged()
                            adapter.removeLoadingItem()
                            loading = false
                        }) { throwable ->
                            actionListener.onParkingFetched()
                            adapter.removeLoadingItem()
                            adapter.addParkings(null, ExtendedSignupParkingAdapter.RemoveLoader.YES)
                            loading = false
                        }
            }
        } else {
            // With no fix yet, loaders are hidden and the GPS check runs; once updates are
            // registered, the first fix restarts loading.
            if (!isRecycleViewVisible) (context as JMSActivity).hideProgressDialog()
            actionListener?.hideLoader()
            checkGPSEnable()
        }
    }

    val isLoading: Boolean
        get() = loading
    val isEndReached: Boolean
        get() = endReached

    private fun askToEnableGPS() {
        // Stops a second dialog from stacking when checkGPSEnable is called repeatedly, for
        // example from resume and loadMoreItems.
        if (!alertDialogAlreadyOpen) {
            alertDialogAlreadyOpen = true
            val alertDialog = AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(JWLocalizer.get(R.string.parking_GPS_askToEnable, context))
                    .setPositiveButton(JWLocalizer.get(R.string.generic_ok, context)) { di, i ->
                        alertDialogAlreadyOpen = false
                        // Opens the system location settings screen through its intent action.
                        context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                        di.dismiss()
                    }
                    .setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context)) { di, i ->
                        alertDialogAlreadyOpen = false
                        di.dismiss()
                    }
                    .create()
            alertDialog.show()
        }
    }

    fun loadNearParkingsCreditCard() {
        // The adapter is cleared before resetting to page 1, so new results are not appended after
        // old ones.
        adapter.clearDataSet()
        page = 1
        endReached = false
        loadMoreItems()
    }

    fun checkGPSEnable() {
        if (locationProvider != null) {
            // A provider with GPS enabled moves straight to registering for updates; otherwise the
            // user is asked to enable it.
            if (locationProvider == null || locationProvider!!.isGPSEnabled()) {
                locationPermissionGranted()
            } else askToEnableGPS()
        } else askToEnableGPS()
    }

    fun locationPermissionDenied() {
        wasLocationPermissionGrated = false
        if (locationProvider != null) locationProvider!!.unregisterForUpdates()
        // Even without permission, a reload runs; with no location it ends in the GPS prompt.
        loadNearParkingsCreditCard()
    }

    fun locationPermissionGranted() {
        wasLocationPermissionGrated = true
        // Resetting firstTime makes the next fix trigger a fresh load from page 1.
        firstTime = true
        if (locationProvider != null) locationProvider!!.registerForUpdates()
    }

    fun initLocationProvider() {
        locationProvider = LocationProvider(context, object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                // Copies the provider's stored location rather than the callback argument.
                lastKnowLocation = locationProvider?.lastKnowLocation
                if (firstTime) {
                    firstTime = false
                    // Re-registers on the first fix, then loads parkings only once until firstTime
                    // is reset.
                    locationProvider?.registerForUpdates()
                    loadNearParkingsCreditCard()
                }
            }
        })
    }

    fun resume() {
        // A new provider starts with firstTime set, so its first fix loads parkings; an existing
        // one just resumes updates.
        if (locationProvider == null) {
            firstTime = true
            initLocationProvider()
        } else locationProvider!!.registerForUpdates()
        // Always runs the GPS check after resuming, which may register for updates again or show
        // the dialog.
        checkGPSEnable()
    }

    fun pause() {
        // Stops location updates while paused; resume registers again.
        if (locationProvider != null) locationProvider!!.unregisterForUpdates()
    }

    fun onDestroy() {
        if (locationProvider != null) locationProvider!!.unregisterForUpdates()
    }

    @get:Bindable
    val searchForLocationLabel: String
        get() = JWLocalizer.get(R.string.extendedSignup_searchForLocation, context, searchLocationName)
    var removeFilterSearchListener = View.OnClickListener {
        // Clearing the search returns to the device location and reloads from page 1.
        searchForLocation = null
        searchLocationName = null
        notifyChange()
        loadNearParkingsCreditCard()
    }
    var continueToAddCreditCard = View.OnClickListener {
        showAddCreditCardLayout = true
        // afterContinuePress feeds isRecycleViewVisible, so this press can make the list visible.
        afterContinuePress = true
        notifyChange()
        actionListener.showAddCreditCardLayout()
        if (!isRecycleViewVisible) {
            // When the list stays hidden, the first loaded parking's id is selected, or null if
            // none loaded.
            if (adapter.getParkingsList().size > 0) actionListener.onParkingSelect(adapter.getParkingsList().get(0)?.getJWParkingId()) else actionListener.onParkingSelect(null)
        }
    }
    var deleteListener = View.OnClickListener {
        if (actionListener != null) {
            actionListener.onDeleteAccount()
        }
    }

    @get:Bindable
    val isVisibileInfoSearch: Boolean
        get() = searchForLocation != null

    @get:Bindable
    val isRecycleViewVisible: Boolean
        get() = getSettings().getRegion() === JWSdkEnvironment.Region.EU && AvailableFeaturesChecker.isJunglePass && afterContinuePress

    @get:Bindable
    val isContinueToSetupCreditCardEnable: Boolean
        get() = if (!isRecycleViewVisible) {
            // Enabled when any parking is loaded, or when none is and isJunglePass is off; an
            // empty list with JunglePass gives false. Always false once the list is visible.
            adapter.getParkingsList().size > 0 || adapter.getParkingsList().size == 0 && !AvailableFeaturesChecker.isJunglePass
        } else false

    fun isShowLayoutCreditCardRequired(): Boolean {
        // The inverse of showAddCreditCardLayout, which only the continue listener sets to true.
        return !showAddCreditCardLayout
    }

    @get:Bindable
    val isCredtiCardRequired: Boolean
        get() {
            //case credit card required and no credit card saved
            if (AvailableFeaturesChecker.isCCRequired() && getSettings().getUser()?.getCreditCardExpirationDate() == null) {
                // A required card with no saved expiration date counts as missing.
                return true
            }

            //case credit card required and saved credit card expired
            if (AvailableFeaturesChecker.isCCRequired() && getSettings().getUser()?.getCreditCardExpirationDate() != null && JMSUtils.getJodaDateTimeFromString(getSettings().getUser()!!.getCreditCardExpirationDate())!!.isBeforeNow()) {
                // The stored expiration string is parsed to a Joda date; a date in the past means
                // the card must be entered again.
                return true
            }
            return false
        }

    @get:Bindable
    val isDeleteButtonVisible: Boolean
        get() {
            // compareTo of 0 means the names are equal; either match, combined with a required
            // card, shows the button.
            return (FirstSetupActivity::class.java.getName().compareTo(parentActivity) == 0 ||
                    context is FirstSetupActivity) && isCredtiCardRequired
        }

    init {
        // The adapter shares this model's listener, so parking events go to the same callbacks.
        adapter = ExtendedSignupParkingAdapter(context, actionListener)
    }
}
