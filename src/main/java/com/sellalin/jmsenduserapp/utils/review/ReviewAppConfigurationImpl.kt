/*
 * Fixed review rules: show every 30 days, default rating 4 of 5.
 */
package com.sellalin.jmsenduserapp.utils.review

class ReviewAppConfigurationImpl : ReviewAppConfiguration {

    override fun getShowIntervalInDay(): Int {
        return 30
    }

    override fun getDefaultRating(): Int {
        return 4
    }

    override fun getMaxRating(): Int {
        return 5
    }
}
