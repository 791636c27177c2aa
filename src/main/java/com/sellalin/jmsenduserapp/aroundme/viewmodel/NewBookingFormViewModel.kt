/*
 * Drives the booking form for a new booking and keeps the chosen entry before the chosen exit.
 * Each setter stores the picked value. If the other end is unset or now on the wrong side, the
 * setter moves that end HOURS_AHEAD hours away, so exit follows entry and entry precedes exit.
 * Date setters then chain to a time: daily bookings get a 00:00 entry and a 23:59 exit directly,
 * and other schedules open the view's time picker.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel

import android.content.Context
import android.view.View

import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener
import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Time
import com.sellalin.jmsenduserapp.booking.BookingFormContract
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea

import java.util.LinkedList

@Suppress("unused")
class NewBookingFormViewModel(
        context: Context,
        actionListener: BookingActionListener?,
        view: BookingFormContract.View?) :
        BookingFormViewModel(context, actionListener, view) {

    // Class scope properties

    override val isEntryDateClickable: Boolean
        get() = true

    override val isEntryTimeClickable: Boolean
        get() = true

    /**
     * When the parking names a JW area, only matching areas are returned, without the
     * booking-allowed and type filter; otherwise all bookable non-LOCATION areas are returned.
     * With no parking or no area list, the result is empty.
     */
    override val areas: List<ParkingArea>
        get() {
            val areas = LinkedList<ParkingArea>()

            if (parking == null || parking!!.areas == null) {
                return areas
            }
            // Show only the area preselected for the parking
            if (!parking!!.jwAreaId.isNullOrEmpty()) {
                for (area in parking!!.areas) {
                    if (area.id == parking?.jwAreaId) {
                        areas.add(area)
                    }
                }
                return areas
            }

            for (area in parking!!.areas) {
                // Never display unavailable areas or the location type
                // so they will be filtered out and not seen by the user
                if (area.isBookingAllowed && area.type != ParkingArea.Type.LOCATION) {
                    areas.add(area)
                }
            }
            return areas
        }

    /**
     * Opens the entry date picker seeded with the current entry date, which may still be null.
     */
    override var onEntryDateClick: View.OnClickListener? = object: View.OnClickListener {
        override fun onClick(v: android.view.View?) {
            view?.showEntryDatePicker(enterDate)
        }
    }

    // Constructors

    constructor(context: Context) : this(context, null, null)

    companion object {
        // Gap in hours placed between entry and exit whenever one end has to be moved.
        private val HOURS_AHEAD = 2
    }

    /**
     * Called when a exit time has been selected.
     */
    override fun setExitTime(hourOfDay: Int, minute: Int) {
        val eDate = exitDate
        val iniDate = enterDate
        val iniTime = enterTime
        val iniDateTime = DateTime(iniDate, iniTime)
        val eDateTime = DateTime(eDate?.copy(), Time(hourOfDay, minute))
        exitTime = Time(hourOfDay, minute)
        // Entry moves only when an exit date exists and the entry is unset or not before the new
        // exit. Example: entry is 10 Mar 10:00 and the exit picked is 10 Mar 09:00, so the entry
        // becomes 10 Mar 07:00.
        if (eDate != null && (iniDate != null && iniTime != null && iniDateTime >= eDateTime || iniDate == null || iniTime == null)) {
            eDateTime.addHours(- HOURS_AHEAD)
            enterDate = Date(eDateTime.year, eDateTime.month, eDateTime.day)
            enterTime = Time(eDateTime.hour, eDateTime.minute)
        }
        updateDateTimeFields()
    }

    /**
     * Called when a entering time has been selected
     */
    override fun setEnterTime(hourOfDay: Int, minute: Int) {
        val eDate = enterDate
        val endDate = exitDate
        val eTime = exitTime
        val iniDateTime = DateTime(eDate?.copy(), Time(hourOfDay, minute))
        val endDateTime = DateTime(endDate, eTime)
        enterTime = Time(hourOfDay, minute)
        // Mirrors setExitTime: given an entry date, the exit moves when it is unset or not after
        // the new entry. Example: exit is 10 Mar 10:00 and the entry picked is 11:00, so the exit
        // becomes 10 Mar 13:00.
        if (eDate != null && (endDate != null && eTime != null && endDateTime <= iniDateTime || endDate == null || eTime == null)) {
            iniDateTime.addHours(HOURS_AHEAD)
            exitDate = Date(iniDateTime.year, iniDateTime.month, iniDateTime.day)
            exitTime = Time(iniDateTime.hour, iniDateTime.minute)
        }
        updateDateTimeFields()
    }

    /**
     * Called when a exit date has been selected.
     */
    override fun setExitDate(year: Int, month: Int, day: Int) {
        val eTime = exitTime
        val iniDateTime = DateTime(enterDate, enterTime)
        val endDateTime = DateTime(Date(year, month, day), eTime)

        exitDate = Date(year, month, day)
        // The check needs an existing exit time; if none is set yet, no entry shift happens here,
        // and it is left to setExitTime once a time is picked.
        if (eTime != null && (enterDate != null && enterTime != null && iniDateTime >= endDateTime || enterDate == null || enterTime == null)) {
            endDateTime.addHours(- HOURS_AHEAD)
            enterDate = Date(endDateTime.year, endDateTime.month, endDateTime.day)
            enterTime = Time(endDateTime.hour, endDateTime.minute)
        }
        updateDateTimeFields()
        // For daily bookings, setExitTime(23, 59) runs the entry check again with the fixed time.
        if (parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
            setExitTime(23, 59)
        } else {
            // eTime is the exit time from before this pick, possibly null, and it seeds the
            // picker.
            view?.showExitTimePicker(eTime, year, month, day)
        }
    }

    /**
     * Called when a entering date has been selected.
     */
    override fun setEnterDate(year: Int, month: Int, day: Int) {
        val eTime = enterTime
        val endDate = exitDate
        val endTime = exitTime
        val iniDateTime = DateTime(Date(year, month, day), eTime)
        val endDateTime = DateTime(endDate, endTime)
        enterDate = Date(year, month, day)
        // Uses the previous entry time with the new day; if no entry time is set, the exit is left
        // alone until setEnterTime runs.
        if (eTime != null && (endDate != null && endTime != null && endDateTime <= iniDateTime || endDate == null || endTime == null)) {
            iniDateTime.addHours(HOURS_AHEAD)
            exitDate = Date(iniDateTime.year, iniDateTime.month, iniDateTime.day)
            exitTime = Time(iniDateTime.hour, iniDateTime.minute)
        }
        updateDateTimeFields()

        if (parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
            // Daily bookings start at midnight, and setEnterTime may move the exit again.
            setEnterTime(0, 0)
        } else {
            view?.showEntryTimePicker(eTime, year, month, day)
        }
    }
}
