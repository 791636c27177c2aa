/*
 * Shows one event's detail and runs its booking flow. onCreateView builds an EventDetailViewModel
 * with this fragment as its listener, binds the view model's adapter to the list, shows a progress
 * dialog and asks for the detail; onEventLoaded hides the dialog. onPay creates a booking for the
 * chosen bundle and parking, then opens mobile payment for a result. onActivityResult hands that
 * result to MobilePaymentActivity along with this fragment as the payment listener. All network
 * subscriptions share one CompositeDisposable that is cleared in onDestroy.
 */
package com.sellalin.jmsenduserapp.events.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.booking.BookingHandler
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.viewmodel.TransientCardResponseTransientCardFunction
import com.sellalin.jmsenduserapp.databinding.EventDetailFragmentBinding
import com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel
import com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.CreateBookingForEventRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EventsDetailFragment : JMSGenericFragment(), EventDetailViewModel.Listener, MobilePaymentActivity.OnMobilePaymentEventListener {

    private var binding: EventDetailFragmentBinding? = null

    private var viewModel : EventDetailViewModel? = null

    private val disposables = CompositeDisposable()

    /**
     * Class name of the activity that launched the detail screen, set in onCreateView and later
     * turned into a Class for the payment and booking screens; an empty value makes Class.forName
     * throw.
     */
    lateinit var parentActivity : String

    companion object {
        fun newInstance(eventId: String, parentActivity: String): EventsDetailFragment {
            val fragment = EventsDetailFragment()
            val args = Bundle()
            args.putString(EventsDetailActivity.EXTRA_EVENT_ID, eventId)
            args.putString("parent_activity_class", parentActivity)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.eventDetails_title, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as JMSActivity).hideToolBar()
        // May be null if the arguments lack the key; it is handed to the view model unchanged.
        val  eventId = requireArguments().getString(EventsDetailActivity.EXTRA_EVENT_ID)
        parentActivity = requireArguments().getString("parent_activity_class") ?: ""

        setHasOptionsMenu(false)

        binding = EventDetailFragmentBinding.inflate(inflater, container, false)

        // Instantiate the viewModel
        viewModel = EventDetailViewModel(activity, eventId, this)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)
        val layoutManager = CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager

        (activity as JMSActivity).showProgressDialog()

        // call to the viewModel to load the event detail
        viewModel!!.getEventDetail()

        return binding?.root
    }

    override fun onEventLoaded() {
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    /**
     * Anonymous users get a login prompt and no request is made; otherwise the progress dialog
     * stays up until the booking call succeeds or fails.
     */
    override fun onPay(bookedCardViewModel: BookedCardViewModel) {
        val  jmsActivity = activity as? JMSActivity
        if (jmsActivity != null) {
            if (getSettings().user == null) {
                jmsActivity.showGoToLoginDialog(activity, R.string.generic_dialog_notLoggedIn, null)
            } else {
                jmsActivity.showProgressDialog()
                // Built from the card's parking (its id may be null), event and bundle; the other
                // arguments are fixed.
                val request = CreateBookingForEventRequest(bookedCardViewModel.parking?.jwParkingId, null, 1, bookedCardViewModel.event.id, bookedCardViewModel.bundle.id)
                // The booking call runs on the io scheduler and its result is delivered on the
                // main thread, where dialogs and navigation are touched.
                disposables.add(JWServicesFactory.Parking.getBookingService().createBookingForEvent(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    jmsActivity.hideProgressDialog()
                                    val openWith = OpenWith(OpenWith.Type.BOOKING_REQUEST, result.item)
                                    // Resolves the stored class name; this throws if
                                    // parentActivity is empty or names no loadable class.
                                    val jmsActivityClass = Class.forName(parentActivity) as Class<out JMSActivity>
                                    MobilePaymentActivity.startForResult(this, openWith, jmsActivityClass)
                                },
                                {
                                    jmsActivity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, activity), JWLocalizer.get(R.string.generic_error, activity))
                                    jmsActivity.hideProgressDialog()
                                }
                        ))
            }
        }
    }

    override fun onDestroy() {
        // Disposes pending booking and ticket calls so their callbacks do not run against a
        // destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets MobilePaymentActivity inspect the result, passing this fragment as its payment
        // listener.
        MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMobilePaymentCompleted(objectId: String?, type: OpenWith.Type?, requestCode: Int) {
        // The !! throws on a null objectId; the ticket call and its mapping run on io, and
        // BookingHandler gets the mapped ticket on the main thread along with the parent class.
        disposables.add(JWServicesFactory.Parking.getTicketService().getTransientCard(objectId!!)
                .subscribeOn(Schedulers.io())
                .map(TransientCardResponseTransientCardFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // onSuccess
                        { ticket ->
                            val bookingHandler = BookingHandler()
                            val jmsActivityClass = Class.forName(parentActivity) as Class<out JMSActivity>
                            bookingHandler.onSuccess(activity, ticket, jmsActivityClass)
                        },
                        // onError
                        { throwable ->
                            val bookingHandler = BookingHandler()
                            // Errors from either fetching or mapping the ticket both go to
                            // BookingHandler.onError.
                            bookingHandler.onError(activity, throwable)
                        }
                ))
    }

    override fun onMobilePaymentFailed(objectId: String, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int) {
        // Only hides the progress dialog; no retry or message is shown here.
        val  jmsActivity = activity as? JMSActivity
        jmsActivity?.hideProgressDialog()
    }
}
