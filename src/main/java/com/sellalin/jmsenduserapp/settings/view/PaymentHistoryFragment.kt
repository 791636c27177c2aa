/*
 * Shows the user's payments as a paged list with pull-to-refresh, and opens a detail dialog when a
 * row is tapped. A PaymentsHistoryPresenter does the loading and calls back through the
 * PaymentsHistoryContract.View methods. The presenter is started in onStart and stopped in onStop.
 * A swipe asks it for the first page, and scrolling near the end of the list asks it for more. It
 * reports back through isLoadingAPage, onLastPageReached, showPayments and setSwipeRefreshing. The
 * isLoading and wasLastPageReached flags are shared between these callbacks and the scroll
 * listener, and they decide whether another page may be requested.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.PaymentDetailDialogBinding
import com.sellalin.jmsenduserapp.payments.data.PaymentRepositoryFactory
import com.sellalin.jmsenduserapp.payments.data.repository.PaymentsRepository
import com.sellalin.jmsenduserapp.settings.PaymentsHistoryContract
import com.sellalin.jmsenduserapp.settings.adapter.PaymentsAdapter
import com.sellalin.jmsenduserapp.settings.listener.RecyclerItemClickListener
import com.sellalin.jmsenduserapp.settings.model.PaymentItem
import com.sellalin.jmsenduserapp.settings.presenter.PaymentsHistoryPresenter
import com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class PaymentHistoryFragment: JMSGenericFragment(), PaymentsHistoryContract.View {

    /**
     * Set by newInstance, by setPresenter, or by the fallback in onCreate; being lateinit, any use
     * before one of these runs throws.
     */
    private lateinit var presenter: PaymentsHistoryContract.Presenter

    /**
     * Created in onCreate, so it exists before onCreateView attaches it to the list and before any
     * presenter callback reaches it.
     */
    private lateinit var adapter: PaymentsAdapter

    private var noPaymentsLayout: RelativeLayout? = null

    private var swipeContainer: SwipeRefreshLayout? = null

    /**
     * Last value pushed to swipeContainer.isRefreshing; setSwipeRefreshing compares against it to
     * skip repeated identical updates. It starts false, matching an idle spinner.
     */
    private var lastIsRefreshing: Boolean = false

    /**
     * Set to true by the scroll listener just before fetchMorePayments and reset by
     * isLoadingAPage(false); while true, scrolling requests no further page.
     */
    private var isLoading: Boolean = false

    /**
     * Written only by onLastPageReached; once true, the scroll listener stops asking for more
     * payments.
     */
    private var wasLastPageReached: Boolean = false

    companion object {

        fun newInstance(paymentsRepository: PaymentsRepository, settings: Settings): PaymentHistoryFragment {
            val fragment = PaymentHistoryFragment()
            // The presenter is passed in here, not restored from arguments. A fragment the system
            // re-creates builds its own in onCreate.
            fragment.presenter = PaymentsHistoryPresenter(fragment, paymentsRepository, settings)
            return fragment
        }
    }

    override fun getTitle(): String {
        // The !! throws if the localizer returns null for this key.
        return JWLocalizer.get(R.string.user_settings_paymentsHistory, activity)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.payments_history_fragment, container, false)

        // Set up our recycler view
        val recyclerView:  RecyclerView? = view.findViewById(R.id.recycler_view)
        // The scroll listener added in onViewCreated casts this to LinearLayoutManager, so it must
        // stay a LinearLayoutManager.
        recyclerView?.layoutManager = LinearLayoutManager(container?.context)
        recyclerView?.adapter = adapter

        // On Item clicked, we show a dialog with payment details
        recyclerView?.addOnItemTouchListener(RecyclerItemClickListener(activity, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                val payment = adapter.getPayment(position)
                // Positions for which the adapter returns no payment open no dialog.
                if (payment != null) {

                    val binding: PaymentDetailDialogBinding =  DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.payment_detail_dialog, null, false)
                    binding.viewModel = PaymentDetailViewModel(requireActivity(), payment)

                    val dialog: AlertDialog = AlertDialog.Builder(activity)
                            .setView(binding.root)
                            .setNegativeButton(JWLocalizer.get(R.string.generic_close, activity), DialogInterface.OnClickListener { dialog, _ ->
                                dialog?.dismiss()
                            }).create()

                    // Android only accepts requestFeature before the window's content is set up,
                    // which is why it comes before show().
                    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    dialog?.show()
               }
            }

            override fun onLongItemClick(view: View, position: Int) {
            }
        }))

        this.swipeContainer = view?.findViewById(R.id.swipe_to_refresh_payments)
        noPaymentsLayout = view?.findViewById(R.id.no_payments_layout)
        (view?.findViewById(R.id.no_payments_text_view) as TextView).text = JWLocalizer.get(R.string.paymentsHistory_noItems, activity)

        swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        swipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull always reloads from the first page, whatever has been paged in so far.
                presenter.fetchFirstPageOfPayments()
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list starts at the top, so pull-to-refresh starts enabled; onScrollStateChanged
        // toggles it from then on.
        enableSwipeRefresh(true)

        //Pagination
        val recyclerView:  RecyclerView? = view.findViewById(R.id.recycler_view)
        recyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (!isLoading) {
                    if (!isLastPageReached()) {
                        // Prefetch threshold of ten rows from the end. With 30 items, reaching
                        // position 20 (30 - 10) triggers a load. With fewer than ten items, the
                        // test holds on any scroll, even at position -1 when nothing is visible.
                        if (lastVisibleItemPosition >= (itemCount - 10)) {
                            isLoading = true
                            presenter.fetchMorePayments()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstCompletelyVisibleElement = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Refresh is enabled only when the first row is fully visible at rest, so a
                    // downward drag mid-list scrolls the list instead of refreshing. It is left
                    // enabled while a refresh is still running.
                    if (firstCompletelyVisibleElement == 0) {
                        enableSwipeRefresh(true)
                    }
                    if (firstCompletelyVisibleElement != 0 && !isSwipeRefreshing()) {
                        enableSwipeRefresh(false)
                    }
                }
            }
        })
    }

    override fun isLoadingAPage(isLoading: Boolean) {
        // Clearing the flag here is what lets the scroll listener request the next page.
        this.isLoading = isLoading
        if (isLoading) {
            adapter.addLoadingSection()
        } else {
            adapter.removeLoadingSection()
        }
    }

    override fun isLastPageReached(): Boolean {
        return wasLastPageReached
    }

    override fun onLastPageReached(lastPageReached: Boolean) {
        this.wasLastPageReached = lastPageReached
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = PaymentsAdapter()
        if (!::presenter.isInitialized)
            presenter = PaymentsHistoryPresenter(this, PaymentRepositoryFactory.providePaymentRepository(requireContext().applicationContext), Settings.get(requireContext().applicationContext))
        setHasOptionsMenu(false)
    }

    override fun showPayments(payments: List<PaymentItem>) {
        // The empty or non-empty branch below looks only at the list passed in this call, not at
        // what the adapter now holds. An empty page therefore hides the list even if earlier rows
        // exist.
        adapter.addPayments(payments)
        adapter.notifyDataSetChanged()

        if (payments.isEmpty()) {
            swipeContainer?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.INVISIBLE
            this.noPaymentsLayout?.visibility = View.VISIBLE
        } else {
            swipeContainer?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
            this.noPaymentsLayout?.visibility = View.INVISIBLE
        }
    }

    override fun showMorePayments(payments: List<PaymentItem>) {
        //empty
    }

    override fun updateRecyclerViewView() {
        adapter.notifyDataSetChanged()
    }

    override fun stopSwipeRefreshLoader() {
        // The spinner is stopped only when the host is PaymentsHistoryActivity; any other host
        // keeps it spinning.
        if (activity is PaymentsHistoryActivity) {
            setSwipeRefreshing(false)
        }
    }

    override fun setSwipeRefreshing(isSwipeRefreshing: Boolean) {
        // If the value equals the cached one, swipeContainer is not touched.
        if (lastIsRefreshing == isSwipeRefreshing) {
            return
        }
        swipeContainer?.isRefreshing = isSwipeRefreshing
        lastIsRefreshing = isSwipeRefreshing
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        // Paired with start() in onStart, so the presenter is stopped whenever the fragment
        // stops.
        presenter.stop()
    }

    override fun setPresenter(presenter: PaymentsHistoryContract.Presenter) {
        this.presenter = presenter
    }

    fun enableSwipeRefresh(enable: Boolean) {
        swipeContainer?.isEnabled = enable
    }

    fun isSwipeRefreshing(): Boolean {
        // Falls back to false when the view has not been created.
        swipeContainer?.isRefreshing?.let {
            return it
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the refresh listener so the layout no longer calls into the presenter once the
        // fragment is destroyed.
        swipeContainer?.setOnRefreshListener(null)
    }
}
