/*
 * Drives the booking form when an existing booking is edited. The constructor reads the transient
 * card by JW ticket id on the IO scheduler. Then, on the main thread and in this order, it maps
 * the card, prefills the entry and exit fields from the card's scheduled dates, and snapshots
 * those fields as the initial values. Entry date and time are locked, and exit changes are checked
 * against the snapshot, so the exit can only stay where it is or move later.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel

import android.content.Context
import android.view.View

import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener
import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Time
import com.sellalin.jmsenduserapp.booking.BookingFormContract
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

@Suppress("unused")
class EditBookingFormViewModel(
    context: Context,
    actionListener: BookingActionListener?,
    view: BookingFormContract.View?)
    : BookingFormViewModel(context, actionListener, view) {



    /**
     * Null until the constructor's load succeeds, so jwTicketId is null and areas is empty before
     * then.
     */
    private var bookingTransientCard: TransientCard? = null

    /**
     * Written once by saveInitialValues; the exit pair is the lower bound that every new exit is
     * checked against.
     */
    var initialEnterDate: Date? = null
    var initialEnterTime: Time? = null
    var initialExitDate: Date? = null
    var initialExitTime: Time? = null

    override var onEntryDateClick: View.OnClickListener? = null

    constructor(
        context: Context,
        actionListener: BookingActionListener,
        view: BookingFormContract.View,
        jwTicketId: String,
        dbTransientCardDao: DBTransientCardDao,
        dbParkingDao: DBParkingDao) : this(context, actionListener, view) {
        // A failed query is only logged, which leaves the form unfilled and the initial values
        // null.
        Single.just(jwTicketId)
            .map { jwBookingTicketId -> dbTransientCardDao.get(jwBookingTicketId, DBTransientCardDao.DBTransientCardIdType.JW) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fetchedTransientCard ->
                    setBookingTransientCard(fetchedTransientCard, dbParkingDao)
                    // prefillForm reads bookingTransientCard, so it must follow the mapping, and
                    // saveInitialValues must come after it so the snapshot holds the loaded
                    // schedule.
                    prefillForm()
                    saveInitialValues()
                },
                { throwable -> Timber.e(throwable, "EditBookingFormViewModel fetch transient card") })

    }

    val jwTicketId: String?
        get() {
            return bookingTransientCard?.jwTicketId
        }

    override val isEntryDateClickable: Boolean
        get() = false

    override val isEntryTimeClickable: Boolean
        get() = false

    /**
     * Entry cannot change while editing, so entry date and time picks are ignored.
     */
    override fun setEnterDate(year: Int, month: Int, day: Int) {} // Dummy setter

    override fun setEnterTime(hourOfDay: Int, minute: Int) {} // Dummy setter

    override fun setExitDate(year: Int, month: Int, day: Int) {
        // The exit may not be moved before the originally scheduled exit
        val initialExitDateTime = DateTime(initialExitDate, initialExitTime)
        // Pairs the picked day with the current exit time. Example: the initial exit is 10 Mar
        // 18:00; picking 9 Mar gives 9 Mar 18:00, which is earlier and rejected, while picking 10
        // Mar is equal and accepted.
        val newExitDateTime = DateTime(Date(year, month, day), exitTime)
        if (newExitDateTime < initialExitDateTime) {
            updateDateTimeFields()
            showOkAlertDialoForInvalidDates()
        } else {
            exitDate = Date(year, month, day)
            updateDateTimeFields()
            // Daily bookings get a 23:59 exit through setExitTime, which runs the same check
            // again; other schedules open the time picker seeded with the current exit time.
            if (parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
                setExitTime(23, 59)
            } else {
                view?.showExitTimePicker(exitTime, year, month, day)
            }
        }
    }

    override fun setExitTime(hourOfDay: Int, minute: Int) {
        // The exit may not be moved before the originally scheduled exit
        val initialExitDateTime = DateTime(initialExitDate, initialExitTime)
        // The date is the already accepted exitDate, so on the same day a time before the initial
        // exit time is rejected.
        val newExitDateTime = DateTime(exitDate, Time(hourOfDay, minute))
        if (newExitDateTime < initialExitDateTime) {
            updateDateTimeFields()
            showOkAlertDialoForInvalidDates()
        } else {
            exitTime = Time(hourOfDay, minute)
            updateDateTimeFields()
        }
    }


    private fun showOkAlertDialoForInvalidDates() {
        view?.showOkAlertDialog(R.string.generic_warning, R.string.booking_edit_error_exitScheduledDate)
    }


    private fun saveInitialValues() {
        initialEnterDate = this.enterDate
        initialEnterTime = this.enterTime
        initialExitDate = this.exitDate
        initialExitTime = this.exitTime
    }

    private fun prefillForm() {
        enterDate = bookingTransientCard?.ticketStatus?.scheduledEntryDate?.toDate()
        enterTime = bookingTransientCard?.ticketStatus?.scheduledEntryDate?.toTime()
        exitDate = bookingTransientCard?.ticketStatus?.scheduledExitDate?.toDate()
        exitTime = bookingTransientCard?.ticketStatus?.scheduledExitDate?.toTime()
        // Data binding ids of the refreshed fields
        notifyPropertyChanged(BR.formattedEntryDateAndTime)
        notifyPropertyChanged(BR.formattedExitDateAndTime)
    }

    override val areas: List<ParkingArea>
        get() {
            // Only the booking's own area is offered, or an empty list when the card or its area
            // is absent.
            return bookingTransientCard?.area?.run { listOf(this) } ?: listOf()
        }

    private fun setBookingTransientCard(dbTransientCard: DBTransientCard, dbParkingDao: DBParkingDao) {
        // The mapping, which is given dbParkingDao, runs on the main thread inside the
        // subscription, not on the IO scheduler.
        bookingTransientCard = dbTransientCard.toTransientCard(dbParkingDao)
    }
}

private fun JMSDate.toDate(): Date {
    val jodaDate = this.toJodaDateTime()
    // Joda's monthOfYear runs 1 to 12, so one is subtracted; a March date gives Date(year, 2,
    // day).
    return Date(jodaDate.year, jodaDate.monthOfYear - 1, jodaDate.dayOfMonth)
}

private fun JMSDate.toTime(): Time {
    val jodaDate = this.toJodaDateTime()
    return Time(jodaDate.hourOfDay, jodaDate.minuteOfHour)
}
