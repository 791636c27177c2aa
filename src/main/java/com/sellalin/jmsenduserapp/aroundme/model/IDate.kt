package com.sellalin.jmsenduserapp.aroundme.model

/**
 * A calendar day. The month is zero-based, like Calendar and the date picker.
 */
interface IDate {
    var year: Int
    var month: Int
    var day: Int
}
