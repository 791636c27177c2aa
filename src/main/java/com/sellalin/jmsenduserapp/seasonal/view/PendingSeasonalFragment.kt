package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.PendingSeasonalFragmentBinding
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.seasonal.adapter.PendingSeasonalsAdapter
import com.sellalin.jmsenduserapp.seasonal.listener.PendingSeasonalsActionListener
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalDTO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PendingSeasonalFragment : JMSGenericFragment(), PendingSeasonalsActionListener, MobilePaymentActivity.OnMobilePaymentEventListener {

    companion object {
        const val TAG = "PendingSeasonalFragment"

        fun newInstance(): PendingSeasonalFragment {
            return PendingSeasonalFragment()
        }
    }

    private var binding: PendingSeasonalFragmentBinding? = null
    private var viewModel: PendingSeasonalViewModel? = null
    private var pendingSeasonalDTO: PendingSeasonalDTO? = null
    private var pendingSeasonalView: View? = null

    override fun getTitle(): String =
            JWLocalizer.get(R.string.seasonals_pendingRequests_title, activity)


    /**
     * Inflate the fragment layout using data binding.
     *
     * @param inflater
     * @param parent
     * @param savedInstanceState
     * @return the generated data binding view
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?):
            View? {

        // A new view model is created each time the view is recreated, and the adapter and items
        // of the earlier one are dropped.
        viewModel = PendingSeasonalViewModel(requireActivity(), this)
        viewModel?.setListener(this)
        setHasOptionsMenu(true)
        binding = PendingSeasonalFragmentBinding.inflate(inflater, parent, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        val layoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = layoutManager
        // Pull-to-refresh is disabled, so the list reloads only through viewModel.load().
        binding?.swipeContainer?.isEnabled = false
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        showLoader()
        viewModel?.load()
        return binding?.root
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_seasonal_pending, menu)
        val menuItem = menu.findItem(R.id.action_settings)
        menuItem.title = JWLocalizer.get(R.string.seasonals_pendingRequests_menu_deleteAll, activity)

        // The delete-all action is hidden only when requests exist and none of them is already
        // accepted. An empty list leaves it visible.
        if(viewModel?.adapter?.items.isNullOrEmpty().not()) {
            val acceptedPass = viewModel?.adapter?.items.orEmpty().filter { it.contractProfile.isAlreadyAccepted }
            if(acceptedPass.isEmpty()) {
                menuItem.isVisible = false
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                deleteAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun deleteAll() {
        showLoader()
        JWServicesFactory.Parking.getSeasonalService().deleteAllSeasonalPendingRequests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loader stays up after success and is hidden by onSeasonalsFetched once
                    // the reload finishes.
                    viewModel?.load()
                }, {
                    hideLoader()
                    (activity as JMSActivity).showOkAlertDialog(
                            JWLocalizer.get(R.string.error_generic_message, activity),
                            JWLocalizer.get(R.string.generic_error, activity)
                    )
                })
    }


    private fun deletePendingSubscription(id: String) {
        showLoader()
        JWServicesFactory.Parking.getSeasonalService().deleteSeasonalPendingRequest(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loader stays up here too and is hidden by onSeasonalsFetched after the
                    // reload.
                    viewModel?.load()
                }, {
                    hideLoader()
                    (activity as JMSActivity).showOkAlertDialog(
                            JWLocalizer.get(R.string.error_generic_message, activity),
                            JWLocalizer.get(R.string.generic_error, activity)
                    )
                })
    }


    override fun onSeasonalsFetched() {
        hideLoader()
        // Rebuilds the options menu after each fetch so the delete-all visibility follows the new
        // items.
        activity?.invalidateOptionsMenu()
    }

    private fun showLoader() {
        // Does nothing when the fragment is detached. The cast requires the host to be a
        // JMSActivity.
        activity?.let { (it as JMSActivity).showProgressDialog() }
    }

    private fun hideLoader() {
        activity?.let { (it as JMSActivity).hideProgressDialog() }
    }

    override fun onShowDeclinedReason(pendingSeasonal: PendingSeasonalDTO) {
        // Falls back to a default declined reason when the server note is null or empty.
        if (pendingSeasonal.note.isNullOrEmpty()) {
            (activity as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.seasonals_pendingRequests_requestDeclined_defaultReason, activity),
                    JWLocalizer.get(R.string.generic_warning, activity)
            )
        } else {
            (activity as JMSActivity).showOkAlertDialog(
                    pendingSeasonal.note!!,
                    JWLocalizer.get(R.string.generic_warning, activity)
            )
        }
    }

    override fun onShowDeletePending(pendingSeasonal: PendingSeasonalDTO) {
        // Any status other than PENDING gets the declined-request message.
        val message = when (pendingSeasonal.status) {
            PendingSeasonalDTO.Status.PENDING -> {
                R.string.seasonals_pendingRequests_deletePending_message
            }
            else -> {
                R.string.seasonals_pendingRequests_deleteDeclined_message
            }
        }
        AlertDialog.Builder(activity)
                .setTitle(JWLocalizer.get(R.string.generic_warning, activity))
                .setMessage(JWLocalizer.get(message, activity))
                .setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    deletePendingSubscription(pendingSeasonal.id)
                }.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, activity)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.create()
                .show()

    }

    override fun onStartBuying(pendingSeasonal: PendingSeasonalDTO, v: View) {
        // The view is kept so onActivityResult can find this card's view holder and resume its
        // purchase.
        pendingSeasonalDTO = pendingSeasonal
        pendingSeasonalView = v
        // Hidden again by onProceedWithBuy or by the failure path.
        showLoader()
    }

    override fun onProceedWithBuy(openWith: OpenWith) {
        hideLoader()
        MobilePaymentActivity.startForResult(this, openWith, BuySeasonalActivity::class.java)
    }

    override fun onBuyFailed() {
        // The arguments are placeholders, and onMobilePaymentFailed does not read any of them.
        onMobilePaymentFailed("", OpenWith.Type.SEASONAL_BUY, null, 0)
    }

    /**
     * Every outcome of the NEW_LICENSE_PLATE request resumes the purchase on the card that started
     * it. A returned "pass_id" is first added to that card's selected plates, while a cancel or a
     * missing extra retries the buy with the plates it already had.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("pass_id")) {
                    if (pendingSeasonalView != null) {
                        // Returns null once the stored view is no longer attached to a card in the
                        // list, and then the purchase is not resumed.
                        val vh = binding?.recyclerView?.findContainingViewHolder(pendingSeasonalView!!)
                        if (vh is PendingSeasonalsAdapter.PendingSeasonalCardViewHolder) {
                            vh.binding.viewModel?.licensePlateAlreadySelected?.add(data.getStringExtra("pass_id").orEmpty())
                            vh.binding.viewModel?.buy(vh.binding.root)
                        }
                    }
                } else {
                    if (pendingSeasonalView != null) {
                        val vh = binding?.recyclerView?.findContainingViewHolder(pendingSeasonalView!!)
                        if (vh is PendingSeasonalsAdapter.PendingSeasonalCardViewHolder) {
                            vh.binding.viewModel?.buy(vh.binding.root)
                        }
                    }
                }
            } else {
                if (pendingSeasonalView != null) {
                    val vh = binding?.recyclerView?.findContainingViewHolder(pendingSeasonalView!!)
                    if (vh is PendingSeasonalsAdapter.PendingSeasonalCardViewHolder) {
                        vh.binding.viewModel?.buy(vh.binding.root)
                    }
                }
            }
        }
        // Runs for every request code, including NEW_LICENSE_PLATE, so the payment helper sees
        // each result. super only runs when the helper does not consume it.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this)) return

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMobilePaymentCompleted(objectId: String, type: OpenWith.Type?, requestCode: Int) {
        showLoader()
        // The bought seasonal is fetched again by id so the local copy and the detail screen use
        // the server's version.
        JWServicesFactory.Parking.getSeasonalService().getSeasonal(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Inside SeasonalActivity two fragments are popped before the seasonals list
                    // is pushed, so going back from the detail screen never lands on this pending
                    // list again.
                    if (activity is SeasonalActivity) {
                        popLastFragment()
                        popLastFragment()
                        pushFragment(SeasonalsFragment(), R.id.frame_container)
                    }
                    // Cached through the DAO before the detail screen opens, so that screen can
                    // read it locally.
                    DAOFactoryProxy.getSeasonalDAO(requireActivity())
                            .insertOrUpdate(it.item.toSeasonal(requireActivity()).toDBSeasonal())

                    SeasonalDetailActivity.start(
                        activity,
                        objectId,
                        false,
                        BuySeasonalActivity::class.java,
                        SeasonalDetailActivity::class.java,
                        true
                    )
                    hideLoader()
                }, {
                    // A failed fetch after a completed payment is reported through the same
                    // failure path as a failed payment.
                    onMobilePaymentFailed("", OpenWith.Type.SEASONAL_BUY, null, 0)
                    hideLoader()
                })
    }

    override fun onMobilePaymentFailed(objectId: String?, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int) {
        hideLoader()
        (activity as JMSActivity).hideProgressDialog()
    }
}
