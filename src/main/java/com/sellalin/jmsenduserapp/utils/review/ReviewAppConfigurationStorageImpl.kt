/*
 * Implements review storage by passing each call to Settings; only reading the last-show date adds
 * logic.
 */
package com.sellalin.jmsenduserapp.utils.review

import com.sellalin.jmsenduserapp.utils.Settings

import org.joda.time.DateTime

class ReviewAppConfigurationStorageImpl(
    val settings: Settings
) : ReviewAppConfigurationStorage {

    override fun getAppReviewDialogLastShow(): DateTime {
        var reviewAppDialogLastShow = settings.getReviewAppDialogLastShow()
        reviewAppDialogLastShow?.let {
            return it
        }

        // With no stored date, now is saved as the last show, so the first interval starts at
        // first use instead of the dialog showing at once.
        setAppReviewDialogLastShow(DateTime())
        reviewAppDialogLastShow = DateTime()
        return reviewAppDialogLastShow
    }

    override fun setAppReviewDialogLastShow(dateTime: DateTime) {
        settings.setReviewAppDialogLastShow(dateTime)
    }

    override fun userDismissedReviewDialogPermanently(value: Boolean) {
        settings.setUserDismissedReviewDialogPermanently(value)
    }

    override fun hasUserDismissedReviewDialogPermanently(): Boolean {
        return settings.hasUserDismissedReviewDialogPermanently()
    }
}
