/*
 * Keeps the latest session list from the authentication service and lets the view close sessions.
 * updateUserSessions loads sessions off the main thread, stores them in userSession, and tells the
 * view on the main thread whether any other sessions exist. The getters read that cached value, so
 * they return null until a load succeeds. deleteAllSessions and deleteSession send close requests
 * and reload the list through updateUserSessions afterwards.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.model.business.Session
import com.sellalin.jmsenduserapp.model.business.UserSession
import com.sellalin.jmsenduserapp.model.business.mappers.toUserSession
import com.sellalin.jmsenduserapp.settings.SessionsContract
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sessions presenter
 *
 * @property view reference to view
 * @property authenticationService service to call for session data
 */
class SessionPresenter(
    private val view: SessionsContract.View,
    var authenticationService: AuthenticationServiceDao
) : SessionsContract.Presenter {

    /**
     * Set only by a successful updateUserSessions, and null before then.
     */
    var userSession: UserSession? = null
    override fun getCurrentSession(): Session? {
        return userSession?.currentSession
    }

    override fun getActiveSessions(): List<UserSession.OtherSessions>? {
        return userSession?.otherSessions
    }


    override fun start() {

    }

    override fun updateUserSessions() {
        authenticationService.getSessions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { userSessionResponse ->

                userSession = userSessionResponse.item.toUserSession()

                // The flag tells the view whether there is anything besides the current session to
                // show; for example, zero other sessions passes false.
                if (userSession!!.otherSessions!!.isEmpty()) {
                    view.reloadSessions(false)
                } else {
                    view.reloadSessions(true)
                }

                view.stopSwipeRefreshLoader()
            }, Consumer { throwable ->
                Timber.e(throwable)
                view.stopSwipeRefreshLoader()
            })
    }


    override fun deleteAllSessions() {
        // Sends one closeSessions request per other-sessions group, each with that group's session
        // ids, and sends nothing when no sessions have been loaded.
        userSession?.otherSessions?.map{ otherSessions ->
                otherSessions.sessions!!.map { session ->
                    session.id!!
            }.run {
                authenticationService.closeSessions(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Reloading after both success and failure keeps the shown list in step
                        // with the server.
                        updateUserSessions()
                    }, Consumer { throwable ->
                        Timber.e(throwable)
                        updateUserSessions()
                    })
            }
        }

    }

    override fun deleteSession(id: String) {
        // closeSessions takes a list, so the single id is wrapped in a one-element list.
        arrayListOf(id).run {
            authenticationService.closeSessions(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateUserSessions()
                }, Consumer { throwable ->
                    Timber.e(throwable)
                    updateUserSessions()
                })
        }
    }


    override fun stop() {

    }
}
