package com.sellalin.jmsenduserapp.aroundme.model

/**
 * A day and time that can tell whether it has already passed.
 */
interface IDateTime {
    fun isInThePast(): Boolean
    fun isBeforeYesterday(): Boolean
}
