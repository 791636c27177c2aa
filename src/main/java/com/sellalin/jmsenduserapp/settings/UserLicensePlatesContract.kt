/*
 * Pairs a license plates view that reloads plates or all preferences with a presenter that gives
 * the primary and secondary plates and can refresh the user.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView

interface UserLicensePlatesContract {

    interface View : BaseView<Presenter> {
        fun reloadLicensePlates()
        fun reloadAllPreference()
        fun stopSwipeRefreshLoader()
    }

    interface Presenter : BasePresenter {
        /**
         * Nullable, unlike the secondary list, so a user may have no primary plate.
         */
        fun getPrimaryLicensePlate(): String?
        fun getSecondaryLicensePlates(): List<String>
        fun updateUser()
        fun userHasSecondaryLicensePlates(): Boolean
        fun userHasPrimaryLicensePlates(): Boolean
    }
}
