/*
 * Answers the license plate screen's queries directly from the user currently held by
 * UserProvider, and refreshes that user from the profile endpoint on pull-to-refresh. updateUser()
 * fetches on the io scheduler, replaces the stored user with one built from the response, then
 * asks the view to reload its preferences. Success and error both stop the swipe-refresh loader.
 */
package com.sellalin.jmsenduserapp.settings.presenter

import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.settings.UserLicensePlatesContract
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao
import com.brivemex.sdk.api.services.user.UserServiceDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LicensePlatesPresenter(
    private val view: UserLicensePlatesContract.View,
    private val userProvider: UserProvider,
    private val userService: UserServiceDao,
    private val authenticationService: AuthenticationServiceDao
) : UserLicensePlatesContract.Presenter {

    override fun getPrimaryLicensePlate(): String? = userProvider.user.licensePlate

    override fun userHasSecondaryLicensePlates(): Boolean = userProvider.user.otherLicensePlates.isNotEmpty()

    /**
     * A null plate and an empty string both count as no primary plate.
     */
    override fun userHasPrimaryLicensePlates(): Boolean = userProvider.user.licensePlate?.isNotEmpty() ?: false

    override fun getSecondaryLicensePlates(): List<String> = userProvider.user.otherLicensePlates

    override fun updateUser() {
        userService.getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userResponse ->
                val user = User(userResponse.item)
                // Replacing the user before reloadAllPreference lets the reloaded view read the
                // new plates through the getters above.
                userProvider.user = user
                view.reloadAllPreference()
                view.stopSwipeRefreshLoader()
            }, { error ->
                Timber.e(error)
                view.stopSwipeRefreshLoader()
            })
    }

    override fun start() {
        // Not in use
    }

    override fun stop() {
        // Not in use
    }
}
