/*
 * Declares the booking form's view callbacks for the place, parking area, date and time pickers
 * and for an OK alert. The presenter interface declares no members.
 */
package com.sellalin.jmsenduserapp.booking

import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.Time

interface BookingFormContract {

    interface View {
        fun showPlacesPicker()

        fun showParkingAreaPicker()
        fun showEntryDatePicker(enterDate: Date?)
        fun showExitDatePicker(exitDate: Date?)
        /**
         * The time pickers receive the already chosen year, month and day along with an optional
         * preset time.
         */
        fun showEntryTimePicker(enterTime: Time?, year: Int, month: Int, day: Int)
        fun showExitTimePicker(exitTime: Time?, year: Int, month: Int, day: Int)
        fun showOkAlertDialog(title: Int, message: Int)
    }

    interface Presenter {

    }
}
