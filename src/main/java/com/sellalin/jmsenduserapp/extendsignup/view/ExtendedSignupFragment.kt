/*
 * Drives a signup step where the user picks a nearby parking from a paged, pull-to-refresh list
 * and registers a credit card for it, or skips that step. The view model supplies the list adapter
 * and loads parkings, while the fragment feeds it a location from the device or from a place
 * search and reacts to its ExtendedSignupListener callbacks. Selecting a parking fetches a card
 * URL and opens MobilePaymentActivity, whose result returns through onActivityResult. Both a
 * completed card and a confirmed skip end in goToHomeFragment or startTutorialActivityIfNeeded,
 * which pick home, tutorial, the next first-setup step or the lost pass screen.
 */
package com.sellalin.jmsenduserapp.extendsignup.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bririno.erkit.PermissionGranter
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.aroundme.view.commons.ParkingSearchActivity
import com.sellalin.jmsenduserapp.booking.BookingHandler
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.ExtendedSignupFragmentBinding
import com.sellalin.jmsenduserapp.extendsignup.listener.ExtendedSignupListener
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.settings.view.DeleteReactivateAccountActivity
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts
import com.brivemex.sdk.api.JWServicesFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.security.InvalidParameterException

/**
 * The host activity must be a JMSActivity, because onCreate, onCreateOptionsMenu and onResume cast
 * it without a null-safe fallback.
 */
class ExtendedSignupFragment : JMSGenericFragment(), ExtendedSignupListener {

    /**
     * Set in onCreateView; until then every binding access is a safe call and does nothing.
     */
    var binding: ExtendedSignupFragmentBinding? = null
    var viewModel: ExtendedSignupViewModel? = null

    /**
     * Kept from onCreateOptionsMenu so showAddCreditCardLayout can reveal items later; while null,
     * findItem yields null and no item changes.
     */
    var menu: Menu? = null
    var permissionGranter: PermissionGranter? = null

