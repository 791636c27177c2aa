/*
 * Drives the screen for one secondary email address, which can either be promoted to primary or
 * removed. Both actions call UserServiceDao on the io scheduler and handle the result on the
 * Android main thread. On success they write the returned emails into the user held by
 * UserProvider, hide the loader and pop the view; on failure they log and show a generic error
 * dialog. stop() drops in-flight subscriptions, and start() re-invokes whichever action was still
 * pending.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.settings.EditSecondaryEmailContract
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.brivemex.sdk.api.services.user.UserServiceDao
import com.brivemex.sdk.api.services.user.response.EmailAndOtherEmailsResponse
import com.brivemex.sdk.api.services.user.response.OtherEmailsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class EditSecondaryEmailPresenter(
    private val view: EditSecondaryEmailContract.View,
    private val email: String,
    private val userProvider: UserProvider,
    private val userServiceDao: UserServiceDao
) : EditSecondaryEmailContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * Holds the request that was started but not yet answered. It is cleared in both the success
     * and error callbacks, so it is non-null only while a call is outstanding or was cut off by
     * stop().
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Replays an interrupted request: if stop() cleared the subscription before a result arrived,
     * the action is still recorded here and runs again.
     */
    override fun start() {
        pendingAction?.invoke()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun getEmail(): String {
        return email
    }

    override fun makePrimaryEmail() {
        pendingAction = this::makePrimaryEmail
        view.showLoader()
        disposables.add(userServiceDao.primaryEmailUpdate(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                pendingAction = null
                updateUserEmails(response)
                view.hideLoader()
                view.pop()
            }, { error ->
                pendingAction = null
                Timber.e(error)
                errorOnNetworkCall()
            }))
    }

    /**
     * Each field is applied only if present. A null email or null list leaves the stored value and
     * logs at debug level, and the user is assigned back to the provider in every case.
     */
    private fun updateUserEmails(response: EmailAndOtherEmailsResponse?) {
        val user = userProvider.user
        response?.item?.email?.let {
            user.email = it
        } ?: Timber.d("null in updatePrimaryEmail response")

        response?.item?.otherEmails?.let {
            user.otherEmails = it
        } ?: Timber.d("null in updatePrimaryEmail response")

        userProvider.user = user
    }

    /**
     * Unlike the primary-email overload, the provider is written only when the response carries a
     * list.
     */
    private fun updateUserEmails(response: OtherEmailsResponse?) {
        val otherEmails = response?.item?.otherEmails
        otherEmails?.let {
            val user = userProvider.user
            user.otherEmails = it
            userProvider.user = user
        } ?: Timber.d("null in removeSecondaryEmail response")
    }

    private fun errorOnNetworkCall() {
        view.hideLoader()
        view.showGenericErrorDialog()
    }

    override fun deleteSecondaryEmail() {
        pendingAction = this::deleteSecondaryEmail
        view.showLoader()
        disposables.add(userServiceDao.removeSecondaryEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                pendingAction = null
                updateUserEmails(response)
                view.hideLoader()
                view.pop()
            }, { error ->
                pendingAction = null
                Timber.e(error)
                errorOnNetworkCall()
            }))
    }

}
