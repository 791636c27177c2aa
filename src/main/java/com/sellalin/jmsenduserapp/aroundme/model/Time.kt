package com.sellalin.jmsenduserapp.aroundme.model

import java.util.Calendar

/**
 * A time of day picked in the booking form.
 */
data class Time(override var hour: Int, override var minute: Int) : ITime {

    /**
     * Today at this time in the device time zone, for formatting.
     */
    val date: java.util.Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }
}
