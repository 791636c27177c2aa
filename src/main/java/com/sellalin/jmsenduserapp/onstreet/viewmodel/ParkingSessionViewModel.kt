/*
 * Drives the data-bound screen for starting, extending or stopping an on-street parking session.
 * It has a new-session mode when no transient card is given and an edit mode when one is. The hour
 * and minute pickers move a target exit time away from a fixed base time, and the minutes between
 * the two become the duration used in cost requests, new tickets and extensions. Each picker
 * change updates the shown exit time at once but asks the server for a price only after a 2.5
 * second pause. Two main-looper runnables re-post themselves every second to refresh countdown
 * labels until the scheduled exit and then the time-to-leave window have passed. Areas, parking
 * data and plates come through the SDK services, and button clicks become Listener callbacks,
 * which the host registers with setListener.
 */
package com.sellalin.jmsenduserapp.onstreet.viewmodel

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParkingAreas
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Arrays
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

class ParkingSessionViewModel(val context: Context, var parking: Parking, private val ticketCard: TransientCard?) : BaseObservable() {

    /**
     * Callbacks through which the host screen carries out the actions this view model only
     * prepares; the ticket ids come from the transient card and the minute counts from the picker
     * offset.
     */
    interface Listener {
        fun onAddNewLicensePlate()
        fun onExtendParkingSession(ticketId: String, minutes: Int)
        fun onStartParkingSession(onStreetTicket: OnStreetTicket)
        fun onStopParkingSession(ticketId: String)

        fun onOnStreetTicketConsumed(ticketId: String)

        fun onChangeAddress(currentAreaId: String?, parkingAreas: List<ParkingArea>, requiredUserInfo: List<Parking.RequiredUserInfo>?)
    }

    /**
     * Picker state. currentTime is only ever set to oldTime plus these, so the defaults of 0 hours
     * and 30 minutes match the 30-minute offset applied in the first init block.
     */
    private var currentHour: Int = 0
    private val defaultMinute = 30
    private var currentMinute = defaultMinute

    /**
     * currentTime is the target exit time and oldTime is the fixed base it is measured from: the
     * ticket's scheduled exit when a card exists, otherwise a new JMSDate. Both are read as UTC
     * Joda times.
     */
    private var currentTime: DateTime = (ticketCard?.ticketStatus?.scheduledExitDate ?: JMSDate()).toJodaUTCDateTime()
    private var oldTime: DateTime = (ticketCard?.ticketStatus?.scheduledExitDate ?: JMSDate()).toJodaUTCDateTime()

    private var selectedArea: ParkingArea? = null

    private var parkingAreas: List<ParkingArea> = listOf()

    private var listener: Listener? = null

    /**
     * Fixed at construction: a card means an existing session is being shown or extended, and most
     * getters and the cost request branch on this.
     */
    private val editMode = ticketCard != null

    /**
     * Both handlers post to the main looper, so the runnables notify data binding on the UI
     * thread.
     */
    private val timerExpiredHandler = Handler(Looper.getMainLooper())
    private val timerToLeaveHandler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself every second until the scheduled exit has passed and refreshes the countdown
     * on each tick; with no scheduled exit it runs once and stops.
     */
    private var runnableExpired: Runnable = object : Runnable {
        override fun run() {
            if (!timerStopExpiredCondition) {
                timerExpiredHandler.postDelayed(this, 1000)
            }
            notifyPropertyChanged(BR.timerValueLabel)
        }
    }

    /**
     * Keeps ticking past expiry until the time-to-leave window ends. It refreshes the expiring
     * label and the countdown only after expiry, when runnableExpired no longer does.
     */
    private var runnableTimeToLeave: Runnable = object : Runnable {
        override fun run() {
            if (!timerStopTimeToLeaveCondition) {
                timerToLeaveHandler.postDelayed(this, 1000)
            }
            if (timerStopExpiredCondition) {
                notifyPropertyChanged(BR.parkingTimeExpiringLabel)
                notifyPropertyChanged(BR.timerValueLabel)
            }
        }
    }

    /**
     * Must run before the next init block so the first cost request sees a 30-minute duration
     * rather than zero.
     */
    init {
        currentTime = oldTime.plusMinutes(defaultMinute)
        notifyPropertyChanged(BR.expiredTime)
    }

    /**
     * Declared before the second init block because updateCostNow reads licensePlate, which may
     * return this field; property initializers and init blocks run in source order. The cast
     * requires the context to be a JMSActivity.
     */
    private var currentLicensePlate: String? = (context as JMSActivity).settings.user?.licensePlate

