/*
 * Pairs a secondary email edit view, which shows a loader or a generic error and can pop, with a
 * presenter that promotes or deletes the address.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView

interface EditSecondaryEmailContract {

    interface View : BaseView<Presenter> {
        fun showLoader()
        fun hideLoader()
        fun showGenericErrorDialog()
        fun pop()
    }

    interface Presenter : BasePresenter {
        fun getEmail(): String
        fun makePrimaryEmail()
        fun deleteSecondaryEmail()
    }
}
