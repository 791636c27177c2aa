/*
 * Shows the signed-in user's primary and secondary email addresses and refreshes them from the
 * user service. The getters read userProvider's current user. updateUser fetches the profile off
 * the main thread, stores a new User in userProvider, and then asks the view to reload, so the
 * view reads the refreshed data. The one in-flight request is held in profileRequest so that a new
 * refresh or stop can cancel it.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.settings.UserEmailsContract
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao
import com.brivemex.sdk.api.services.user.UserServiceDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * UserEmails presenter
 *
 * @property view reference to view
 * @property userProvider to access to user data
 * @property userService service to call for user data
 * @property authenticationService authentication service
 */
class UserEmailsPresenter(
    private val view: UserEmailsContract.View,
    private val userProvider: UserProvider,
    private val userService: UserServiceDao,
    private val authenticationService: AuthenticationServiceDao
) : UserEmailsContract.Presenter {

    private var profileRequest: Disposable? = null

    override fun getPrimaryEmail(): String {
        return userProvider.user.email
    }

    override fun userHasSecondaryEmail(): Boolean {
        // True when at least one address besides the primary one is stored.
        return userProvider.user.otherEmails.isNotEmpty()
    }

    override fun getSecondaryEmails(): List<String> {
        return userProvider.user.otherEmails
    }

    override fun updateUser() {
        // Cancels any earlier fetch so that only the latest response updates the user.
        profileRequest?.dispose()
        profileRequest = userService.getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { userProfile ->
                val user = User(userProfile.item)
                // Stored before reloadEmails so that the view's getter calls return the new
                // addresses.
                userProvider.user = user
                view.reloadEmails()
                view.stopSwipeRefreshLoader()
            }, Consumer { throwable ->
                Timber.e(throwable)
                // The loader is stopped on error as well, so the refresh indicator does not stay
                // on after a failed fetch.
                view.stopSwipeRefreshLoader()
            })
    }

    override fun start() {
        // nothing to do
    }

    override fun stop() {
        // cancel a running profile request
        profileRequest?.dispose()
    }
}