    /**
     * Starts the first cost request and both timers. Without a scheduled exit both stop conditions
     * are already true, so each runnable runs once and posts nothing.
     */
    init {
        updateCostNow()
        runnableExpired.run()
        runnableTimeToLeave.run()
    }

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the view model; it is used only to delay cost requests.
     */
    private val handler = Handler()

    private val runnableUpdateCost = Runnable { updateCostNow() }

    protected fun getTimerExpiredHandler(): Handler {
        return timerExpiredHandler
    }

    protected fun getTimerToLeaveHandler(): Handler {
        return timerToLeaveHandler
    }

    /**
     * Removes the expiry runnable once the scheduled exit has passed. Otherwise it removes the
     * time-to-leave runnable only if that window has also ended; while both are pending, nothing
     * is removed.
     */
    fun stopTimer() {
        if (timerStopExpiredCondition) {
            timerExpiredHandler.removeCallbacks(runnableExpired)
        } else if (timerStopTimeToLeaveCondition) {
            timerToLeaveHandler.removeCallbacks(runnableTimeToLeave)
        }
    }

    /**
     * True when there is no scheduled exit or the current UTC time is past it; this stops
     * runnableExpired from re-posting.
     */
    val timerStopExpiredCondition: Boolean
        get() {
            val exitTime = ticketValidTo ?: return true
            val nowDate = DateTime(DateTimeZone.UTC)
            val exit = exitTime.toJodaUTCDateTime()


            return nowDate.isAfter(exit)
        }

    /**
     * Same check moved later by the card's timeToExitInMinutes: an exit at 10:00 with 15 minutes
     * gives a cutoff of 10:15. The early return on a missing exit date keeps the non-null
     * assertions from running in new-session mode.
     */
    val timerStopTimeToLeaveCondition: Boolean
        get() {
            val exitTime = ticketValidTo ?: return true
            val nowDate = DateTime(DateTimeZone.UTC)
            val exit = exitTime.toJodaUTCDateTime()
            // time to leave ends timeToExitInMinutes after expiry
            return nowDate.isAfter(exit.plusMinutes(ticketCard!!.ticketStatus!!.timeToExitInMinutes))
        }

    /**
     * Null when there is no card or the card has no status, which both timer conditions treat as
     * already finished.
     */
    private val ticketValidTo: JMSDate?
        get() = if (ticketCard != null && ticketCard.ticketStatus != null) {
            ticketCard.ticketStatus!!.scheduledExitDate
        } else {
            null
        }

