package com.sellalin.jmsenduserapp.aroundme.model

/**
 * A time of day to the minute.
 */
interface ITime {
    var hour: Int
    var minute: Int
}
