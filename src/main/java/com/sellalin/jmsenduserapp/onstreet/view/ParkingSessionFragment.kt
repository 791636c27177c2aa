/*
 * Runs the screen for a single on-street parking session. It loads the parking and any existing
 * transient card from the local database, then binds them to the header and session view models.
 * User actions come back through the view model's listener callbacks, and the fragment turns them
 * into on-street service calls (buy, extend, exit) or into launches of the payment, address and
 * license-plate screens. Results from those screens arrive in onActivityResult. Every successful
 * ticket change ends in updateTicket, which refreshes and stores the ticket, sets the activity
 * result and finishes the hosting activity.
 */
package com.sellalin.jmsenduserapp.onstreet.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellalin.dataaccess.DAOFactory
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.ParkingSessionFragmentBinding
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.OnStreetDuration
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements the view model's listener so that the view model only reports user intents; all
 * navigation, dialogs and network calls stay in this fragment.
 */
class ParkingSessionFragment : JMSGenericFragment() , ParkingSessionViewModel.Listener{

    /**
     * Created in onCreateView and stays null before then, which is why every access goes through a
     * safe call.
     */
    private var binding: ParkingSessionFragmentBinding? = null

    /**
     * Holds the "parent_activity_class" argument, or an empty string when that argument is absent.
     */
    private var parentActivity : String? = null

    /**
     * Built in onCreateView; onActivityCreated, onPause, onActivityResult and updateTicket all
     * read it, so they depend on onCreateView having run first.
     */
    var viewModel: ParkingSessionViewModel? = null


