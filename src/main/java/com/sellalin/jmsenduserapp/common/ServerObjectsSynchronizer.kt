/*
 * Refreshes server-owned data for the signed-in user: active passes, pass history, vouchers and
 * the user profile. The passes and user methods first check Settings for a stored user. They then
 * ask Settings whether that data type is stale, unless the caller forces it. If a refresh is due,
 * they subscribe to a repository or service request and return its Disposable so the caller can
 * cancel it. A successful response marks the type as updated in Settings, which keeps later calls
 * quiet until the staleness check passes again. The shorter overloads fill in defaults and
 * delegate to the full versions.
 */
package com.sellalin.jmsenduserapp.common

import android.content.Context
import android.util.Log
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory
import com.sellalin.jmsenduserapp.ticket.data.repository.JPNotPagedPassesRepositoryReadOnly
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPagedPassesRepositoryReadOnly
import com.sellalin.jmsenduserapp.utils.Settings
import com.sellalin.jmsenduserapp.utils.exception.OperationNotAllowedForGuestUser
import com.sellalin.jmsenduserapp.voucher.ActiveVoucherUpdater
import com.brivemex.sdk.api.JWServicesFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object ServerObjectsSynchronizer {

    fun synchronizeActivePasses(
        applicationContext: Context,
        onSuccess: (() -> Unit)? = null,
        onError: ((t: Throwable) -> Unit)? = null,
        onlyFromRemote: Boolean = false,
        forced: Boolean =  false
    ): Disposable? {
        val settings = Settings.get(applicationContext)
        // With no stored user there is nothing to sync, so the method returns null and neither
        // callback is ever invoked.
        if(settings.user == null) {
            return null
        }
        if (forced || settings.shouldBeUpdatedFormBackend(SynchronizableObjectType.ACTIVE_PASSES)) {
            // The cast requires the factory's active-passes repository to be the non-paged
            // read-only type; any other type throws ClassCastException here.
            val repository = PassesRepositoriesFactory.provideActivePassesRepository(applicationContext)
                as JPNotPagedPassesRepositoryReadOnly
            repository.invalidateCache()
            val request = if (onlyFromRemote) repository.getJPPassesOnlyFromRemote()
            else repository.getJPPasses(true)
            // Both subscribeOn and observeOn use the io scheduler, so onSuccess and onError run on
            // a background thread, and callers touching UI must switch threads themselves.
            return request
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        settings.setAsUpdateFromBackend(SynchronizableObjectType.ACTIVE_PASSES)
                        // settings.user is read again at success time, and the fetched passes are
                        // handed on together with the parking and transient-card DAOs.
                        updateGuestTransientSyncStatus(applicationContext, it, DAOFactoryProxy.getParkingDAO(applicationContext),
                            DAOFactoryProxy.getTransientCardDAO(applicationContext), settings.user.userId)
                        onSuccess?.invoke()
                    },
                    {
                        onError?.invoke(it)
                        // A guest-user error still reaches onError but is not logged.
                        if (it !is OperationNotAllowedForGuestUser) Timber.e(it)
                    }
                )
        }
        // Null is also returned when no refresh was due, so a null result does not signal failure.
        return null
    }

    /**
     * Like the overloads below, this passes false for forced, so the staleness check in Settings
     * decides whether any request is made.
     */
    fun synchronizeActivePasses(
        context: Context,
        onSuccess: (() -> Unit)? = null
    ) = synchronizeActivePasses(context, onSuccess, null, false, false)

    fun synchronizeActivePasses(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)?
    ) = synchronizeActivePasses(context, onSuccess, onError, false, false)

    fun synchronizeActivePasses(context: Context) = synchronizeActivePasses(context, null, null, false, false)

    fun synchronizeActivePasses(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)?,
        onlyFromRemote: Boolean
    ) = synchronizeActivePasses(context, onSuccess, onError, onlyFromRemote, false)

    fun synchronizePassesHistory(applicationContext: Context): Disposable? {
        val settings = Settings.get(applicationContext)
        if(settings.user == null) {
            return null
        }
        // There is no forced flag here, so history is only fetched when Settings reports it stale.
        if (settings.shouldBeUpdatedFormBackend(SynchronizableObjectType.HISTORY)) {
            val repository = PassesRepositoriesFactory.provideClosedRepository(applicationContext)
                    as JPPagedPassesRepositoryReadOnly
            repository.invalidateCache()
            return repository.getJPPasses(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        // Only success marks HISTORY as updated, so after an error the next call
                        // fetches again.
                        settings.setAsUpdateFromBackend(SynchronizableObjectType.HISTORY)
                    },
                    {
                        if (it !is OperationNotAllowedForGuestUser)
                            Log.e("ServerObjectsSync", "error: $it")
                    }
                )
        }
        return null
    }

    fun synchronizeActiveVouchers(applicationContext: Context) {
        // Performs no user or staleness check of its own and returns no Disposable, so the caller
        // cannot cancel it.
        ActiveVoucherUpdater(applicationContext).synchronize(false)
    }

    fun synchronizeUser(applicationContext: Context, forceUpdate: Boolean, fastTimeout: Boolean) = synchronizeUser(
        applicationContext, forceUpdate, fastTimeout, null
    )

    /**
     * callbackUpdate receives true on success and false on error, but it is not called at all when
     * the method returns null early.
     */
    fun synchronizeUser(applicationContext: Context, forceUpdate: Boolean, fastTimeout: Boolean, callbackUpdate: ((Boolean) -> Unit)? = null): Disposable? {
        val settings = Settings.get(applicationContext)
        if(settings.user == null) {
            return null
        }
        if (settings.shouldBeUpdatedFormBackend(SynchronizableObjectType.USER) || forceUpdate) {
            return JWServicesFactory.getUserService().getUserProfile(fastTimeout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The profile is stored before USER is marked as updated, so the flag is
                        // only set once the new user is saved.
                        val user = User(it.item)
                        settings.setUser(user, applicationContext)
                        settings.setAsUpdateFromBackend(SynchronizableObjectType.USER)
                        callbackUpdate?.invoke(true)
                    },
                    {
                        Timber.e(it)
                        callbackUpdate?.invoke(false)
                    }
                )
        }
        return null
    }

    /**
     * forceUpdate is false, so the profile is fetched only when stale and no callback is reported.
     */
    fun synchronizeUser(applicationContext: Context, fastTimeout: Boolean) = synchronizeUser(applicationContext, false, fastTimeout);
}
