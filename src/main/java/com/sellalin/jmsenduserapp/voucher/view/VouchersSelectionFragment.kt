/*
 * Shows the vouchers available for a ticket as a swipe stack, then applies the chosen voucher or
 * goes straight to mobile payment. onCreateView binds the layout, hides the stack and starts a
 * loader screen. That screen's result comes back through onActivityResult to the loader manager,
 * which reports to this fragment as its listener through onSuccess or onFailed. A non-empty list
 * fills the stack and wires the apply button. An empty list, a load failure or the Skip menu item
 * each lead to proceedToPayment. When the payment screen returns, its result is passed up and the
 * host activity finishes.
 */
package com.sellalin.jmsenduserapp.voucher.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton
import com.sellalin.jmsenduserapp.databinding.VouchersSelectionFragmentBinding
import com.sellalin.jmsenduserapp.digitalticketing.adapter.VoucherSwipeStackAdapter
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.model.business.Voucher
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.voucher.viewmodel.VouchersSelectionViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts
import com.brivemex.sdk.api.common.ErrorCode
import link.fls.swipestack.SwipeStack

class VouchersSelectionFragment : JMSGenericFragment(), JMSLoadingActivity.JMSLoadingActivityListener<List<Voucher>, ErrorCode> {

    override fun getTitle(): String = JWLocalizer.get(R.string.voucherSelection_title, activity)

    private var binding: VouchersSelectionFragmentBinding? = null
    private var loaderVouchersSelection: VouchersSelectionLoaderActivity.Manager? = null

    /**
     * Built lazily from the "pass_id" argument, falling back to an empty string when the argument
     * is absent.
     */
    val viewModel by lazy { VouchersSelectionViewModel(requireArguments().getString("pass_id", "")) }

    private var blurredView: View? = null
    private var blurDestinationView: ImageView? = null
    private var swipeStack: SwipeStack? = null
    private var swipeStackButton: Button? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        val view = inflater.inflate(
                R.layout.vouchers_selection_fragment,
                container,
                false
        )

        binding = DataBindingUtil.bind(view)
        binding?.viewModel = viewModel

        blurredView = view.findViewById(R.id.blurred_view)

        blurredView?.isDrawingCacheEnabled = true
        blurredView?.buildDrawingCache(true)
        blurDestinationView = view.findViewById<View>(R.id.blur_view) as ImageView

        swipeStack = view.findViewById<View>(R.id.swipe_stack) as SwipeStack

        // The stack container stays gone until onSuccess has at least one voucher to show.
        hideSwipeStackLayoutView()

        // The loader receives this fragment's arguments, so the ticket id and origin flags travel
        // with it.
        loaderVouchersSelection = VouchersSelectionLoaderActivity.Manager(requireActivity())
        loaderVouchersSelection?.setListener(this)
        loaderVouchersSelection?.startForResult(arguments)