    companion object {
        /**
         * Create a new instance of ParkingSessionFragment
         *
         * @param jwDatabaseParkingId The database ID of the parking
         * @param parkingId The ID of the parking
         * @param parentActivity The class name of the parent activity
         * @param ticketId The ID of the ticket, if any
         * @return The newly created ParkingSessionFragment
         */
        fun newInstance(
                jwDatabaseParkingId: String, parkingId: String, parentActivity : String, ticketId: String?): ParkingSessionFragment {
            // The bundle keys written here must match the ones onCreateView reads:
            // "database_parking_id", "parent_activity_class" and "pass_id".
            val fragment = ParkingSessionFragment()
            val args = Bundle()
            args.putString("parking_id", parkingId)
            args.putString("database_parking_id", jwDatabaseParkingId)
            args.putString("parent_activity_class", parentActivity)
            // "pass_id" is left out when there is no ticket, so onCreateView reads null and starts
            // the session without a transient card.
            if(ticketId != null) {
                args.putString("pass_id", ticketId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.parkingSession_title, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as JMSActivity).hideToolBar()
        // The parking is looked up by its database id rather than by the "parking_id" argument.
        val parkingId = requireArguments().getString("database_parking_id")
        parentActivity = requireArguments().getString("parent_activity_class") ?: ""
        val dbParking2 = DAOFactory.getInstance().getParkingDAO(activity).get(parkingId)
        val parking = dbParking2.toParking()
        val passId = requireArguments().getString("pass_id")

        // The card is looked up by the JW id type. The safe call leaves it null when the DAO finds
        // nothing, which then behaves the same as having no pass id.
        val transientCard = if(passId != null) {
            DAOFactory.getInstance().getTransientCardDAO(activity).get(passId, DBTransientCardDao.DBTransientCardIdType.JW)?.toTransientCard(DAOFactory.getInstance().getParkingDAO(activity))
        } else {
            null
        }

        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        binding = ParkingSessionFragmentBinding.inflate(inflater, container, false)

        // The activity!! assertion throws if the fragment is not attached to an activity at this
        // point.
        val parkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel(activity!!, parking, null)
        viewModel = ParkingSessionViewModel(requireActivity(), parking, transientCard)
        // The listener is registered before the view model goes into the binding, so any action
        // from the bound views already reaches this fragment.
        viewModel?.setListener(this)
        binding?.viewModel = viewModel
        binding?.parkingPopulatedHeaderViewModel =
                parkingPopulatedHeaderViewModel

        return binding?.root
    }



    /**
     * Loading only happens when the host is a JMSActivity. Parking areas are requested inside the
     * callback of loadParking, so they load strictly after the parking. The progress dialog is
     * hidden only in the innermost callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val generalParkingActivity = activity as? JMSActivity
        if (generalParkingActivity != null) {
            generalParkingActivity.showProgressDialog()
            viewModel?.loadParking {
                viewModel?.loadParkingAreas {
                    generalParkingActivity.hideProgressDialog()
                }
            }
        }
    }


    /**
     * The purchase runs on the io scheduler and delivers its result on the main thread. On success
     * the progress dialog stays visible while the payment screen opens for the returned item; it
     * is hidden later by onMobilePaymentFailed or updateTicket.
     */
    override fun onStartParkingSession(onStreetTicket: OnStreetTicket) {
        val generalParkingActivity = activity as? JMSActivity
        if (generalParkingActivity != null) {
            generalParkingActivity.showProgressDialog()
            JWServicesFactory.getOnStreetService().buyOnStreetTicket(onStreetTicket)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        MobilePaymentActivity.startForResult(this,
                                OpenWith(OpenWith.Type.TRANSIENT_CARD, result.item),
                                TicketDetailActivity::class.java)

                    }, { error ->
                        generalParkingActivity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, activity),JWLocalizer.get(R.string.generic_error, activity))
                        generalParkingActivity.hideProgressDialog()
                    })
        }
    }

    /**
     * Passing isExtend false makes updateTicket finish the activity with the STOP_PARKING_SESSION
     * code instead of RESULT_OK.
     */
    override fun onOnStreetTicketConsumed(ticketId: String) {
        updateTicket(ticketId, false)
    }

    /**
     * Wraps the minutes in an OnStreetDuration, so 30 becomes an extension request of 30 minutes
     * for ticketId. A successful extension still has to go through the payment screen before the
     * ticket is refreshed.
     */
    override fun onExtendParkingSession(ticketId: String, minutes: Int) {
        val generalParkingActivity = activity as? JMSActivity
        if (generalParkingActivity != null) {
            generalParkingActivity.showProgressDialog()
            val newDuration = OnStreetDuration()
            newDuration.duration = minutes
            JWServicesFactory.getOnStreetService().extendOnStreetTicket(ticketId, newDuration)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        generalParkingActivity.hideProgressDialog()
                        MobilePaymentActivity.startForResult(this,
                                OpenWith(OpenWith.Type.TRANSIENT_CARD, it.item),
                                TicketDetailActivity::class.java)
                    },
                    { error ->
                        generalParkingActivity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, activity),JWLocalizer.get(R.string.generic_error, activity))
                        generalParkingActivity.hideProgressDialog()
                    })
        }
    }

    /**
     * The confirmation dialog is not cancelable, so it closes only through its OK or Cancel
     * button. The exit request is sent only after the user confirms.
     */
    override fun onStopParkingSession(ticketId: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(JWLocalizer.get(R.string.parkingSession_stop_title, activity))
        builder.setCancelable(false)
        builder.setMessage(JWLocalizer.get(R.string.parkingSession_stop_message, activity))
        // Set up the buttons
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok,
                activity), { dialog, _ ->
            val generalParkingActivity = activity as? JMSActivity

            if(generalParkingActivity!= null) {
                generalParkingActivity.showProgressDialog()
                JWServicesFactory.getOnStreetService().exitOnStreetTicket(ticketId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // On success the progress dialog is not hidden here; updateTicket
                            // shows and hides its own dialog and then finishes the activity.
                            generalParkingActivity.showOkAlertDialog(JWLocalizer.get(R.string.parkingSession_stop_message_success,
                                    activity),
                                    JWLocalizer.get(R.string.generic_success, activity))
                            updateTicket(ticketId, false)
                        }, { error ->
                            generalParkingActivity.showOkAlertDialog(JWLocalizer.get(R.string.parkingSession_stop_message_error,
                                    activity),
                                    JWLocalizer.get(R.string.generic_error, activity))
                            generalParkingActivity.hideProgressDialog()
                        })
            }
        })


        // Cancel only dismisses the dialog, and the session continues unchanged.
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel,
                activity), { dialog, _ ->
            dialog.dismiss()
        })
        builder.show()
    }

    /**
     * Sends ParkingSessionActivity as the parent class whatever the actual host is. A null
     * requiredUserInfos becomes an empty list, so the extra is always present.
     */
    override fun onChangeAddress(currentAreaId: String?,parkingAreas: List<ParkingArea>, requiredUserInfos: List<Parking.RequiredUserInfo>?) {
        val intent = Intent(activity, SelectAddressActivity::class.java)
        intent.putExtra("parent_activity_class", ParkingSessionActivity::class.java.name)
        intent.putParcelableArrayListExtra("parkingAreas", ArrayList<ParkingArea>(parkingAreas))
        intent.putParcelableArrayListExtra("requiredUserInfos", ArrayList(requiredUserInfos ?: listOf() ))
       val parkingId = viewModel?.parking?.jwParkingId
        intent.putExtra("parking_id", parkingId)
        // "currentAreaID" is added only when an area is already selected, so the address screen
        // can tell "no selection" apart from a real area.
        if(currentAreaId != null)
            intent.putExtra("currentAreaID", currentAreaId)
        startActivityForResult(intent,
                ActivityForResultRequestCode.CHANGE_ADDRESS_PARKING_SESSION.requestCode)
    }

    /**
     * The new plate comes back through onActivityResult under the NEW_LICENSE_PLATE request code.
     */
    override fun onAddNewLicensePlate() {
        startActivityForResult(Intent(activity,
                AddLicensePlateActivity::class.java),
                ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode)
    }

    /**
     * Dispatches on the request code. A cancelled result in either of the first two branches
     * changes nothing. In an OK branch, a missing data intent makes the data!! assertion throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The plate string is read from the "pass_id" extra.
                val licensePlate = data!!.getStringExtra("pass_id")
                viewModel!!.setLicensePlate(licensePlate)
            }
            // Else user cancelled, so do nothing
        } else if (requestCode == ActivityForResultRequestCode.CHANGE_ADDRESS_PARKING_SESSION.requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                val parkingArea = data!!.getParcelableExtra<ParkingArea>("parking_area")
                // The selected area is passed with true as the second argument.
                viewModel?.setParkingArea(parkingArea, true)
            }
        } else if (MobilePaymentActivity.onActivityResult(requestCode,
                        resultCode,
                        data,
                        object : MobilePaymentActivity.OnMobilePaymentEventListener{

                            // Hides the progress dialog that onStartParkingSession left open after
                            // its successful purchase call.
                            override fun onMobilePaymentFailed(objectId: String?,
                                                               type: OpenWith.Type,
                                                               resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?,
                                                               requestCode: Int) {
                                (activity as? JMSActivity)?.hideProgressDialog()
                            }

                            override fun onMobilePaymentCompleted(objetId: String,
                                                                  type: OpenWith.Type,
                                                                  requestCode: Int) {
                                // Uses isExtend true, so the host activity finishes with RESULT_OK
                                // after the paid ticket is refreshed.
                                updateTicket(objetId, true)
                            }
                        })) {

        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        // Stops the view model's timer before the fragment leaves the foreground.
        viewModel?.stopTimer()
        super.onPause()
    }



    /**
     * The Disposable returned by subscribe is not kept, so the request runs to completion even if
     * the fragment goes away.
     */
    @SuppressLint("CheckResult")
    fun updateTicket(jwTicketId: String, isExtend: Boolean) {
        val jmsBaseActivity = (activity as? JMSActivity)
        if (jmsBaseActivity != null) {
            jmsBaseActivity.showProgressDialog()
            JWServicesFactory.Parking.ticketService.getTransientCard(jwTicketId).subscribeOn(Schedulers.io())
                    .map{
                        // Store the refreshed ticket locally and invalidate the cached active passes
                        val ticketDto = it.item
                        val parkingDao = DAOFactoryProxy.getParkingDAO(jmsBaseActivity)
                        val parkingProfileDao = DAOFactoryProxy.getParkingProfileDAO(jmsBaseActivity)
                        val transientCardDAO = DAOFactoryProxy.getTransientCardDAO(jmsBaseActivity)
                        val userId = jmsBaseActivity.settings.user!!.userId
                        val ticket = ticketDto.toTransientCard(parkingProfileDao,
                                parkingDao,
                                transientCardDAO,
                                 userId)
                        DAOFactoryProxy.getTransientCardDAO(jmsBaseActivity).insertOrUpdate(ticket.toDBTransientCard())
                        val repository = PassesRepositoriesFactory.provideActivePassesRepository(requireActivity())
                        // Clears the active-passes cache so that screens reading that repository
                        // load the updated ticket again.
                        repository.invalidateCache()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        jmsBaseActivity.hideProgressDialog()
                        val intent = Intent()
                        intent.putExtra("pass_id", jwTicketId)
                        // A completed payment returns RESULT_OK. A stop or a consumed ticket
                        // instead returns the STOP_PARKING_SESSION request code as the result
                        // code. Both carry the ticket id in "pass_id".
                        if(isExtend) {
                            jmsBaseActivity.setResult(Activity.RESULT_OK, intent)
                        }else {
                            jmsBaseActivity.setResult(ActivityForResultRequestCode.STOP_PARKING_SESSION.requestCode, intent)
                        }
                        // The host activity is finished before ticket detail starts. Ticket detail
                        // is opened only when the view model is not in edit mode.
                        jmsBaseActivity.finish()

                        if(! viewModel!!.isEditMode()) {
                            TicketDetailActivity.start(jmsBaseActivity,
                                    jwTicketId,
                                    false,
                                    jmsBaseActivity.javaClass,
                                    TicketDetailActivity::class.java)
                        }
                    }, {
                        // On failure the activity stays open and only a generic error alert is
                        // shown.
                        jmsBaseActivity.hideProgressDialog()
                        jmsBaseActivity.showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, jmsBaseActivity),JWLocalizer.get(R.string.generic_error, jmsBaseActivity))
                    })
        }
    }

}
