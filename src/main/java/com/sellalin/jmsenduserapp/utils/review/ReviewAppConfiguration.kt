package com.sellalin.jmsenduserapp.utils.review

/**
 * Rules for proposing the app review dialog: days between two showings and the ratings it offers.
 */
interface ReviewAppConfiguration {
    fun getShowIntervalInDay(): Int

    fun getDefaultRating(): Int

    fun getMaxRating(): Int
}
