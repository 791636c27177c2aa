/*
 * Shows the user's saved credit cards in a list. Swiping a row right-to-left asks to confirm
 * deletion, and swiping left-to-right opens an edit dialog. Pull-to-refresh reloads the list, and
 * a floating button starts the extended signup flow to add a card. Loading and deleting go through
 * a presenter, which reports back through the View callbacks here: showCreditCards, the delete
 * success and failure handlers, and setSwipeRefreshing. The presenter must exist before
 * onCreateView runs; it comes either from newInstance or from onCreate, while the adapter is
 * created in onCreate and shared by every view the fragment later inflates.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sellalin.dataaccess.dao.DBCreditCardDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotActivity
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.AlertEditCreditCardBinding
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupActivity
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.scanner.view.ScanPasslLoadingActivity
import com.sellalin.jmsenduserapp.settings.CreditCardsContract
import com.sellalin.jmsenduserapp.settings.actionlistener.EditCreditCardListener
import com.sellalin.jmsenduserapp.settings.adapter.CreditCardsAdapter
import com.sellalin.jmsenduserapp.settings.adapter.SwipeToDeleteCallbackLeftToRight
import com.sellalin.jmsenduserapp.settings.adapter.SwipeToDeleteCallbackRightToLeft
import com.sellalin.jmsenduserapp.settings.presenter.CreditCardsPresenter
import com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel
import com.sellalin.jmsenduserapp.utils.Settings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class CreditCardsFragment : JMSGenericFragment(), CreditCardsContract.View {

    /**
     * Assigned only through setPresenter, so onCreate can tell whether newInstance already
     * supplied one.
     */
    private lateinit var presenter: CreditCardsContract.Presenter
    /**
     * Last value pushed to the refresh spinner; starts false to match a spinner that is not yet
     * showing.
     */
    private var lastIsRefreshing: Boolean = false

    private lateinit var adapter: CreditCardsAdapter

    private var noPaymentsLayout: RelativeLayout? = null

    private var swipeContainer: SwipeRefreshLayout? = null

    private var fabButton: FloatingActionButton? = null
    /**
     * Set the first time an empty list triggers the automatic add-card click, and never reset, so
     * that click happens at most once per fragment instance.
     */
    private var alreadyOpenAddNewCreditCard = false

    override fun getTitle(): String = JWLocalizer.get(R.string.user_creditCards_title, activity)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Layout shared with the payments history screen
        val rootView = inflater.inflate(R.layout.payments_history_fragment, container, false)

        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(container?.context)
        recyclerView?.adapter = adapter

        // The swiped row is already animated out when this runs. The dialog cannot be dismissed by
        // tapping outside, so the user must pick OK or Cancel, and either way the row is redrawn.
        val swipeHandlerRightToLeftCallback = object : SwipeToDeleteCallbackRightToLeft() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity))
                builder.setCancelable(false)
                builder.setMessage(R.string.user_creditCard_delete_message)

                builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)
                ) { dialogInterface, _ ->
                    val activity = activity
                    if (activity is JMSActivity) activity.showProgressDialog()

                    // The position is read when OK is pressed, not when the swipe happened. The
                    // row only leaves the adapter later, in onCreditCardSuccessfullyDeleted.
                    presenter.deleteCreditCard(adapter.getItem(viewHolder.adapterPosition))
                    dialogInterface.dismiss()
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

                builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, activity)
                ) { dialogInterface, _ ->
                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                    dialogInterface.dismiss()
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

                val alertDialog = builder.create()
                alertDialog.show()
            }
        }

        // Opens an edit form bound to the swiped card through data binding. The view model closes
        // the dialog through the listener below.
        val swipeHandlerLeftToRightCallback = object : SwipeToDeleteCallbackLeftToRight() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val creditCard = adapter.getItem(viewHolder.adapterPosition)
                val builder = AlertDialog.Builder(requireActivity())
                // Declared before the dialog exists because the listener captures this variable;
                // closeAlertDialog only works once the create call further down has assigned it.
                var alertDialog: AlertDialog? = null
                builder.setTitle(JWLocalizer.get(R.string.user_editCreditCard_title, activity))
                builder.setCancelable(false)

                val inflater = requireActivity().layoutInflater
                val binding: AlertEditCreditCardBinding = DataBindingUtil.inflate(inflater, R.layout.alert_edit_credit_card, null, false)
                binding.viewModel = EditCreditCardViewModel(
                    requireActivity(),
                    object : EditCreditCardListener {
                        override fun closeAlertDialog() {
                            alertDialog?.dismiss()
                            recyclerView?.adapter?.notifyDataSetChanged()
                        }
                    },
                    creditCard,
                    DAOFactoryProxy.getCreditCardDAO(requireActivity())
                )

                builder.setView(binding.root)

                alertDialog = builder.create()
                alertDialog.show()
            }
        }

        // Two helpers are attached to the same RecyclerView, one per swipe direction, so each
        // direction gets its own handler.
        val righToLeftItemTouchHelper = ItemTouchHelper(swipeHandlerRightToLeftCallback)
        val leftToRightItemTouchHelper = ItemTouchHelper(swipeHandlerLeftToRightCallback)

        righToLeftItemTouchHelper.attachToRecyclerView(recyclerView)
        leftToRightItemTouchHelper.attachToRecyclerView(recyclerView)

        swipeContainer = rootView?.findViewById(R.id.swipe_to_refresh_payments)
        noPaymentsLayout = rootView?.findViewById(R.id.no_payments_layout)
        (rootView?.findViewById<View>(R.id.no_payments_text_view) as TextView).text = JWLocalizer.get(
            R.string.user_creditCards_noItems, activity
        )

        swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        // A pull-to-refresh does the same load as the first display.
        swipeContainer?.setOnRefreshListener { presenter.loadCreditCards(true) }

        fabButton = rootView.findViewById(R.id.addCreditCardFab)
        fabButton?.setOnClickListener {
            // A missing argument becomes an empty string, which matches neither class name, so the
            // current activity stays open.
            val parentActivityClass = requireArguments().getString("parent_activity_class") ?: ""
            if (ScanPasslLoadingActivity::class.java.name.compareTo(parentActivityClass) == 0
                || MainSettingsActivity::class.java.name.compareTo(parentActivityClass) == 0
            ) {
                // Both branches start signup with CreditCardsActivity as the class passed to the
                // next screen. Only when the parent is the scanner loading or main settings screen
                // is this activity also finished.
                ExtendedSignupActivity.start(requireActivity(), false, false, CreditCardsActivity::class.java)
                activity?.finish()
            } else {
                ExtendedSignupActivity.start(requireActivity(), false, false, CreditCardsActivity::class.java)
            }
        }

        presenter.loadCreditCards(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableSwipeRefresh(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CreditCardsAdapter()
        // Keeps a presenter injected by newInstance and builds a default one with the app's
        // Settings and credit card DAO only if none was set.
        if (!::presenter.isInitialized)
            setPresenter(CreditCardsPresenter(this, Settings.get(requireContext().applicationContext), DAOFactoryProxy.getCreditCardDAO(requireContext())))
        setHasOptionsMenu(false)
    }

    override fun setSwipeRefreshing(isRefreshing: Boolean) {
        // Skips redundant updates; the spinner is only touched when the requested state differs
        // from the last one applied.
        if (lastIsRefreshing != isRefreshing) {
            swipeContainer?.isRefreshing = isRefreshing
            lastIsRefreshing = isRefreshing
        }
    }

    /**
     * The card leaves the adapter first, and the remaining cards are then redrawn through
     * showCreditCards, so deleting the last card switches to the empty layout.
     */
    override fun onCreditCardSuccessfullyDeleted(creditCard: CreditCard) {
        adapter.remove(creditCard)
        showCreditCards(adapter.creditCards)
        val activity = activity
        if (activity is JMSActivity) activity.hideProgressDialog()
        // Deleting the default card turns automatic payment off on the stored user and saves that
        // user again.
        if(creditCard.isDefault == true) {
            val user = settings.user
            user?.isAutoPaymentEnabled = false
            settings.setUser(user, activity)
        }
    }

    override fun onFailedDeletingCreditCard(creditCard: CreditCard, isRecurring: Boolean) {
        // The progress dialog and error message are only shown when the host is a JMSActivity;
        // otherwise the failure produces no visible feedback.
        val activity = this.activity
        if (activity is JMSActivity) {
            activity.hideProgressDialog()
            // isRecurring selects the message explaining that the card is tied to a recurring
            // payment instead of the generic delete error.
            if (isRecurring) {
                activity.showOkAlertDialog(
                    JWLocalizer.get(R.string.user_creditCard_deleteErrorRecurring, activity.applicationContext),
                    JWLocalizer.get(R.string.generic_error, activity.applicationContext)
                )
            } else {
                activity.showOkAlertDialog(
                    JWLocalizer.get(R.string.user_creditCard_deleteErrorGeneric, activity.applicationContext),
                    JWLocalizer.get(R.string.generic_error, activity.applicationContext)
                )
            }
        }
    }

    /**
     * The adapter is always refreshed, even with an empty list. The list and the empty message are
     * swapped with INVISIBLE, so both keep their space in the layout.
     */
    override fun showCreditCards(creditCards: List<CreditCard>) {
        adapter.set(creditCards)

        if (creditCards.isEmpty()) {
            // The RecyclerView is looked up through swipeContainer, which holds it in this layout.
            swipeContainer?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.INVISIBLE
            noPaymentsLayout?.visibility = View.VISIBLE

            // Requires the parent_activity_class argument here; the non-null assertion throws if
            // it is absent.
            val parentActivityClass = requireArguments().getString("parent_activity_class")
            // With no cards and the autopilot or main settings screen as parent, the add button is
            // clicked for the user, which starts signup.
            if (!alreadyOpenAddNewCreditCard && (AutopilotActivity::class.java.name.compareTo(parentActivityClass!!) == 0
                        || MainSettingsActivity::class.java.name.compareTo(parentActivityClass) == 0)
            ) {
                alreadyOpenAddNewCreditCard = true
                fabButton?.performClick()
            }
        } else {
            swipeContainer?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
            noPaymentsLayout?.visibility = View.INVISIBLE
        }
    }

    private fun enableSwipeRefresh(enable: Boolean) {
        swipeContainer?.isEnabled = enable
    }

    override fun setPresenter(presenter: CreditCardsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the refresh listener, which captures the presenter, when the fragment is
        // destroyed.
        swipeContainer?.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume and syncs the user with the server, so cards added in the signup
        // flow appear when returning here.
        presenter.loadCreditCards(true)
        ServerObjectsSynchronizer.synchronizeUser(requireActivity(), false)
    }

    companion object {
        /**
         * Lets a caller inject Settings and a DAO; onCreate then keeps this presenter instead of
         * building its own.
         */
        fun newInstance(settings: Settings, creditCardDao: DBCreditCardDao): CreditCardsFragment {
            val fragment = CreditCardsFragment()
            val presenter = CreditCardsPresenter(fragment, settings, creditCardDao)

            fragment.setPresenter(presenter)

            return fragment
        }
    }
}