    /**
     * With afterSelection true, the chosen area is stored as given. Otherwise this is an automatic
     * preselection. A required bay number alone is enough to clear the selection so the user must
     * pick one. When only a license plate is required, the area is taken. When neither is listed,
     * or the list is null, the current selection is kept.
     */
    fun setParkingArea(parkingArea: ParkingArea?, afterSelection: Boolean) {
        if (afterSelection) {
            selectedArea = parkingArea
        } else {
            val requiredUserInfo = parking.ontreetParkingData?.requiredUserInfo

            if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER) ||
                requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER) && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)
            ) {
                selectedArea = null
            } else if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) {
                selectedArea = parkingArea
            }
        }

        notifyPropertyChanged(BR.currentParkingAddress)
    }

    /**
     * The bound address text is the same value as currentSpotNumber, so it shows a bay name or an
     * address depending on what the parking requires.
     */
    @get:Bindable
    val currentParkingAddress: String?
        get() {
            return currentSpotNumber
        }
    /**
     * Set in loadParkingAreas to whether at least one area was loaded.
     */
    private var adressAreaVisible = false

    @get:Bindable
    val isCanChangeAddressMethod: Boolean
        get() {
            return canChangeAddress
        }

    /**
     * True only when more than one area was loaded, so the bound flag is false when there is
     * nothing to switch to.
     */
    private var canChangeAddress = false

    /**
     * When a bay number is required, it gives the ticket's bay in edit mode. Otherwise it gives
     * the selected area's name, then its short name, or a localized no-selection prompt when
     * nothing is chosen. When no bay is required, it gives the ticket area's address in edit mode,
     * else the selected area's address, name or short name in that order; with neither a card nor
     * a selection it returns null. This value is also sent as the spot number in cost requests and
     * new tickets.
     */
    @get:Bindable
    val currentSpotNumber: String?
        get() {
            val requiredUserInfo = parking.ontreetParkingData?.requiredUserInfo

            if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER)) {
                if (editMode)
                    return this.ticketCard?.bayNumberOnStreet
                else if (selectedArea != null) {
                    return if (selectedArea?.name.isNullOrEmpty()) {
                        if (selectedArea?.shortName.isNullOrEmpty()) {
                            null
                        } else {
                            selectedArea?.shortName
                        }
                    } else {
                        selectedArea?.name
                    }

                } else
                    return JWLocalizer.get(R.string.parkingSession_selectBayNumber_noItem, context)
            } else {
                if (editMode)
                    return this.ticketCard?.area?.address
                else if (selectedArea != null) {
                    return if (selectedArea?.address.isNullOrEmpty()) {
                        if (selectedArea?.name.isNullOrEmpty()) {
                            if (selectedArea?.shortName.isNullOrEmpty()) {
                                null
                            } else {
                                selectedArea?.shortName
                            }
                        } else {
                            selectedArea?.name
                        }
                    } else {
                        selectedArea?.address
                    }
                } else
                    return this.ticketCard?.area?.address
            }
        }

    /**
     * In new-session mode this follows the parking's required user info. In edit mode it reflects
     * the ticket: a null, empty, blank or "---" plate counts as absent, so the result is false.
     */
    @get:Bindable
    val isLicensePlateRequired: Boolean
        get() {
            if (!isEditMode()) {
                val requiredUserInfo = parking.ontreetParkingData?.requiredUserInfo
                val requiredUserInfo2 = parking.ontreetParkingData?.requiredUserInfo
                return if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) true else requiredUserInfo2 != null && requiredUserInfo2.contains(
                    Parking.RequiredUserInfo.LICENSE_PLATE
                )
            } else {
                return !(this.ticketCard?.licencePlateOnStreet.isNullOrEmpty() || this.ticketCard?.licencePlateOnStreet.isNullOrBlank() || this.ticketCard?.licencePlateOnStreet?.compareTo("---") == 0)
            }
        }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @Bindable
    fun getDefaultMinuteValue(): Int {
        return defaultMinute
    }

    @Bindable
    fun getExpiredTime(): String {
        return formatTime(currentTime)
    }

    @Bindable
    fun getExpiredAtLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_expiresAt, context).toUpperCase()
    }

    @Bindable
    fun getExpectedPriceLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_expectedPrice, context).toUpperCase()
    }

    @Bindable
    fun getVehicleLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_vehicle, context)
    }

    @Bindable
    fun getStartParkingSessionLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_startParkingSession, context).toUpperCase()
    }

    @Bindable
    fun getChangeLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_change, context).toUpperCase()
    }

    @Bindable
    fun getHourLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_hour, context).toUpperCase()
    }

    @Bindable
    fun getMinuteLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_minute, context).toUpperCase()
    }

    @Bindable
    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * Rebuilt from oldTime rather than shifted from currentTime, so picker moves never accumulate.
     * With oldTime 10:00, hour 1 and minute 45, the target is 11:45 whatever the earlier values
     * were.
     */
    fun onMinuteChange(newValue: Int) {
        currentTime = oldTime.plusHours(currentHour).plusMinutes(newValue)
        currentMinute = newValue
        updateTimerAndCost()
    }

    /**
     * Mirror of onMinuteChange; the stored minute keeps its last value.
     */
    fun onHourChange(newValue: Int) {
        currentTime = oldTime.plusHours(newValue).plusMinutes(currentMinute)
        currentHour = newValue
        updateTimerAndCost()
    }

    private var expectedCostDto: CostDTO? = null

    /**
     * The duration is the minute count between oldTime and currentTime, such as 90 for a 1 h 30
     * setting. An existing ticket is priced by its id alone; a new one by site, area, spot text
     * and plate. Errors are swallowed, so a failed request leaves expectedCost as it was.
     */
    private fun updateCostNow() {
        if (editMode) {
            JWServicesFactory.onStreetService.getCost(
                null,
                null,
                Minutes.minutesBetween(oldTime, currentTime).minutes,
                null,
                null,
                this.ticketCard?.jwTicketId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onStreetCostResponse -> setExpectedCost(onStreetCostResponse.item) }) { }
        } else {
            JWServicesFactory.onStreetService.getCost(
                parking.jwParkingId,
                selectedArea?.id,
                Minutes.minutesBetween(oldTime, currentTime).minutes,
                currentSpotNumber,
                licensePlate,
                this.ticketCard?.jwTicketId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onStreetCostResponse -> setExpectedCost(onStreetCostResponse.item) }) { }
        }
    }

    /**
     * The exit time label updates at once. The pending cost request is cancelled and posted again
     * on every move, so a burst of picker changes produces a single request.
     */
    private fun updateTimerAndCost() {
        notifyPropertyChanged(BR.expiredTime)
        // update cost after 2,5 sec if user isn't change time
        handler.removeCallbacks(runnableUpdateCost)
        handler.postDelayed(runnableUpdateCost, 2500)
    }

    /**
     * Uses the localized time pattern; a null time gives the "---" placeholder, though the only
     * caller passes a non-null time.
     */
    private fun formatTime(exitTime: DateTime?): String {
        var time = "---"
        if (exitTime != null) {
            val format = SimpleDateFormat(JWLocalizer.get(R.string.generic_format_time, context))
            val date = exitTime.toDate()
            time = format.format(date.time)
        }
        return time
    }

    /**
     * A plate made only of whitespace counts as missing.
     */
    private fun isLicensePlateAvaiable(): Boolean {
        return !currentLicensePlate.isNullOrEmpty() && !currentLicensePlate.isNullOrBlank()
    }

    /**
     * Null when plates are not required and there is no card, which lets new-session cost requests
     * omit the plate. In new-session mode a non-blank chosen plate is returned. Otherwise the
     * card's plate is returned and copied into currentLicensePlate, so reading this getter in edit
     * mode changes state. With no plate anywhere, it returns an empty string.
     */
    @get:Bindable
    val licensePlate: String?
        get() {
            val requiredUserInfo = parking.ontreetParkingData?.requiredUserInfo

            if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE) || editMode) {
                return if (isLicensePlateAvaiable() && !editMode) {
                    currentLicensePlate
                } else {
                    if (!this.ticketCard?.licencePlateOnStreet.isNullOrEmpty()) {
                        this.ticketCard!!.licencePlateOnStreet.also { currentLicensePlate = it }
                    } else
                        ""
                }
            } else {
                return null
            }

        }

    @Bindable
    fun getExtendParkingSessionLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_extendParkingSession, context)
    }

    /**
     * Needs a card with a status, so it only applies in edit mode. The remaining on-street
     * interval is taken as milliseconds through Joda and cut to whole seconds: 1500 ms gives 1 and
     * the expiring text, while 500 ms gives 0 and the time-to-leave text.
     */
    @Bindable
    fun getParkingTimeExpiringLabel(): String {
        val dateStatus = DateTime(ticketCard!!.ticketStatus!!.onStreetTimeInterval).toDate()
        return if (dateStatus.time / 1000 != 0L && dateStatus.time / 1000 > 0)
            JWLocalizer.get(R.string.parkingSession_parkingTimeExpiring, context)
        else
            JWLocalizer.get(R.string.parkingSession_timeToLeave, context)
    }

    @Bindable
    fun getHowLongParkLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_howLongPark, context)
    }

    @Bindable
    fun getParkingStopLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_stopParkingSession, context)
    }

    /**
     * Called from the plate picker. It also refreshes the bound plate text, and later new-session
     * cost requests carry the new value.
     */
    @Bindable
    fun setLicensePlate(newLicensePlate: String?) {
        currentLicensePlate = newLicensePlate
        notifyPropertyChanged(BR.licensePlate)
    }

    /**
     * In edit mode the card's own area is applied, and completion reports success without a
     * network call. Otherwise the parking's areas are fetched and the first is offered to
     * setParkingArea as a preselection, which may still leave nothing selected. The change flag is
     * raised only for two or more areas. A failed request reports false and changes nothing.
     */
    fun loadParkingAreas(completion: (Boolean) -> Unit) {
        if (ticketCard != null) {
            setParkingArea(ticketCard.area, false)
            completion(true)
        } else
            JWServicesFactory.Parking.parkingService.getAreas(parking.jwParkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val sdkAreas = Arrays.asList(*response.items)

                    parkingAreas = sdkAreas.toParkingAreas(parking.jwParkingId)

                    if (parkingAreas.isNotEmpty()) setParkingArea(parkingAreas[0], false)
                    canChangeAddress = parkingAreas.size > 1
                    adressAreaVisible = parkingAreas.size > 0

                    notifyPropertyChanged(BR.canChangeAddressMethod)
                    completion(true)
                }) { completion(false) }
    }

    /**
     * Replaces the parking with the server copy and refreshes the two plate bindings, since both
     * depend on its required user info. A failure keeps the old parking and reports false.
     */
    fun loadParking(completion: (Boolean) -> Unit) {
        JWServicesFactory.Parking.parkingService.getParkingFromJWId(parking.jwParkingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                parking = response.item.toParking(context)
                notifyPropertyChanged(BR.licensePlateRequired)
                notifyPropertyChanged(BR.licensePlate)
                completion(true)
            }) { completion(false) }
    }

    /**
     * Null without a card. The card's on-street and time-to-leave intervals are read as
     * milliseconds; the on-street countdown is shown while time is left, then the time-to-leave
     * countdown. On every read with zero leave time left, the listener is told the ticket is
     * consumed. Because listener is dereferenced with !!, setListener must run before this is
     * bound in edit mode. The text takes the error color below 5 whole minutes of parking or 10 of
     * leave time; 299000 ms counts as 4 minutes.
     */
    @get:Bindable
    val timerValueLabel: SpannableStringBuilder?
        get() {
            return if (ticketCard != null) {
                val completedCountDown = JWLocalizer.get(R.string.pass_timer_format_completed, context)
                val ticketStatus = ticketCard.ticketStatus

                val parkingTime = DateTime(ticketStatus!!.onStreetTimeInterval).toDate()
                val parkingTimeMinutes = parkingTime.time / 60000
                val parkingTimeSeconds = parkingTime.time / 1000

                val leaveTime = DateTime(ticketStatus.timeToLeaveInterval).toDate()
                val leaveTimeMinutes = leaveTime.time / 60000

                if (DateTime(ticketStatus.timeToLeaveInterval).toDate().time / 1000 <= 0) {
                    listener!!.onOnStreetTicketConsumed(ticketCard.jwTicketId)
                }

                val result: SpannableStringBuilder
                if (parkingTimeSeconds == 0L || parkingTimeSeconds < 0) {
                    result = SpannableStringBuilder(
                        JMSUtils.formatTimeCounter(
                            ticketCard.ticketStatus!!.timeToLeaveInterval,
                            completedCountDown
                        )
                    )
                } else {
                    result = SpannableStringBuilder(
                        JMSUtils.formatTimeCounter(
                            ticketCard.ticketStatus!!.onStreetTimeInterval,
                            completedCountDown
                        )
                    )
                }
                if (parkingTimeMinutes < 5 || leaveTimeMinutes < 10) {
                    result.setSpan(
                        ForegroundColorSpan(WLColors.Type.error.get()),
                        0, result.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                result
            } else {
                null
            }
        }

    /**
     * Stays null until the first successful cost response arrives through setExpectedCost.
     */
    @get:Bindable
    val expectedCost: SpannableStringBuilder?
        get() {
            val expectedCost = expectedCostDto
            return if (expectedCost != null) {
                JMSUtils.formatPrice(expectedCost.value, expectedCost.currency)
            } else {
                null
            }
        }

    private fun setExpectedCost(expectedCost: CostDTO) {
        this.expectedCostDto = expectedCost
        notifyPropertyChanged(BR.expectedCost)
    }

    /**
     * Checks the required user info before starting. Bay and plate together need a selected area
     * and a usable plate; a lone plate requirement needs a plate; a lone bay requirement needs an
     * area; any other combination passes unchecked. A failed check shows a non-cancelable warning
     * with only an OK button.
     */
    var startParkingSessionListener = View.OnClickListener {
        val requiredUserInfo = parking.ontreetParkingData?.requiredUserInfo


        val builder = AlertDialog.Builder(context)
        builder.setTitle(JWLocalizer.get(R.string.generic_warning, context))
        builder.setCancelable(false)
        var isError = false

        if (requiredUserInfo != null) {

            if (requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE) && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER)) {
                if (selectedArea == null || !isLicensePlateAvaiable()) {
                    builder.setMessage(JWLocalizer.get(R.string.parkingSession_startParkingSessionError_plateAndSpot, context))
                    isError = true
                }
            } else if (requiredUserInfo.size == 1 && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) {
                if (!isLicensePlateAvaiable()) {
                    builder.setMessage(JWLocalizer.get(R.string.parkingSession_startParkingSessionError_plate, context))
                    isError = true
                }
            } else if (requiredUserInfo.size == 1 && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER) && selectedArea == null) {
                builder.setMessage(JWLocalizer.get(R.string.parkingSession_startParkingSessionError_spot, context))
                isError = true
            }

            if (isError) {
                builder.setPositiveButton(
                    JWLocalizer.get(
                        R.string.generic_ok,
                        context
                    )
                ) { dialog: DialogInterface, which -> dialog.dismiss() }
                builder.show()
            } else {
                // The duration is the picker offset in minutes, for example 135 for 2 hours and 15
                // minutes. Bay and plate are attached only when the parking asks for them.
                val ticket = OnStreetTicket()
                ticket.duration = Minutes.minutesBetween(oldTime, currentTime).minutes

                ticket.areaId = if (selectedArea != null) {
                    selectedArea!!.id
                } else {
                    null
                }
                if (requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER)) {
                    ticket.bayNumber = currentSpotNumber
                }
                if (requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) {
                    ticket.licencePlate = currentLicensePlate
                }
                ticket.siteId = parking.jwParkingId
                listener?.onStartParkingSession(ticket)
            }
        } else {
            // Without required user info, the ticket carries only duration, area and site.
            val ticket = OnStreetTicket()
            ticket.duration = Minutes.minutesBetween(oldTime, currentTime).minutes
            ticket.areaId = if (selectedArea != null) {
                selectedArea!!.id
            } else {
                null
            }
            ticket.siteId = parking.jwParkingId
            listener?.onStartParkingSession(ticket)
        }
    }

    /**
     * Only valid with a card. Stopping uses the card's jwTicketId, while extending below uses its
     * id.
     */
    var stopParkingSessionListener = View.OnClickListener {
        listener?.onStopParkingSession(ticketCard!!.jwTicketId)
    }

    /**
     * The extension is the number of minutes added beyond the current scheduled exit, since
     * oldTime is that exit in edit mode.
     */
    var extendParkingSessionListener = View.OnClickListener {
        listener?.onExtendParkingSession(
            ticketCard!!.id,
            Minutes.minutesBetween(oldTime, currentTime).minutes
        )
    }

    /**
     * Lists the user's main plate first, then the other plates, all uppercased, and appends a
     * final new-plate entry. The current plate is checked only when it equals one of the
     * uppercased entries. With main AB1 and others [cd2], the list is AB1, CD2, then new plate:
     * confirming index 0 or 1 sets that plate, and index 2 asks the host to add one. A user with
     * no main plate goes straight to adding.
     */
    var changeLicensePlateListener = View.OnClickListener {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(context)
        alertDialog.setCancelable(false)
        var selectedPosition = 0
        val list = ArrayList<String?>()
        if ((context as JMSActivity).settings.user?.licensePlate != null) {
            list.add(context.settings.user?.licensePlate)
            context.settings.user?.otherLicensePlates?.let { items ->
                list.addAll(
                    items
                )
            }

            for (i in list.indices) list[i] = list[i]?.toUpperCase()
            val checkedPosition = list.indexOf(currentLicensePlate)
            // confirming without a new choice keeps the preselected plate
            if (checkedPosition >= 0) selectedPosition = checkedPosition

            list.add(JWLocalizer.get(R.string.parkingSession_newLicensePlate, context).toUpperCase())
            val licensePlateItems = list.toTypedArray()

            alertDialog.setSingleChoiceItems(
                licensePlateItems,
                checkedPosition
            ) { dialogInterface: DialogInterface, i: Int -> selectedPosition = i }
            alertDialog.setTitle(JWLocalizer.get(R.string.settings_licensePlates, context))
            alertDialog.setPositiveButton(
                JWLocalizer.get(R.string.generic_ok, context)
            ) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                // size - 1 is the index of the appended new-plate entry, so every lower index is a
                // real plate.
                if (selectedPosition < list.size - 1) {
                    setLicensePlate(list[selectedPosition])
                    notifyPropertyChanged(BR.licensePlate)
                } else {
                    listener!!.onAddNewLicensePlate()
                }
            }
            alertDialog.setNegativeButton(
                JWLocalizer.get(R.string.generic_cancel, context)
            ) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            alertDialog.create().show()
        } else {
            listener!!.onAddNewLicensePlate()
        }
    }
    /**
     * Passes the loaded area list, which stays empty in edit mode and until loadParkingAreas
     * succeeds, along with the current area id and the required user info.
     */
    var changeAddressListener = View.OnClickListener {
        listener?.onChangeAddress(
            selectedArea?.id, parkingAreas,
            parking.ontreetParkingData?.requiredUserInfo
        )
    }
}