    /**
     * Only the first fix is kept: once lastKnowLocation is set, later GPS or network updates are
     * ignored. Registered in permissionHasJustBeenGranted and removed in onDestroy.
     */
    var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (viewModel?.lastKnowLocation == null) {
                // Copies just latitude and longitude into the app's own Location model.
                viewModel?.lastKnowLocation = com.sellalin.jmsenduserapp.aroundme.model.Location(location.latitude, location.longitude)
            }
        }

        // Provider status and enable/disable events are not used by this screen.
        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {

        }

        override fun onProviderEnabled(s: String) {

        }

        override fun onProviderDisabled(s: String) {

        }
    }
    /**
     * Set once the lost ticket management has been opened, so that resuming the fragment
     * continues the flow as if skip had been pressed
     */
    var goToManageLostTicket: Boolean = false

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.extendedSignup_title, activity)
    }


    /**
     * The permission check runs on every start, building a fresh PermissionGranter each time.
     */
    override fun onStart() {
        super.onStart()
        initPermissionGranter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as JMSActivity).showToolBar()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ExtendedSignupFragmentBinding.inflate(inflater, container, false)
        // Stays null without an activity, in which case location update registration and removal
        // are skipped.
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        binding?.imageView?.setBlackReplaceColor(WLColors.Type.success.get())
        binding?.imageView?.setWhiteReplaceColor(WLColors.Type.primary.get())
        binding?.imageView?.setBackgroundResource(R.drawable.digital_ticketing_near_payment_area)
        // The parent_activity_class argument falls back to an empty string when missing or null.
        viewModel = ExtendedSignupViewModel(requireActivity(), this@ExtendedSignupFragment, arguments?.getString("parent_activity_class", "") ?: "")
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        val layoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.swipeContainer?.isEnabled = true
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())


        // Pull-to-refresh reloads the parking list from the start.
        binding?.swipeContainer?.setOnRefreshListener { viewModel?.loadNearParkingsCreditCard() }

        // Infinite scrolling: with 20 items, loading starts once the last visible position reaches
        // 18, since 20 <= 18 + 2. The isLoading and isEndReached checks stop duplicate page
        // requests while one is running or after the last page.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (!viewModel?.isLoading!! && totalItemCount <= lastVisibleItem + 2) {
                    if (!viewModel?.isEndReached!!) {
                        viewModel?.loadMoreItems()
                    }
                }
            }
        })
        (activity as JMSActivity?)?.showProgressDialog()

        viewModel?.initLocationProvider()

        return binding?.root
    }

    /**
     * Requests fine and coarse location under request code 0, the same code
     * onRequestPermissionsResult matches; the rationale message uses primaryDark at about 78%
     * alpha with a light text color.
     */
    private fun initPermissionGranter() {
        val rootView = (requireActivity() as JMSActivity).rootView
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionGranter = PermissionGranter(this, rootView, permissions)
        permissionGranter?.setListener(LocationPermissionGrantListener())
        permissionGranter?.checkPermission(0, JWLocalizer.get(R.string.map_locationPermission, activity),
                JWLocalizer.get(R.string.generic_ok, activity),
                WLColors.colorWithAlpha(0.78431374f, WLColors.Type.primaryDark.get()), WLColors.Type.light.get())
    }

    /**
     * Shows the skip button when a credit card is not required and the search button when the list is visible
     */
    override fun showAddCreditCardLayout() {
        // Items are only made visible here; hiding happens in onCreateOptionsMenu. If the menu
        // does not exist yet, nothing changes.
        val btn_skip = menu?.findItem(R.id.btn_skip)
        if(null != viewModel && !viewModel!!.isCredtiCardRequired && null != btn_skip) {

            btn_skip?.isVisible = true;
        }
        val btn_search = menu?.findItem(R.id.btn_search)
        if(null != viewModel && viewModel!!.isRecycleViewVisible && null != btn_search){
            btn_search?.setVisible(true)
        }
    }

    /**
     * Search starts hidden until showAddCreditCardLayout reveals it; skip starts visible and is
     * hidden only when a card is required and the user has none or an expired one.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        ((activity) as JMSActivity).hideBackButton()

        inflater.inflate(R.menu.menu_extended_signup, menu)
        val btn_search = menu.findItem(R.id.btn_search)
        btn_search.title = JWLocalizer.get(R.string.generic_search, activity)
        var drawable = JMSUtils.getDrawable(activity!!, R.drawable.search)
        drawable?.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN)
        btn_search.icon = drawable
        btn_search.isVisible = false




        val btn_skip = menu.findItem(R.id.btn_skip)
        var titleWithStyle = JMSUtils.applyTypeface(
                JWLocalizer.get(R.string.setup_skip, activity),
                WLFonts.Type.light.typeface)
        // The span covers the whole localized title, coloring it with the primary color.
        titleWithStyle.setSpan(ForegroundColorSpan(WLColors.Type.primary.get()), 0, titleWithStyle.length, 0)
        btn_skip.title = titleWithStyle


        // Card required and no stored expiration date: skip is hidden and the method returns
        // early, storing the menu first.
        val required = AvailableFeaturesChecker.isCCRequired()
        if (required) {
            if (settings.user?.creditCardExpirationDate == null) {
                btn_skip.isVisible = false
                this.menu = menu
                super.onCreateOptionsMenu(menu, inflater)
                return
            }
        };
        // Card required with a stored date: a past date hides skip, while a future one leaves it
        // visible.
        if (AvailableFeaturesChecker.isCCRequired()) {
            if (settings.user?.creditCardExpirationDate != null) {
                val cardExpirationDate = JMSUtils.getJodaDateTimeFromString(settings.user!!.creditCardExpirationDate)
                if (cardExpirationDate!!.isBeforeNow) {
                    btn_skip.isVisible = false
                }
            }
        }
        // Stored before super so showAddCreditCardLayout can find the items.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * With pressSkip true: the showLostTicketAfterSkip argument opens the lost pass screen;
     * otherwise a FirstSetupActivity host moves to currentStep + 1, or opens lost pass when the
     * step is null, and any other host finishes. With pressSkip false: a FirstSetupActivity host
     * advances with a null step counted as 0, so step 1; other hosts open lost pass and finish.
     * goToHomeFragment takes precedence over all of these.
     */
    private fun startTutorialActivityIfNeeded(pressSkip: Boolean) {


        if (!goToHomeFragment()) {

            if (pressSkip) {
                if(requireArguments().getBoolean("showLostTicketAfterSkip", false)){
                    FirstSetupActivity.goToManageLostPass(activity, settings.user,null,true,ExtendedSignupFragment::class.java)
                }
                else{
                    if ((activity) is FirstSetupActivity) {
                        val step = (activity as FirstSetupActivity?)?.currentStep
                        if (step != null) {
                            (activity as FirstSetupActivity?)?.performNextStep(step + 1, null)
                        } else {
                            FirstSetupActivity.goToManageLostPass(activity, settings.user,null,true,ExtendedSignupFragment::class.java)
                        }
                    } else {
                        activity?.finish()
                    }
                }
            }


            else {


                if ((activity) is FirstSetupActivity) {

                    val step = (activity as FirstSetupActivity?)?.currentStep ?: 0
                    (activity as FirstSetupActivity?)?.performNextStep(step + 1, null)

                } else {

                    // When the fragment resumes later, onResume sees this flag and reruns the skip
                    // path.
                    goToManageLostTicket = true
                    FirstSetupActivity.goToManageLostPass(activity, settings.user,null,true,ExtendedSignupFragment::class.java)
                    if (!pressSkip) {
                        activity?.finish()
                    }
                }
            }
        }

    }

    /**
     * Only acts when the goToHomeActivity argument is true. If the showcase must run and the lite
     * version is not showing, it starts the tutorial with how_to and returns without broadcasting
     * or finishing. Otherwise it broadcasts the logged-in action, starts the home activity and
     * finishes. Returning false lets callers do their own routing.
     */
    private fun goToHomeFragment(): Boolean {
        if (requireArguments().getBoolean("goToHomeActivity", false)) {
            val intent = Intent(activity, JMSMenuActivity.getHomeActivity())
            val intentUpdateMenu = Intent("com.sellalin.jmsenduserapp.ACTION_LOGGED_IN")
            val settings = Settings.get(this.context)
            if (settings.isNeededToRunShowcase) {
                if (!Settings.get(this.context).isShowingLiteVersion) {
                    val intentTutorialActivity = Intent(this.context, TutorialActivity::class.java)
                    intentTutorialActivity.putExtra("how_to", true)
                    activity?.startActivity(intentTutorialActivity)
                    return true
                }
            }
            activity?.sendBroadcast(intentUpdateMenu)
            activity?.startActivity(intent)
            activity?.finish()
            return true

        }
        return false

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The chosen place comes back in onActivityResult under the SEARCH_PLACE request code.
        if (item.itemId == R.id.btn_search) {
            startActivityForResult(Intent(activity, ParkingSearchActivity::class.java),
                    ActivityForResultRequestCode.SEARCH_PLACE.requestCode)

            return true
        }

        // Skipping needs confirmation; OK continues with pressSkip true, while cancel only closes
        // the dialog and keeps the user here.
        if (item.itemId == R.id.btn_skip) {
                AlertDialog.Builder(requireActivity())
                        .setCancelable(false)
                        .setMessage(JWLocalizer.get(R.string.extendedSignup_skip_message, activity))
                        .setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { dialogInterface, i ->
                            dialogInterface.dismiss()
                            startTutorialActivityIfNeeded(true)
                        }
                        .setNegativeButton(JWLocalizer.get(R.string.generic_cancel, activity)) { dialogInterface, i -> dialogInterface.dismiss() }
                        .create().show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityForResultRequestCode.SEARCH_PLACE.requestCode) {
            // A result counts only when EXTRA_PLACE is present; LAT and LONG default to 1.0 when
            // absent.
            if (data != null && data.hasExtra("EXTRA_PLACE")) {
                val location = com.sellalin.jmsenduserapp.aroundme.model.Location(data.getDoubleExtra("LAT", 1.0), data.getDoubleExtra("LONG", 1.0))
                viewModel?.searchForLocation = location
                viewModel?.searchLocationName = data.getStringExtra("EXTRA_PLACE")
                // The view model is notified so bound views show the searched place before the
                // list reloads around it.
                viewModel?.notifyChange()
                viewModel?.loadNearParkingsCreditCard()
            }
        }

        // Every result, including search ones, is also offered to
        // MobilePaymentActivity.onActivityResult with this fragment as the callback target.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this)) {

        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0) {
            // Every entry must be granted, so fine denied with coarse granted counts as denied; an
            // empty array, as from a cancelled request, also counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                permissionGranter?.setPermissionGranted(true, 0)
            } else {
                permissionGranter?.setPermissionGranted(false, 0)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Ends both loaders: the swipe indicator and the progress dialog shown in onCreateView.
     */
    override fun onParkingFetched() {
        hideLoader()
        (activity as JMSActivity?)?.hideProgressDialog()
        viewModel?.isContinueToSetupCreditCardEnable
    }

    override fun showLoader() {
        binding?.swipeContainer?.isRefreshing = true
    }

    override fun hideLoader() {
        binding?.swipeContainer?.isRefreshing = false
    }

    override fun onParkingSelect(jwParkingId: String?) {
        (activity as JMSActivity?)?.showProgressDialog()
        // The URL is fetched on the IO scheduler and handled on the main thread; on success it is
        // wrapped as a CREDIT_CARD opener and MobilePaymentActivity starts for a result, with
        // ExtendedSignupActivity passed as the class to return to. Errors hide the dialog and go
        // to BookingHandler. The disposable is kept for onDestroy.
        urlCreditCardDisposable = JWServicesFactory.getUserService().getUrlCreditCard(jwParkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ urlCreditCardResponse ->
                    (activity as JMSActivity?)?.hideProgressDialog()
                    val opener = OpenWith(
                            OpenWith.Type.CREDIT_CARD,
                            urlCreditCardResponse.item)
                    if (opener.type != OpenWith.Type.CREDIT_CARD) {
                        throw InvalidParameterException("opener type must be " + OpenWith.Type.CREDIT_CARD.name + " in ExtendedSignupFragment")
                    }
                    MobilePaymentActivity.startForResult(this@ExtendedSignupFragment, opener, true, ExtendedSignupActivity::class.java)
                }, { throwable ->
                    (activity as JMSActivity?)?.hideProgressDialog()
                    BookingHandler().onError(activity, throwable)
                })
    }

    /**
     * The dialog cannot be dismissed by tapping outside; OK goes home if requested, otherwise a
     * FirstSetupActivity host continues with pressSkip false and any other host finishes.
     */
    override fun onMobilePaymentCompleted(objectId: String?, type: OpenWith.Type?, requestCode: Int) {
        android.app.AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(JWLocalizer.get(R.string.extendedSignup_addCreditSuccessfull, activity))
                .setTitle(JWLocalizer.get(R.string.generic_success, activity))
                .setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { dialogInterface, i ->
                    dialogInterface.dismiss()
                    if (!goToHomeFragment()) {
                        if ((activity) is FirstSetupActivity) {
                            startTutorialActivityIfNeeded(false)
                        } else {
                            activity?.finish()
                        }
                    }

                }
                .create().show()
    }

    /**
     * A null result is ignored, and CANCELED or TIMEOUT end silently; any other outcome shows the
     * card error alert.
     */
    override fun onMobilePaymentFailed(objectId: String?, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int) {
        if (resultOperationWebView != null) {
            if (resultOperationWebView != MobilePaymentFragment.ResultOperationWebView.CANCELED && resultOperationWebView != MobilePaymentFragment.ResultOperationWebView.TIMEOUT) {
                (activity as JMSActivity?)?.hideProgressDialog()
                (activity as JMSActivity?)?.showOkAlertDialog(JWLocalizer.get(R.string.extendedSignup_addCreditError, activity)
                        , JWLocalizer.get(R.string.generic_error, activity))
            }
        }
    }


    var locationManager: LocationManager? = null;

    private var urlCreditCardDisposable: Disposable? = null


    /**
     * Checked before the view model resumes, so returning from the lost pass screen continues the
     * skip flow.
     */
    override fun onResume() {
        if(this.goToManageLostTicket) {
            startTutorialActivityIfNeeded(true)
        }
        viewModel?.resume()
        (activity as JMSActivity).showToolBar()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.pause()
    }

    /**
     * An already granted permission only informs the view model, while a newly granted one also
     * registers GPS and network updates at one second and one meter intervals. Both denial
     * callbacks hide the progress dialog before informing the view model.
     */
    private inner class LocationPermissionGrantListener : PermissionGranter.OnGrantListener {
        override fun permissionWereGranted() {
            permissionHasBeenGranted()
        }

        override fun permissionWereDenied() {
            (activity as JMSActivity?)?.hideProgressDialog()
            permissionHasBeenDenied()
        }

        override fun permissionHasJustBeenDenied(requestCode: Int) {
            (activity as JMSActivity?)?.hideProgressDialog()
            permissionHasBeenDenied()
        }

        override fun permissionHasJustBeenGranted(requestCode: Int) {
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, locationListener)
            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1f, locationListener)
            permissionHasBeenGranted()
        }

        private fun permissionHasBeenGranted() {
            viewModel?.locationPermissionGranted()
        }

        private fun permissionHasBeenDenied() {
            viewModel?.locationPermissionDenied()
        }
    }

    /**
     * Releases the location listener, any pending card URL request and the view model's resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationManager?.removeUpdates(locationListener)
        urlCreditCardDisposable?.dispose()
        viewModel?.onDestroy()
    }

    override fun onDeleteAccount() {
        startActivity(Intent(activity, DeleteReactivateAccountActivity::class.java))
    }

    companion object {
        /**
         * The arguments bundle is required: requireArguments throws without it, and the keys read
         * are parent_activity_class, showLostTicketAfterSkip and goToHomeActivity.
         */
        fun newInstance(args: Bundle): ExtendedSignupFragment {
            val extendedSignupFragment = ExtendedSignupFragment()
            extendedSignupFragment.arguments = args
            return extendedSignupFragment
        }
    }
}
