/*
 * Backs a ticket detail screen with data-binding properties derived from the one TransientCard
 * held by the parent view model. Construction loads that card from the local database by id, then
 * scans the stored credit cards to pick which pay-with-JP description to show. Setting a ticket
 * hands it to the actions menu, notifies the bound header and booking fields, and starts a parking
 * info fetch whose result triggers a second round of notifications. Remote calls (refresh, delete
 * booking, pay-with-JP, auto-payment, license plates) run on the io scheduler, return on the main
 * thread, and persist the changed card before notifying the views. Most getters dereference ticket
 * with !!, so they need a loaded ticket.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel

import android.app.Activity
import android.widget.CompoundButton

import androidx.databinding.Bindable

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotActivity
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The id is looked up first as a local database id and then as a remote ticket id; if neither
 * matches, this class sets no ticket.
 */
class TicketDetailViewModel(activity: Activity, id: String) : TicketCardViewModel(activity) {

    @get:Bindable
    val actionsViewModel = TicketDetailsActionsMenuViewModel(activity)
    /**
     * Chosen by setPayWithJPDescription; while null, payWithJPDescription is an empty string.
     */
    private var caseOfScan: PayWithJPCase? = null
    private var autoPilotEnable = false
    /**
     * Set to true by getCreditCardsFromDB when any stored card is flagged default; nothing in this
     * class sets it back to false.
     */
    private var hasDefaultCreditCard = false

    /**
     * The ticket is loaded before the card scan so that isPayWithJpAlreadyEnable, which the scan
     * triggers, sees the loaded ticket.
     */
    init {
        loadFromDB(id)
        getCreditCardsFromDB()
    }

    val vehicleLabel: String
        @Bindable get() = JWLocalizer.get(R.string.parkingSession_vehicle, context)

    val spotNumberLabel: String
        @Bindable get() = JWLocalizer.get(R.string.parkingSession_spotNumber, context)

    val isOnStreet: Boolean
        @Bindable get() {
            return ticket!!.type == TransientCard.Type.ON_STREET
        }

    /**
     * The disposal statuses are checked before the price difference, so a disposed ticket shows
     * its disposal message even when a difference is owed; null means no warning.
     */
    val warningMessage: String?
        @Bindable get() {
            return when {
                ticket!!.ticketStatus.status == Status.LOCALLY_DISPOSED_BY_APP -> JWLocalizer.get(R.string.ticket_details_history_locallyDisposedByApp, context)
                ticket!!.ticketStatus.status == Status.DISPOSED_BY_APP -> JWLocalizer.get(R.string.ticket_details_history_disposedByApp, context)
                ticket!!.ticketStatus.status == Status.DISPOSED -> JWLocalizer.get(R.string.ticket_details_history_disposed, context)
                ticket!!.ticketStatus.showWarningNeedToPayDifference() -> JWLocalizer.get(R.string.ticket_warning_aDifferenceExistsToBePaid, context)
                else -> null
            }
        }

