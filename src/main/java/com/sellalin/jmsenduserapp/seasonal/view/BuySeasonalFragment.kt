/*
 * Shows the seasonal passes on sale for one parking in a paged, pull-to-refresh list and takes the
 * user through buying or requesting one. onCreateView builds a BuySeasonalsViewModel from the
 * parking in the arguments and binds its adapter; the view model then calls back into this
 * fragment through its listener methods. The card view passed to onStartBuying is kept so that
 * onActivityResult can find that card again and repeat its buy after a license plate is chosen.
 * After a completed mobile payment the bought seasonal is fetched, stored locally and opened in
 * SeasonalDetailActivity.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.BuySeasonalFragmentBinding
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.seasonal.adapter.BuySeasonalsAdapter
import com.sellalin.jmsenduserapp.seasonal.listener.BuySeasonalsActionListener
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel
import com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The fragment is both the view model's action listener and the mobile payment listener, so
 * outcomes from the card actions and from MobilePaymentActivity are both handled here.
 */
class BuySeasonalFragment : JMSGenericFragment(),
        BuySeasonalsActionListener, MobilePaymentActivity.OnMobilePaymentEventListener {

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.buySeasonal_title, activity)
    }

    companion object {
        const val TAG = "BuySeasonalFragment"

        private const val EXTRA_PARKING = "EXTRA_PARKING"

        fun newInstance(parking: ImportSeasonalParking) = BuySeasonalFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_PARKING, parking)
            }
        }

        /**
         * Wraps a bare id in an otherwise default ImportSeasonalParking, so callers that only know
         * the jwParkingId go through the same argument path as the other factory.
         */
        fun newInstance(jwParkingId: String) = BuySeasonalFragment().apply {
            val parkingOBJ = ImportSeasonalParking()
            parkingOBJ.jwParkingId = jwParkingId
            arguments = Bundle().apply {
                putParcelable(EXTRA_PARKING, parkingOBJ)
            }
        }
    }

    /**
     * Assigned in onCreateView; any listener callback that reads it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BuySeasonalsViewModel
    private var binding: BuySeasonalFragmentBinding? = null
    /**
     * The card view that started the current buy, set by onStartBuying and read by
     * onActivityResult to find that card's view holder.
     */
    private var buySeasonalView: View? = null
    /**
     * Holds the post-payment seasonal fetch so that onDestroy can cancel it.
     */
    private var seasonalDisposable: Disposable? = null

    /**
     * The let block ends with the binding (returned by also), so .root is the inflated layout
     * returned to the framework.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?) =
            let {
                val context = requireActivity()
                // The parcelable is passed to the view model as is, including null when the
                // argument is missing.
                val parking = requireArguments().getParcelable<ImportSeasonalParking>(EXTRA_PARKING)
                BuySeasonalsViewModel(context, parking, this).also { viewModel = it }
                // The fragment is given to the view model twice: once in the constructor and once
                // as its listener.
                viewModel.setListener(this)

                BuySeasonalFragmentBinding.inflate(inflater, parent, false)
                        .also { binding = it }.also {
                            it.viewModel = viewModel

                            // The adapter belongs to the view model, which fills it as pages
                            // arrive.
                            it.recyclerView.adapter = viewModel.adapter
                            it.recyclerView.setHasFixedSize(false)
                            val layoutManager = LinearLayoutManagerWrapper(activity)
                            it.recyclerView.layoutManager = layoutManager

                            it.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // Despite its name, this holds the total item count of the
                                    // adapter. With 20 items, a scroll triggers the next step once
                                    // the last visible position reaches 18, because 20 <= 18 + 2.
                                    val visibleItemCount = layoutManager.itemCount
                                    val pastVisibleItems = layoutManager.findLastVisibleItemPosition()

                                    // Skipping scroll events while a page is loading keeps
                                    // repeated scroll callbacks from requesting the same page
                                    // twice.
                                    if (!viewModel.isLoading()) {
                                        if (visibleItemCount <= pastVisibleItems + 2) {
                                            if (!viewModel.isEndReached()) { // load more
                                                viewModel.loadMore()
                                            } else { // stop loading, if already end reached.
                                                viewModel.stopLoading()
                                            }
                                        }
                                    }
                                }
                            })

                            it.swipeContainer.isEnabled = true
                            it.swipeContainer.setColorSchemeColors(WLColors.Type.primary.get())
                            // The refresh spinner shows from creation until onSeasonalsFetched
                            // turns it off after the first load.
                            it.swipeContainer.isRefreshing = true
                            it.swipeContainer.setOnRefreshListener {
                                viewModel.reload()
                            }
                        }

            }.root

    /**
     * Clears both indicators because a fetch can follow the initial load, a pull to refresh or the
     * reload after documents are uploaded.
     */
    override fun onSeasonalsFetched() {
        hideLoader()
        binding?.swipeContainer?.isRefreshing = false
    }

    /**
     * The host must be a JMSActivity or the cast throws; when the fragment is detached, activity
     * is null and nothing happens.
     */
    private fun showLoader() {
        activity?.let {
            (it as JMSActivity).showProgressDialog()
        }
    }

    private fun hideLoader() {
        activity?.let {
            (it as JMSActivity).hideProgressDialog()
        }
    }

    /**
     * The progress dialog stays up until onProceedWithBuy, onSeasonalsFetched or a failure handler
     * hides it.
     */
    override fun onStartBuying(view: View) {
        buySeasonalView = view
        showLoader()
    }

    override fun openPopupAlreadyPurchased() {
        (this.context as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(
                R.string.buySeasonal_alreadyPurchased_description,
                this.context
            ),
            JWLocalizer.get(
                R.string.buySeasonal_alreadyPurchased_title,
                this.context
            )
        )
    }

    override fun errorBuy() {
        (this.context as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(R.string.error_generic_message, this.context),
            JWLocalizer.get(R.string.generic_error, this.context)
        )
    }

    /**
     * The payment screen's result comes back through onActivityResult and is passed on to
     * MobilePaymentActivity.onActivityResult.
     */
    override fun onProceedWithBuy(openWith: OpenWith) {
        hideLoader()
        MobilePaymentActivity.startForResult(
            this, openWith, BuySeasonalActivity::class.java
        )
    }

    /**
     * Shares the payment-failure path, which ignores its arguments and only hides the loader.
     */
    override fun onBuyFailed() {
        onMobilePaymentFailed("", OpenWith.Type.SEASONAL_BUY, null, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every outcome of the license plate screen retries buy on the stored card, including a
        // cancel or missing data. A returned pass_id is first added to the card's selected plates.
        if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode){
            if (resultCode == Activity.RESULT_OK && data != null){
                if (data.hasExtra("pass_id")){

                    if (buySeasonalView != null) {
                        // findContainingViewHolder gives null when the stored view is no longer
                        // inside the list; then, as with any other holder type, nothing is
                        // retried.
                        when (val vh = binding?.recyclerView?.findContainingViewHolder(buySeasonalView!!)) {
                            is BuySeasonalsAdapter.BuySeasonalCardViewHolder -> {
                                vh.binding.viewModel?.licensePlateAlreadySelected?.add(
                                    data.getStringExtra("pass_id") ?: ""
                                )
                                vh.binding.viewModel?.buy(vh.binding.root)
                            }
                        }
                    }

                } else{

                    if (buySeasonalView != null) {
                        when (val vh =
                            binding?.recyclerView?.findContainingViewHolder(buySeasonalView!!)) {
                            is BuySeasonalsAdapter.BuySeasonalCardViewHolder -> {
                                vh.binding.viewModel?.buy(vh.binding.root)
                            }
                        }
                    }
                }
            } else{

                if (buySeasonalView != null) {
                    when (val vh = binding?.recyclerView?.findContainingViewHolder(buySeasonalView!!)) {
                        is BuySeasonalsAdapter.BuySeasonalCardViewHolder -> {
                            vh.binding.viewModel?.buy(vh.binding.root)
                        }
                    }
                }
            }
        }

        // After a successful document upload, the list is reloaded so that the requested pass
        // shows its new state; onSeasonalsFetched hides this loader.
        if (requestCode == ActivityForResultRequestCode.ASK_TO_BUY_SEASONAL_UPLOAD_DOCUMENTS.requestCode) {
            if (resultCode == Activity.RESULT_OK){
                showLoader()
                viewModel.reload()
            }
        }
        // Every result, including those handled above, is also offered to MobilePaymentActivity;
        // when it consumes the result, super is skipped.
        if (MobilePaymentActivity.onActivityResult(
                requestCode, resultCode, data, this
            )) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches the seasonal identified by objectId on the io scheduler and handles it on the main
     * thread.
     */
    override fun onMobilePaymentCompleted(objectId: String, type: OpenWith.Type, requestCode: Int) {
        showLoader()
        seasonalDisposable = JWServicesFactory.Parking.getSeasonalService()
                .getSeasonal(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Inside SeasonalActivity, four fragments are popped and SeasonalsFragment is
                    // pushed into frame_container, so going back from the detail screen lands on
                    // the seasonals list rather than the purchase flow.
                    if ( activity is SeasonalActivity ) {
                        popLastFragment()
                        popLastFragment()
                        popLastFragment()
                        popLastFragment()
                        pushFragment(SeasonalsFragment(), R.id.frame_container)
                    }



                    // The fetched item is converted with toSeasonal and then toDBSeasonal and
                    // saved in the local seasonal DAO; a response without an item throws at the !!
                    // operator.
                    DAOFactoryProxy.getSeasonalDAO(requireActivity())
                            .insertOrUpdate(it.item!!.toSeasonal(requireActivity()).toDBSeasonal())

                    SeasonalDetailActivity.start(
                        activity, objectId,
                        false,
                        BuySeasonalActivity::class.java,
                        SeasonalDetailActivity::class.java,
                        true
                    )
                    hideLoader()
                }, {
                   // Ends in the same loader-hiding failure handler as onBuyFailed.
                   onMobilePaymentFailed("", OpenWith.Type.SEASONAL_BUY, null, 0)
                    hideLoader()
                })
    }

    /**
     * A pass that needs documents goes to the upload screen; otherwise a dialog asks for an
     * optional phone number before the request is sent.
     */
    override fun onAskToBuy(seasonalToBuy: SeasonalToBuyDTO) {

        if (!seasonalToBuy.documentsToUpload.isNullOrEmpty()) {

            activity?.let {
                AskToBuyUploadsDocumentsActivity.start(
                    it,
                    seasonalToBuy,
                    viewModel.parking?.jwParkingId.toString(),
                    AskToBuyUploadsDocumentViewModel.Mode.SEASONAL_TO_BUY_DTO,
                    (it as JMSActivity)::class.java
                )
            }

        } else {
            // Continue sends the typed text, which can be an empty string. Skip sends no number
            // (null). Cancel only closes the dialog.
            requireActivity().let {
                val view = it.layoutInflater.inflate(R.layout.phone_number_dialog, null)
                val phoneNumber = view.findViewById<EditText>(R.id.phoneNumber)
                phoneNumber.hint = JWLocalizer.get(
                    R.string.buySeasonal_askToBuy_phoneNumber_placeholder,
                    activity
                )

                AlertDialog.Builder(activity)
                        .setTitle(
                                JWLocalizer.get(R.string.buySeasonal_askToBuy_title, activity)
                        )
                        .setMessage(
                                JWLocalizer.get(R.string.buySeasonal_askToBuy_message, activity)
                        )
                        .setPositiveButton(
                                JWLocalizer.get(R.string.generic_continue, activity)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            askToBuy(seasonalToBuy, phoneNumber.text.toString())
                        }
                        .setNegativeButton(
                                JWLocalizer.get(R.string.generic_skip, activity)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            askToBuy(seasonalToBuy)
                        }
                        .setNeutralButton(
                                JWLocalizer.get(R.string.generic_cancel, activity)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setView(view)
                        .create()
                        .show()
            }
        }
    }

    /**
     * The view model reports through the callback; the whole adapter is refreshed whatever the
     * outcome, and only a failure adds an error dialog.
     */
    private fun askToBuy(seasonalToBuy: SeasonalToBuyDTO, phoneNumber: String? = null) {
        showLoader()
        viewModel.askToBuy(
                seasonalToBuy,
                phoneNumber
        ) { success ->
            hideLoader()
            viewModel.adapter.notifyDataSetChanged()
            if (!success) {
                (activity as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(R.string.error_generic_message, activity),
                        JWLocalizer.get(R.string.generic_error, activity)
                )
            }
        }
    }

    /**
     * Every failure path lands here; the arguments are not read and only the progress dialog is
     * hidden.
     */
    override fun onMobilePaymentFailed(objectId: String?, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int){
        hideLoader()
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    /**
     * Disposing stops a late fetch result from calling requireActivity or pushing fragments after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        seasonalDisposable?.dispose()
        super.onDestroy()
    }
}
