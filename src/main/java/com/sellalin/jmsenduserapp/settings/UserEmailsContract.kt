/*
 * Pairs an emails view that reloads and stops its refresh loader with a presenter that gives the
 * primary and secondary emails, says whether a secondary exists, and refreshes the user.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView

interface UserEmailsContract {

    interface View : BaseView<Presenter> {
        fun reloadEmails()
        fun stopSwipeRefreshLoader()
    }

    interface Presenter : BasePresenter {
        fun getPrimaryEmail(): String
        fun getSecondaryEmails(): List<String>
        fun userHasSecondaryEmail(): Boolean
        fun updateUser()
    }
}
