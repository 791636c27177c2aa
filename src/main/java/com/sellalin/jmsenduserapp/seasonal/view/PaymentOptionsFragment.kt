/*
 * Lists the renewal payment options for one locally stored seasonal pass and starts the mobile
 * payment flow for the option the user picks. onCreateView reads the pass id from the arguments,
 * loads the pass from the local DAO, and gives its renewal costs to PaymentOptionsViewModel, which
 * fills the recycler view. A card click comes back through methodPaymentClicked, which either
 * requests a renewal at once or first opens a recharge dialog whose view model calls
 * startPaymentRecharge or closeAlertDialog. A successful renewal request opens
 * MobilePaymentActivity for a result; a completed payment refetches the pass, saves it locally and
 * finishes the host activity.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.AlertRechargeBinding
import com.sellalin.jmsenduserapp.databinding.PaymentOptionsFragmentBinding
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toTargetTypeDTO
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionsViewModel
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentOptionsFragment : JMSGenericFragment(), PaymentOptionCardViewModel.Listener {

    private var binding: PaymentOptionsFragmentBinding? = null
    private var viewModel: PaymentOptionsViewModel? = null
    /**
     * Set in onCreateView from the local DAO and later handed to AlertRechargeViewModel, so it
     * must not be read before the view is created.
     */
    lateinit var seasonal: Seasonal
    /**
     * Only created in the recharge-units branch of methodPaymentClicked; startPaymentRecharge and
     * closeAlertDialog dismiss it, so they must run after that dialog exists or the lateinit
     * access throws.
     */
    lateinit var alertDialog: AlertDialog
    var alertRechargeBinding: AlertRechargeBinding? = null
    /**
     * Pass id sent with every renewal request; stays empty until onCreateView runs.
     */
    var seasonalID: String = ""
    lateinit var currentRenewalCosts: RenewalCosts

    companion object {
        /**
         * Stores the id under "pass_id", the same key onCreateView reads back.
         */
        fun newInstance(seasonalId: String): PaymentOptionsFragment {
            val args = Bundle()
            args.putString("pass_id", seasonalId)
            val fragment = PaymentOptionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.paymentOptions_title, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument becomes an empty id rather than null, and that id is still used for
        // the DAO lookup below.
        seasonalID = requireArguments().getString("pass_id").orEmpty()
        // The pass must already be stored locally; the DB record is converted to the business
        // Seasonal here.
        seasonal = DAOFactory.getInstance().getSeasonalDAO(activity).get(seasonalID).toSeasonal()
        viewModel = PaymentOptionsViewModel(requireActivity(), this, seasonal.renewalCosts, seasonal.contractNumber, seasonal.nameLabel)
        setHasOptionsMenu(true)
        binding = PaymentOptionsFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel!!.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        val linearLayoutManager = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        // Loading starts only after the adapter and layout manager are attached to the recycler
        // view.
        viewModel!!.loadPaymentsOptions()
        return binding?.root
    }

    /**
     * Sends the RECHARGE target with the units chosen in the dialog; the dialog is dismissed and
     * its binding dropped right after subscribing, not when the response arrives.
     */
    override fun startPaymentRecharge(currentRechargeValue: Int, amount: Double) {
        onStartRenewing()
        JWServicesFactory.Parking.getSeasonalService().getSeasonalRenewal(seasonalID, RenewalCosts.TargetType.RECHARGE.toTargetTypeDTO(), currentRechargeValue, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ onProceedWithRenew(OpenWith(OpenWith.Type.SEASONAL_RENEW, it.item)) }) {
            onRenewFiled()
        }
        alertDialog.dismiss()
        alertRechargeBinding = null
    }

    /**
     * rechargeUnits and amount default to null, so non-recharge targets send neither value.
     */
    fun startPaymentNormal(renewalCosts: RenewalCosts, rechargeUnits: Int? = null, amount: Double? = null) {
        onStartRenewing()
        JWServicesFactory.Parking.getSeasonalService().getSeasonalRenewal(seasonalID, renewalCosts.targetType.toTargetTypeDTO(), rechargeUnits, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ onProceedWithRenew(OpenWith(OpenWith.Type.SEASONAL_RENEW, it.item)) }) {
            onRenewFiled()
        }
    }

    override fun closeAlertDialog() {
        alertDialog.dismiss()
        alertRechargeBinding = null
    }

    fun onStartRenewing() {
        (activity as? JMSActivity)?.showProgressDialog()
    }

    /**
     * Hides the progress shown by onStartRenewing, then opens the payment screen for a result with
     * the renewal item wrapped as SEASONAL_RENEW.
     */
    fun onProceedWithRenew(openWith: OpenWith) {
        (activity as JMSActivity).hideProgressDialog()
        MobilePaymentActivity.startForResult(this, openWith, PaymentOptionsActivity::class.java)
    }

    fun onRenewFiled() {
        (activity as? JMSActivity)?.apply {
            showOkAlertDialog(
                    JWLocalizer.get(R.string.mobilePayment_error_generic, activity),
                    JWLocalizer.get(R.string.generic_error, activity))
            hideProgressDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper returns true when it recognised and handled the result, in which case super
        // is skipped.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, object : MobilePaymentActivity.OnMobilePaymentEventListener {
                    override fun onMobilePaymentCompleted(objetId: String, type: OpenWith.Type, requestCode: Int) {
                        // The id reported by the completed payment is used to refresh the stored
                        // pass.
                        updateSeasonal(objetId)
                    }

                    override fun onMobilePaymentFailed(objectId: String?, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int) {
                        (activity as? JMSActivity)?.hideProgressDialog()
                    }
                })) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun updateSeasonal(jwSeasonalId: String) {
        // The fetched pass is converted and written to the local DAO inside map, on the io thread,
        // before results switch to the main thread.
        JWServicesFactory.Parking.getSeasonalService().getSeasonal(jwSeasonalId).subscribeOn(Schedulers.io()).map { seasonalResponse ->
            val seasonal = seasonalResponse.item.toSeasonal(requireActivity())
            DAOFactoryProxy.getSeasonalDAO(requireActivity()).insertOrUpdate(seasonal.toDBSeasonal())
            seasonal
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            onSeasonalSynchronized()
            // The host activity closes only after the refreshed pass has been saved.
            activity?.finish()
        }) { _ ->
            onSeasonalSynchronizeError()
        }
    }

    /**
     * On a failed refresh the screen stays open and shows a warning instead of finishing.
     */
    fun onSeasonalSynchronizeError() {
        (activity as? JMSActivity)?.apply {
            hideProgressDialog()
            showOkAlertDialog(
                    JWLocalizer.get(R.string.error_generic_message, this),
                    JWLocalizer.get(R.string.generic_warning, this))
        }
    }

    fun onSeasonalSynchronized() {
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    /**
     * Chooses the flow from the cost: RECHARGE with MONEY renews at once with one unit and the
     * cost's amount (a cost of 20.0 sends units 1, amount 20.0); RECHARGE with any other value
     * type opens a dialog to pick units; every other target renews with no units or amount.
     */
    override fun methodPaymentClicked(currentRenewalCosts: RenewalCosts) {
        this.currentRenewalCosts = currentRenewalCosts
        if (currentRenewalCosts.targetType == RenewalCosts.TargetType.RECHARGE) {
            if (currentRenewalCosts.singleValueType == RenewalCosts.SingleValueType.MONEY) {
                startPaymentNormal(currentRenewalCosts, 1, currentRenewalCosts.amount.value)
            } else {
                val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                alertDialogBuilder.setTitle(JWLocalizer.get(R.string.seasonalCard_recharge_title, activity))
                // Not cancelable, so the dialog closes only through the view model calling
                // closeAlertDialog or startPaymentRecharge.
                alertDialogBuilder.setCancelable(false)

                val layoutInflater: LayoutInflater = (activity as JMSActivity).layoutInflater
                // Inflated with a null parent because the dialog supplies the container through
                // setView.
                alertRechargeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.alert_recharge, null, false)
                alertRechargeBinding!!.viewModel = AlertRechargeViewModel(requireActivity(), this, currentRenewalCosts, seasonal)
                // Keep only digits, and only while inserting before position 8
                alertRechargeBinding!!.editTextRecharge.filters = arrayOf(InputFilter { source, start, end, _, dstart, _ ->
                    var builder = StringBuilder()
                    // dstart is the insert position in the current text, so every character of one
                    // insertion is judged against the same position.
                    for (i in start until end) {
                        val c = source[i]
                        if (Character.isDigit(c)) {
                            if (dstart < 8) {
                                builder.append(source[i])
                            }
                        }
                    }
                    // The returned string replaces the inserted text: typing "1a2" at position 3
                    // inserts "12", while any input at position 8 or later inserts nothing.
                    return@InputFilter builder.toString()
                })
                alertDialogBuilder.setView(alertRechargeBinding!!.root)
                alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            }

        } else {
            startPaymentNormal(currentRenewalCosts)
        }

    }
}