        return view
    }

    /**
     * Nothing happens unless the host is a JMSActivity.
     */
    override fun onSuccess(items: List<Voucher>) {
        (activity as? JMSActivity)?.let { activity ->
            if (items.isNotEmpty()) {
                activity.showToolBar()

                // Rebuilding the menu re-runs onCreateOptionsMenu, which hides the back button and
                // adds the Skip item.
                activity.invalidateOptionsMenu()

                swipeStack?.adapter = VoucherSwipeStackAdapter(activity, items)
                swipeStackButton = binding?.swipeStackSelecition?.findViewById<RaisedButton>(R.id.bottom_button)
                binding?.swipeStackSelecition?.visibility = View.VISIBLE
                // The click reads the stack's current position and looks up that adapter item's
                // voucher code. A missing position, item or code leaves voucherCode null.
                swipeStackButton?.setOnClickListener {
                    // We get the current position here
                    val position: Int? =
                            binding?.swipeStackSelecition
                                ?.findViewById<SwipeStack>(R.id.swipe_stack)
                                ?.currentPosition

                    // Get voucher code if there is any
                    val voucherCode: String? =
                            position?.let { pos ->
                                (swipeStack?.adapter as? VoucherSwipeStackAdapter)?.run { getItem(pos)?.voucherCode }
                            }

                    // A non-null code is applied through the view model behind a progress dialog.
                    // When voucherCode is null, the elvis branch shows the generic warning
                    // instead.
                    voucherCode?.let { code ->
                        activity.showProgressDialog()
                        viewModel.applyVoucherForTicket(
                                code,
                                { success ->
                                    activity.hideProgressDialog()
                                    // The progress dialog is hidden before branching, and
                                    // proceedToPayment shows it again on success.
                                    if (success) {
                                        this@VouchersSelectionFragment.proceedToPayment()
                                    } else {
                                        activity.showOkAlertDialog(
                                                JWLocalizer.get(R.string.error_generic_message, activity),
                                                JWLocalizer.get(R.string.generic_warning, activity),
                                                DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                                        )
                                    }
                                }
                        )
                    } ?: activity.showOkAlertDialog(
                            JWLocalizer.get(R.string.error_generic_message, activity),
                            JWLocalizer.get(R.string.generic_warning, activity),
                            DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                    )
                }
                swipeStackButton?.run {
                    // The localized label is upper-cased with the device's default locale.
                    text = JWLocalizer.get(R.string.voucher_button_apply, activity).toUpperCase()
                }
            } else {
                // An empty voucher list skips selection entirely.
                this@VouchersSelectionFragment.proceedToPayment()
            }
        }
    }

    override fun onFailed(error: ErrorCode) {
        // In case of error, the user is redirected to the payment
        proceedToPayment()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as JMSActivity).hideBackButton()
        inflater.inflate(R.menu.menu_voucher_selection, menu)
        val item = menu.findItem(R.id.btn_skip)

        // Gives the localized Skip label a light typeface and colours all of it, from index 0 to
        // its length, with the primary colour.
        val string = JMSUtils.applyTypeface(JWLocalizer.get(R.string.setup_skip, activity), WLFonts.Type.light.typeface)
        string.setSpan(
                ForegroundColorSpan(WLColors.Type.primary.get()),
                0,
                string.length,
                0
        )
        item.title = string
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip goes to payment without applying any voucher, and returning true consumes the
        // event.
        if (item.itemId == R.id.btn_skip) {
            proceedToPayment()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks the view model for payment data. Non-null data starts MobilePaymentActivity through
     * this fragment, so its result arrives at this fragment's onActivityResult. Null data shows an
     * error and hides the progress dialog.
     */
    internal fun proceedToPayment() {
        // Proceed to payment
        (activity as? JMSActivity)?.let { activity ->
            activity.showProgressDialog()
            viewModel.proocedToPayment(
                    { with ->
                        with?.let {
                            MobilePaymentActivity.startForResult(
                                    this,
                                    it,
                                    when (true) {
                                        // The first true branch wins. With both flags true the
                                        // target is DigitalTicketingActivity. With only
                                        // fromDetails it is TicketDetailActivity. With neither it
                                        // is PassesActivity.
                                        requireArguments().getBoolean("fromDigitalTicketing") -> DigitalTicketingActivity::class.java
                                        requireArguments().getBoolean("fromDetails") -> TicketDetailActivity::class.java
                                        else -> PassesActivity::class.java
                                    }
                            )
                        } ?: {
                            // This block is a lambda invoked at once by the trailing parentheses,
                            // so it runs only when with is null.
                            activity.showOkAlertDialog(
                                    JWLocalizer.get(R.string.mobilePayment_error_generic, this@VouchersSelectionFragment.activity),
                                    JWLocalizer.get(R.string.generic_error, this@VouchersSelectionFragment.activity)
                            )
                            activity.hideProgressDialog()
                        }()
                    }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The payment screen's result code and data are copied unchanged onto the host activity
        // before it finishes. That hands them to whoever started voucher selection.
        if (requestCode == ActivityForResultRequestCode.MOBILE_PAYMENT.requestCode) {
            activity?.setResult(resultCode, data)
            activity?.finish()
            return
        }

        // Other codes go to the loader manager. A true return means it consumed the result and the
        // base handler is skipped.
        loaderVouchersSelection?.run {
            if (onActivityResult(
                            requestCode,
                            resultCode,
                            data
                    )) {
                return
            }
        }
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Hides the stack container, then returns false.
        hideSwipeStackLayoutView()
        return false
    }

    private fun hideSwipeStackLayoutView() {
        binding?.swipeStackSelecition?.visibility = View.GONE
    }
}
