/*
 * Persists when the review dialog was last shown and whether the user opted out permanently.
 */
package com.sellalin.jmsenduserapp.utils.review

import org.joda.time.DateTime

interface ReviewAppConfigurationStorage {

    fun getAppReviewDialogLastShow(): DateTime
    fun setAppReviewDialogLastShow(appReviewDialogLastShow: DateTime)
    fun userDismissedReviewDialogPermanently(value: Boolean)
    fun hasUserDismissedReviewDialogPermanently(): Boolean
}