    val infoMessage: String?
        @Bindable get() {
            return if (canBeDeleted()) {
                // Deadline is the scheduled entry minus the parking's delete window, e.g. entry at
                // 10:00 with a 30 minute window gives 09:30 in the message.
                val dateTime = ticket!!.ticketStatus.scheduledEntryDate!!.toJodaDateTime().minusMinutes(parking!!.deleteBookingData.getTimeToDeleteInMinutes())
                return JWLocalizer.get(R.string.ticket_details_deleteBookingBefore, context, DateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, dateTime, null))
            } else {
                null
            }
        }

    val labelBookedTicketArea: String
        @Bindable get() = JWLocalizer.get(R.string.bookedTicket_area, context)

    val bookedTicketArea: String
        @Bindable get() {
            // Shows "---" both for tickets that are not booked and for bookings without an area.
            if (isBooked) {
                val area = ticket!!.area
                if (area != null) {
                    return area.name
                }
            }
            return "---"
        }

    val labelBookedTicketEntrance: String
        @Bindable get() = JWLocalizer.get(R.string.bookedTicket_entrance, context)

    /**
     * Always the white-label light color; the QR code background below reuses it.
     */
    @get:Bindable
    override val backgroundColor: Int get() {
        return WLColors.Type.light.get()
    }

    override fun getQRCodeBackgroundColor(): Int {
        return backgroundColor
    }

    @Bindable
    override fun getVehicle(): String? {
        // Only on-street tickets show a plate: null or empty gives "---", otherwise it is
        // uppercased with the default locale, so "ab12cd" shows as "AB12CD"; other tickets show
        // "".
        return when {
            isOnStreet -> {
                when {
                    ticket!!.licencePlateOnStreet == null -> "---"
                    ticket!!.licencePlateOnStreet == "" -> "---"
                    else -> ticket!!.licencePlateOnStreet?.uppercase(java.util.Locale.getDefault())
                }
            }
            else -> ""
        }
    }

    @Bindable
    override fun getSpotNumber(): String? {
        // Same rules as getVehicle applied to the on-street bay number.
        return when {
            isOnStreet -> {
                when {
                    ticket!!.bayNumberOnStreet == null -> "---"
                    ticket!!.bayNumberOnStreet == "" -> "---"
                    else -> ticket!!.bayNumberOnStreet.toString()
                }
            }
            else -> ""
        }
    }

    /**
     * Visible only for tickets that are not on-street and only when parkingHaveLprEnable is true.
     */
    override val isLicensePlateSectionVisible: Boolean get() {
        return !isOnSteet && parkingHaveLprEnable
    }

    /**
     * The add-plate prompt shows only while the ticket has no plates.
     */
    override val isAddLicensePlated: Boolean get() {
        return parkingHaveLprEnable && licensePlates.isEmpty()
    }

    override val licensePlates: List<String> get() {
        return ticket!!.licensePlates
    }

    @get:Bindable
    override val kindOfTicket: TransientCard.Type? get() {
        return ticket!!.type
    }

    @Bindable
    override fun getLabelBookedTicketExit(): String {
        return JWLocalizer.get(R.string.bookedTicket_exit, context)
    }

    /**
     * Reloads by the current ticket's id, which the private overload tries as a local id before
     * the remote id.
     */
    fun loadFromDB() {
        loadFromDB(ticket!!.id)
    }

    private fun loadFromDB(id: String) {
        try {
            var dbTicket: DBTransientCard? = DAOFactoryProxy.getTransientCardDAO(context).get(id, DBTransientCardDao.DBTransientCardIdType.DB)

            if (dbTicket == null) {
                dbTicket = DAOFactoryProxy.getTransientCardDAO(context).get(id, DBTransientCardDao.DBTransientCardIdType.JW)
            }

            if (dbTicket != null) {
                // The parking DAO is built from the application context for the mapping to the
                // business model.
                ticket = dbTicket.toTransientCard(DAOFactoryProxy.getParkingDAO(context.applicationContext))
                // notifyChange rebinds every property, since almost all of them read the ticket.
                notifyChange()
            }
        } catch (e: DAOException) {
            // A database error is only logged; the current ticket and bindings stay as they were.
            Timber.e(e)
        }
    }

    /**
     * Also passes the ticket to the actions menu.
     */
    override fun setTicket(ticket: TransientCard) {
        // The parent stores the ticket first so the getters read the new card when the
        // notifications below fire.
        super.setTicket(ticket)
        actionsViewModel.setTicket(ticket)
        notifyPropertyChanged(BR.viewModel)
        notifyPropertyChanged(BR.warningMessage)
        notifyPropertyChanged(BR.statusHeaderIcon)
        notifyPropertyChanged(BR.statusHeaderLabel)
        notifyPropertyChanged(BR.synchronizingSectionVisible)
        notifyPropertyChanged(BR.synchronizingSectionText)
        notifyPropertyChanged(BR.booked)
        notifyPropertyChanged(BR.bookedTicketArea)
        notifyPropertyChanged(BR.bookedTicketEntrance)
        notifyPropertyChanged(BR.bookedTicketExit)
        // Not forced, unlike the calls from refreshTransient.
        fetchAndUpdateCompanyInfo(object : PassCardViewModel.FetchCompanyCallback {
            override fun onUpdate(parking: Parking) {
                // The fetched parking is attached to the ticket and the parking-dependent header
                // fields are notified again; the booking fields are not renotified here.
                ticket.parking = parking
                notifyPropertyChanged(BR.viewModel)
                notifyPropertyChanged(BR.warningMessage)
                notifyPropertyChanged(BR.statusHeaderIcon)
                notifyPropertyChanged(BR.statusHeaderLabel)
                notifyPropertyChanged(BR.synchronizingSectionVisible)
                notifyPropertyChanged(BR.synchronizingSectionText)
            }

            override fun onError() {

            }
        }, false)
    }

    /**
     * The listener is called from both the update and error branches of the callback, so it runs
     * whether or not the refresh succeeds.
     */
    fun refreshTransient(refreshTransientListener: RefreshTransientListener) {
        val callback = object : PassCardViewModel.FetchCompanyCallback {
            override fun onUpdate(company: Parking) {
                refreshTransientListener.onTransientRefreshed()
            }

            override fun onError() {
                refreshTransientListener.onTransientRefreshed()
            }
        }
        // A ticket without a remote id can only refresh its parking info.
        if (ticket!!.jwTicketId == null) {
            fetchAndUpdateCompanyInfo(callback, true)
            return
        }

        ticketService.getTransientCard(ticket!!.jwTicketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    run {
                        val settings = Settings.get(context)
                        val user = settings.user
                        // Without a logged-in user the mapping is skipped but the stream still
                        // succeeds, so the parking info is still fetched.
                        if (user == null) {
                            Timber.w("refreshTransient: user cannot be null")
                            return@run Unit
                        }
                        val userId = user.userId

                        val parkingProfileDAO = DAOFactoryProxy.getParkingProfileDAO(context)
                        val transientCardDAO = DAOFactoryProxy.getTransientCardDAO(context)
                        val parkingDAO = DAOFactoryProxy.getParkingDAO(context)
                        val transientCard = it.item.toTransientCard(parkingProfileDAO, parkingDAO, transientCardDAO, userId)

                        // The view is updated with the remote card before it is written to the
                        // local database.
                        setTicket(transientCard)
                        DAOFactoryProxy.getTransientCardDAO(context).insertOrUpdate(transientCard.toDBTransientCard())
                        Unit
                    }
                }.subscribe { _, error ->
                    run {
                        // Any error from the remote call, the mapping or the database write lands
                        // here and ends the refresh through onError.
                        if (error != null) {
                            Timber.e(error, "refreshTransient")
                            callback.onError()
                        } else {
                            fetchAndUpdateCompanyInfo(callback, true)
                        }
                    }
                }
    }

    /**
     * Uses a parking built from the ticket's installation code and qualifier when none is set.
     */
    private fun fetchAndUpdateCompanyInfo(callback: PassCardViewModel.FetchCompanyCallback, forced: Boolean) {
        // Builds a parking holding only the ticket's installation code and qualifier when none is
        // attached; this local shadows the property.
        val parking = if (parking == null) {
            Parking.Builder()
                    .setInstallationCode(ticket!!.parkingInstallationCode)
                    .setQualifier(ticket!!.parkingQualifier)
                    .build()
        } else {
            parking
        }
        fetchAndUpdateCompanyInfo(parking!!, callback, forced)
    }

    /**
     * Completion gets true on success and false on any error; it needs a ticket with a remote id.
     */
    fun deleteBooking(completion: (Boolean) -> Void?) {
        JWServicesFactory.Parking.bookingService.deleteBooking(ticket!!.jwTicketId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ completion(true) }, { completion(false) })
    }

    val isAutoPayEnable: Boolean
        @Bindable get() {
            return ticket!!.isPayWithJP
        }

    /**
     * Requires both a transient card and the pay-with-JP flag.
     */
    val isAutoPaySectionVisible: Boolean
        @Bindable get() {
            return isTransientCard && ticket!!.isPayWithJP
        }

    fun getCreditCardsFromDB() {
        // Cards whose default flag is null are skipped; any card flagged true sets
        // hasDefaultCreditCard. The description is recomputed afterwards so it reflects the scan.
        DAOFactory.getInstance().getCreditCardDAO(context).all.forEach {
            if (it.default == null) {
                return@forEach
            }

            if (it.default!!) {
                hasDefaultCreditCard = true
                return@forEach
            }
        }
        setPayWithJPDescription()
    }

    /**
     * A missing ticket counts as pay-with-JP not enabled.
     */
    private fun isPayWithJpAlreadyEnable() =
            when (ticket == null) {
                true -> false
                else -> ticket!!.isPayWithJP
            }

    val payWithJPSubTitle: String
        @Bindable get() {
            return JWLocalizer.get(R.string.ticket_detail_payWithJPEnable, context)
        }

    val payWithJPDescription: String
        @Bindable get() {
            return when (caseOfScan) {
                PayWithJPCase.ENABLE_PAY_WITH_JP -> JWLocalizer.get(R.string.ticket_detail_enablePayWithJP_desc, context)
                PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT -> JWLocalizer.get(R.string.ticket_detail_enablePayWithJPAndAutopayment_desc, context)
                PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND -> JWLocalizer.get(R.string.ticket_detail_enablePayWithJPAndAskAutopayment_desc, context)
                PayWithJPCase.PAY_WITH_JP_IS_ENABLE -> JWLocalizer.get(R.string.ticket_detail_payWithJPisEnabled_desc, context)
                else -> ""
            }
        }

    val payWithJPDescriptionBis: String
        @Bindable get() {
            return JWLocalizer.get(R.string.ticket_detail_payWithJPisEnabled_description, context)
        }

    fun setPayWithJPDescription() {
        // Branches are tried in order. Example: auto-pilot off, a default card and pay-with-JP off
        // selects ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT. With auto-pilot on, no default card and
        // pay-with-JP off, no branch matches and caseOfScan keeps its previous value.
        when {
            autoPilotEnable && hasDefaultCreditCard && !isPayWithJpAlreadyEnable() -> caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP
            !autoPilotEnable && hasDefaultCreditCard && !isPayWithJpAlreadyEnable() -> caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT
            !autoPilotEnable && !hasDefaultCreditCard && !isPayWithJpAlreadyEnable() -> caseOfScan = PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND
            isPayWithJpAlreadyEnable() -> caseOfScan = PayWithJPCase.PAY_WITH_JP_IS_ENABLE
        }
        notifyPropertyChanged(BR.payWithJPDescription)
    }

    /**
     * Only presses by the user act, so changes made by binding the switch do not call the API.
     */
    var autoPayChange = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (buttonView.isPressed) {
            // Assumes the context is a JMSActivity; another activity type would throw a
            // ClassCastException.
            val settings = (context as JMSActivity).settings
            if (settings.user != null) {
                callApiForEnableJPPayment(buttonView, isChecked)
            } else {
                // The switch is turned back off before the login dialog is shown.
                buttonView.isChecked = false
                (context as JMSActivity).showGoToLoginDialog(context, R.string.generic_dialog_notLoggedIn, null)
            }
        }
    }

    fun callApiForEnableJPPayment(switchButton: CompoundButton, checked: Boolean) {
        (context as JMSActivity).showProgressDialog()
        // On success the case-specific follow-up runs first, then the flag is stored, the card
        // persisted, the cards rescanned (which recomputes the case) and all bindings refreshed.
        JWServicesFactory.Parking.ticketService.payWithJP(ticket!!.jwTicketId, checked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    run {
                        (context as JMSActivity).hideProgressDialog()
                        // The case used is the one computed before this toggle, so the follow-up
                        // matches the description the user saw.
                        when (caseOfScan) {
                            PayWithJPCase.ENABLE_PAY_WITH_JP -> (context as JMSActivity).hideProgressDialog()
                            PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT -> {
                                callApiForEnableAutoPilot()
                            }
                            PayWithJPCase.ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND -> {
                                AutopilotActivity.start(context, TicketDetailActivity::class.java)
                            }
                            else -> {
                            }
                        }
                        ticket!!.isPayWithJP = checked
                        DAOFactory.getInstance().getTransientCardDAO(context).insertOrUpdate(ticket!!.toDBTransientCard())
                        getCreditCardsFromDB()
                        notifyChange()
                    }
                }, {
                    run {
                        // On failure the switch is reset to the stored flag, which was not
                        // changed.
                        switchButton.isChecked = ticket!!.isPayWithJP
                        (context as JMSActivity).hideProgressDialog()
                        (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.import_loader_enablePayWithJP_error, context), JWLocalizer.get(R.string.generic_error, context))
                    }
                })
    }


    fun callApiForEnableAutoPilot() {
        (context as JMSActivity).showProgressDialog()
        // On success the cached user is marked as having auto-payment, saved back to settings, and
        // the description recomputed.
        JWServicesFactory.userService.setAutoPayment(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (context as JMSActivity).hideProgressDialog()
                    val user = (context as JMSActivity).settings.user
                    if (user != null) {
                        user.isAutoPaymentEnabled = true
                    }
                    (context as JMSActivity).settings.setUser(user, context)
                    getCreditCardsFromDB()
                    notifyChange()
                }, {
                    (context as JMSActivity).hideProgressDialog()
                    (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.import_loader_enableAutopayment_error, context), JWLocalizer.get(R.string.generic_error, context))
                })
    }

    fun addLicensePlatesToBooking() {
        // Only bookings with pending plates are sent; anything else returns without a request.
        if (ticket!!.type != TransientCard.Type.BOOKING || currentLicensePlates.isEmpty()) {
            return
        }
        (context as JMSActivity).showProgressDialog()
        // The remote id is cast to String, so a booking without a remote id throws here.
        JWServicesFactory.Parking.bookingService.addLicensePlatesToBooking(ticket!!.jwTicketId as String, CreateBookingRequest(currentLicensePlates))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (context as JMSActivity).hideProgressDialog()
                    // The booking's plates are replaced by the pending list, persisted, and the
                    // pending list cleared.
                    ticket!!.licensePlates = currentLicensePlates
                    val card = ticket!!.toDBTransientCard()
                    DAOFactory.getInstance().getTransientCardDAO(context).insertOrUpdate(card)
                    currentLicensePlates = listOf()
                    notifyChange()
                }, { e ->
                    run {
                        (context as JMSActivity).hideProgressDialog()
                        // A ResponseException shows the server's own error message; any other
                        // error shows a generic one.
                        when (e) {
                            is ResponseException -> {
                                (context as JMSActivity).showOkAlertDialog(e.jwErrorMessage, JWLocalizer.get(R.string.generic_error, context))
                            }
                            else -> {
                                (context as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, context), JWLocalizer.get(R.string.generic_error, context))
                            }
                        }
                    }
                })
    }

    /**
     * Selects the pay-with-JP description string and the follow-up after enabling it.
     */
    enum class PayWithJPCase {
        ENABLE_PAY_WITH_JP,
        ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT,
        ENABLE_PAY_WITH_JP_ENABLE_AUTOPILOT_DEFAULT_CREDIT_CARD_NOT_FOUND,
        PAY_WITH_JP_IS_ENABLE
    }

    /**
     * Always null here.
     */
    override val contractId: String? get() {
        return null
    }

    /**
     * Always false here.
     */
    override fun showSynchronizingStatusIcon(): Boolean {
        return false
    }

    /**
     * Called once when refreshTransient finishes, whether or not it succeeded.
     */
    interface RefreshTransientListener {
        fun onTransientRefreshed()
    }
}
