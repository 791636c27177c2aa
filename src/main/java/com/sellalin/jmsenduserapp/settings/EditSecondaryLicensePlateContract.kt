/*
 * Pairs a secondary plate edit view, which shows a loader or a generic error and can pop, with a
 * presenter that gives the plate and its primary flag and can promote or delete it.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView

interface EditSecondaryLicensePlateContract {

    interface View : BaseView<Presenter> {
        fun showLoader()
        fun hideLoader()
        fun showGenericErrorDialog()
        fun pop()
    }

    interface Presenter : BasePresenter {
        val licensePlate: String
        val isPrimaryLicensePlate: Boolean
        fun makePrimaryLicensePlate()
        fun deleteSecondaryLicensePlate()
    }
}
