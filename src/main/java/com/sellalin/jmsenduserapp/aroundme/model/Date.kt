package com.sellalin.jmsenduserapp.aroundme.model

import java.util.Calendar

/**
 * A day picked in the booking form; month is zero-based.
 */
data class Date(override var year: Int, override var month: Int, override var day: Int) : IDate {

    /**
     * This day at midnight in the device time zone, for formatting.
     */
    val date: java.util.Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month, day)
            return calendar.time
        }
}
