/*
 * Reacts to the rating dialog's buttons: positive opens the store, neutral saves a permanent
 * opt-out, and negative does nothing.
 */
package com.sellalin.jmsenduserapp.utils.review

import android.content.Context

import com.bririno.erkit.Utils
import com.sellalin.jmsenduserapp.utils.Settings
import com.stepstone.apprating.listener.RatingDialogListener

class RatingDialogListenerImpl(
    val applicationContext: Context
) : RatingDialogListener {

    /**
     * Rate and comment are ignored.
     */
    override fun onPositiveButtonClicked(rate: Int, comment: String) {
        Utils.openStore(applicationContext)
    }

    /**
     * Leaves settings untouched, so the dialog can still be offered later.
     */
    override fun onNegativeButtonClicked() {

    }

    override fun onNeutralButtonClicked() {
        Settings
            .get(applicationContext)
            .setUserDismissedReviewDialogPermanently(true)
    }
}
