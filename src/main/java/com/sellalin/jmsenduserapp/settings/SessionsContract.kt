/*
 * Pairs a sessions view, reloaded with an active-sessions flag, with a presenter that refreshes
 * sessions, deletes one by id or all of them, and gives the current and active ones.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView
import com.sellalin.jmsenduserapp.model.business.Session
import com.sellalin.jmsenduserapp.model.business.UserSession

interface SessionsContract {

    /**
     * `areActiveSessionsPresent` is passed to the view with each reload.
     */
    interface View : BaseView<Presenter> {
        fun reloadSessions(areActiveSessionsPresent: Boolean)
        fun stopSwipeRefreshLoader()
    }

    interface Presenter : BasePresenter{
        fun updateUserSessions()
        fun deleteAllSessions()
        fun deleteSession(id: String)
        /**
         * May return null, so callers need a path for having no current session.
         */
        fun getCurrentSession(): Session?
        fun getActiveSessions(): List<UserSession.OtherSessions>?
    }
}
