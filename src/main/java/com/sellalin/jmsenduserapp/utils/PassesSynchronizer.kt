/*
 * Keeps locally stored parking passes (transient cards and seasonals) in step with the remote
 * parking ticket service. setup must run first, because it fills the lateinit settings and DAOs
 * and starts an hourly timer. Each timer run pushes the current user's pending cards: cards
 * without a remote ticket id are created remotely, and the others are updated. A successful
 * creation goes through setAssociated, which links the local row to the remote id, marks it
 * synchronized and schedules a delayed re-fetch of the server copy; a failed creation turns server
 * error codes into sync statuses through setSyncStatus. Dispose, restore and the synchronizeWithJW
 * entry points change a card locally and remotely and feed these same flows.
 */
package com.sellalin.jmsenduserapp.utils

import android.annotation.SuppressLint
import android.content.Context

import com.bririno.synchronizer.ERSynchronizer
import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.bluepass.BPInvalidTitlePayloadException
import com.sellalin.jmsenduserapp.bluepass.toPass
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBSyncStatus
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toStatus
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard.SyncStatus
import com.sellalin.jmsenduserapp.model.synchronizer.CreateTransientCard
import com.sellalin.jmsenduserapp.model.synchronizer.DisposeTransientCard
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.ErrorCode
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse
import com.brivemex.sdk.ble.parking.negotiaton.business.Title

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.concurrent.timerTask

import timber.log.Timber

/**
 * Synchronization services for the Passes
 */
object PassesSynchronizer {
    /**
     * Source of the current user. Every flow reads settings.user and stops early when it is null.
     * Reading any of these lateinit fields before setup has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: Settings
    private lateinit var transientCardDao: DBTransientCardDao
    private lateinit var parkingProfileDao: DBParkingProfileDao
    private lateinit var parkingDao: DBParkingDao

    /**
     * Must be called before any other member. It stores the DAOs from the given context, and the
     * timer's first run starts at once on the Timer's own background thread, not on the caller's
     * thread.
     */
    fun setup(context: Context) {
        settings = Settings.get(context)
        transientCardDao = DAOFactoryProxy.getTransientCardDAO(context)
        parkingDao = DAOFactoryProxy.getParkingDAO(context)
        parkingProfileDao = DAOFactoryProxy.getParkingProfileDAO(context)
        // Synchronizes the pending transient cards now and then every hour
        Timer().schedule(timerTask { synchronizeTransientCards() }, 0, TimeUnit.HOURS.toMillis(1))
    }

    /**
     * Runs on the timer thread. Only cards in NOT_SYNCHRONIZED or NOT_FOUND are pushed. A card
     * that creation marked NOT_ASSOCIABLE, or one already SYNCHRONIZED, is left alone by later
     * runs, so it is never retried automatically.
     */
    internal fun synchronizeTransientCards() {
        // With no signed-in user nothing is pushed, and the pending cards wait for the next hourly
        // run.
        val user = settings.user ?: return

        val transientCardsPasses = transientCardDao.all
            .filterForUser(user, true)
            .filter {
                it.syncStatus == DBTransientCard.SyncStatus.NOT_SYNCHRONIZED || it.syncStatus == DBTransientCard.SyncStatus.NOT_FOUND
            }.map {
                it.toTransientCard(parkingDao)
            }

        for (transientCard in transientCardsPasses) {
            // Cards without a BriveMex id are created remotely; those with one only get their
            // status and exit time pushed.
            if (transientCard.jwTicketId == null) {
                createTransientCard(transientCard, user)
            } else {
                updateTransientCard(transientCard, user)
            }
        }
    }

    /**
     * Callback for the creation of a TransientCard on the JW server.
     */
    interface OnCreateTransientCardCallback {
        /**
         * Called when the TransientCard is correctly created on the JW server
         */
        fun onCreated(transientCard: TransientCard)

        /**
         * Called when the TransientCard has not been created on the JW server
         */
        fun onCreationFailed(error: Throwable?)
    }

    /**
     * Public entry for creating one card. When there is no user, the callback receives
     * onCreationFailed(null). The trailing ?: Unit makes the early return still yield Unit when no
     * callback was given.
     */
    fun createTransientCard(transientCard: TransientCard, callback: OnCreateTransientCardCallback?) {
        val user = settings.user ?: return callback?.onCreationFailed(null) ?: Unit

        createTransientCard(transientCard, user, callback)
    }

    /**
     * Builds the creation request from the card and its ticket status. The GMT offset is turned
     * from minutes into milliseconds: for example, an offset of 120 minutes becomes 120 * 60 *
     * 1000 = 7,200,000 ms. The request runs on the IO scheduler, but the result is observed on the
     * main thread, so setAssociated, its DB writes and the callback all run there.
     */
    private fun createTransientCard(transientCard: TransientCard, user: User, callback: OnCreateTransientCardCallback? = null) {
        val createTransientCard = CreateTransientCard.Builder()
            .userId(user.userId)
            .id(transientCard.id)
            .installationCode(transientCard.parkingInstallationCode)
            .ticketIdentifier(transientCard.identifier)
            .mediaType(transientCard.mediaType.name)
            .reference(transientCard.reference)
            .creationDate(transientCard.ticketStatus.creationDate.toUnixTime())
            .creationDateGmtInMillis(transientCard.ticketStatus.creationDate.gmtInMinutes * 60 * 1000)
            .timeToExitInMinutes(transientCard.ticketStatus.timeToExitInMinutes)
            .binaryData(transientCard.ticketStatus.binaryData)
            .build()

        JWServicesFactory.Parking.ticketService
            .createTransientCard(createTransientCard)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val associatedTransientCard = response.item.setAssociated(createTransientCard.id, user, transientCardDao, parkingProfileDao, parkingDao)
                    // A null result means setAssociated hit a DAO error, so the card counts as not
                    // created even though the server accepted it.
                    if (associatedTransientCard != null) {
                        callback?.onCreated(associatedTransientCard)
                    } else {
                        callback?.onCreationFailed(null)
                    }
                },
                { throwable ->
                    if (throwable is ResponseException) {
                        // Only a ResponseException with one of these codes changes the local sync
                        // status. The first three codes give NOT_ASSOCIABLE, which takes the card
                        // out of the hourly retry. The not-found code gives NOT_FOUND, which keeps
                        // the card eligible for retry. Any other error leaves the status
                        // unchanged, so the card is tried again on the next hourly run.
                        when (throwable.jwErrorCode) {
                            ErrorCode.JW_COMMAND_EXECUTION_FAILED,
                            ErrorCode.JW_INVALID_PARAMETERS,
                            ErrorCode.JW_TRANSIENT_ALREADY_EXIST -> {
                                setSyncStatus(transientCard.id, SyncStatus.NOT_ASSOCIABLE, user, parkingDao, transientCardDao)
                            }
                            ErrorCode.JW_TRANSIENT_CARD_NOT_FOUND -> {
                                setSyncStatus(transientCard.id, SyncStatus.NOT_FOUND, user, parkingDao, transientCardDao)
                            }
                            else -> {}
                        }
                    }
                    // Runs for every failure, after any status change, and passes on the original
                    // throwable.
                    callback?.onCreationFailed(throwable)
                }
            )

    }

    /**
     * The lock only covers reading the user and subscribing. The loop itself runs later on an IO
     * thread, so two calls can still create cards at the same time. Each card is created with no
     * callback, so only the status changes made inside createTransientCard record the outcome. An
     * exception thrown by the loop is logged.
     */
    @Synchronized
    fun linkAllGuestUsableTransientCardsToUser(transientCards: List<TransientCard>) {
        val user = settings.user ?: return

        Single.just(transientCards)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    for (transientCard in it) {
                        createTransientCard(transientCard, user)
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Precondition: jwTicketId is not null, which each caller checks before calling. On success
     * the card is marked SYNCHRONIZED on the IO thread, because there is no observeOn. On failure
     * the stored status is not touched, so the hourly timer pushes the card again.
     */
    private fun updateTransientCard(transientCard: TransientCard, user: User) {
        JWServicesFactory.Parking.ticketService
                .updateTransientCard(transientCard.jwTicketId!!,
                        transientCard.ticketStatus.binaryData,
                        transientCard.ticketStatus.timeToExitInMinutes)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            setSyncStatus(transientCard.id, SyncStatus.SYNCHRONIZED, user, parkingDao, transientCardDao)
                        },
                        {_ -> {}}
                )

    }

    /**
     * The local state changes first and is kept even when there is no user or no BriveMex id.
     * The remote dispose is queued through ERSynchronizer only when both exist. A DB failure is
     * logged and the queueing still goes ahead.
     */
    fun disposeTransientCard(transientCard: TransientCard) {
        // The status is set on the in-memory card before the save, so the caller's object shows
        // DISPOSED_BY_APP even when the save fails.
        try {
            transientCard.ticketStatus.status = Status.DISPOSED_BY_APP
            transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
        } catch (daoE: DAOException) {
            Timber.e(daoE, "associateTransientCardToUser: Error while the ticket storage in local db")
        }

        val user = settings.user ?: return
        transientCard.jwTicketId ?: return

        // When getInstance returns null, only the local dispose done above remains, and nothing is
        // queued for the server.
        val erSynchronizer = ERSynchronizer.getInstance()
        if(erSynchronizer == null) {
            Timber.w("linkToUserAsync: ERSynchronizer not initialized")
            return
        }
        // The queued item carries the local id, the remote id and the user id. The earlier null
        // check on jwTicketId is what makes the !! here hold.
        erSynchronizer.store(DisposeTransientCard(transientCard.id, transientCard.jwTicketId!!, user.userId))
    }

    /**
     * Disposes a [TransientCard] for a specific user thanks to BriveMex.
     */
    fun disposeFromUser(transientCard: TransientCard, completion: (Boolean) -> Void?) {
        // With a BriveMex id, the local state is taken from the server response and saved only
        // on success. completion runs on the IO thread in both outcomes.
        if (transientCard.jwTicketId != null) {
            // Restorability and status are both taken from the server reply and are not guessed
            // locally. On failure the card in memory and in the DB keeps its previous state.
            JWServicesFactory.Parking.ticketService.disposeTransientCard(transientCard.jwTicketId!!, true)
                    .subscribeOn(Schedulers.io())
                    .subscribe( {
                        response ->
                        transientCard.setRestorable(response.item.restorable)
                        transientCard.ticketStatus.status = response.item.ticketStatus.status.toStatus()
                        transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
                        completion(true)
                    },
                            {completion(false) })
        } else {
            // A card that exists only locally is marked restorable, so restoreTransientCard can
            // later bring it back. Here completion runs at once on the caller's thread.
            transientCard.setRestorable(true)
            transientCard.ticketStatus.status = Status.DISPOSED_BY_APP
            transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
            completion(true)
        }
    }

    /**
     * Mirrors disposeFromUser. Without a BriveMex id the card is reactivated locally and marked
     * not restorable.
     */
    fun restoreTransientCard(transientCard: TransientCard, completion: (Boolean) -> Void?) {
        // With a remote id, the state saved comes from the server reply, and completion runs on
        // the IO thread with true on success and false on failure, in which case nothing is saved.
        if (transientCard.jwTicketId != null) {
            JWServicesFactory.Parking.ticketService.restoreTransientTicket(transientCard.jwTicketId!!)
                    .subscribeOn(Schedulers.io())
                    .subscribe( {
                        response ->
                        transientCard.setRestorable(response.item.restorable)
                        transientCard.ticketStatus.status = response.item.ticketStatus.status.toStatus()
                        transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
                        completion(true)
                    },
                            {
                                completion(false)
                            })
        } else {
            // The local-only restore makes the card ACTIVE and not restorable again, the reverse
            // of the local branch in disposeFromUser.
            transientCard.setRestorable(false)
            transientCard.ticketStatus.status = Status.ACTIVE
            transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
            completion(true)
        }
    }

    /**
     * A null title returns without calling completion. If toPass, or anything else the inner call
     * lets through, throws, the exception is only logged and completion is never called.
     */
    @SuppressLint("CheckResult")
    fun  synchronizeWithJW(title: Title?, completion: ((pass: JPPass?) -> Unit)? = null) {
        title ?: return
        try {
            synchronizeWithJW(title.toPass(), completion)
        } catch (ex: Exception) {
            Timber.w("syncTitleWithJW: catch error ${ex.message}")
        }
    }

    /**
     * A null pass still calls completion, with null. A missing user, however, returns without
     * calling completion at all.
     */
    @SuppressLint("CheckResult")
    fun synchronizeWithJW(pass: JPPass?, completion: ((pass: JPPass?) -> Unit)? = null) {
        if(pass == null) {
            Timber.w("syncTitleWithJW: title cannot be null")
            completion?.invoke(pass)
            return
        }
        val user = settings.user ?: return

        try {
            // For a Seasonal, completion receives the local pass at once. The DB row is only
            // replaced when the delayed fetch, about 15 seconds later, succeeds.
            when(pass) {
                is Seasonal -> {
                    fetchSeasonalFromJwWithDelay(pass)
                    completion?.invoke(pass)
                }
                else -> {
                    // Any pass that is not a Seasonal is treated as a TransientCard. It is saved
                    // as NOT_SYNCHRONIZED and owned by the user before any network call, so if the
                    // call fails the hourly timer still picks it up.
                    val transientCard = pass as TransientCard
                    transientCard.setSyncStatus(SyncStatus.NOT_SYNCHRONIZED)
                    transientCard.setUserId(user.userId)
                    transientCardDao.insertOrUpdate(transientCard.toDBTransientCard())
                    if (transientCard.jwTicketId == null ) {
                        // completion receives the card linked to the server when creation
                        // succeeds, and the original pass when it fails.
                        createTransientCard(transientCard, user, object : OnCreateTransientCardCallback {
                            override fun onCreated(transientCard: TransientCard) {
                                completion?.invoke(transientCard)
                            }

                            override fun onCreationFailed(error: Throwable?) {
                                completion?.invoke(pass)
                            }
                        })
                    } else {
                        // completion runs right away with the local pass, without waiting for the
                        // update to finish.
                        updateTransientCard(transientCard, user)
                        completion?.invoke(pass)
                    }
                    // For a card without a BriveMex id this does nothing, because setAssociated
                    // schedules its own fetch after creation.
                    fetchTransientCardFromJwWithDelay(user, transientCard)
                }
            }

        } catch (pEx: BPInvalidTitlePayloadException) {
            Timber.e(pEx, "syncTitleWithJW: ")
        } catch (daoE: DAOException) {
            Timber.e(daoE, "syncTitleWithJW: ")
        }
    }

    /**
     * Does nothing when jwTicketId is null. Otherwise, after a 15 second delay, it overwrites the
     * local row with the server copy and invalidates the pass caches. Fresh DAOs are taken from
     * the application instance rather than from the cached fields. Errors are only logged.
     */
    private fun fetchTransientCardFromJwWithDelay(user: User, transientCard: TransientCard) {
        transientCard.jwTicketId?.let {
            JWServicesFactory.Parking.ticketService.getTransientCard(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .delaySubscription(15, TimeUnit.SECONDS)
                    .subscribe( {
                        response: TransientCardResponse ->
                        val parkingProfileDAO = DAOFactoryProxy.getParkingProfileDAO(JMSApplication.getStaticInstance())
                        val parkingDAO = DAOFactoryProxy.getParkingDAO(JMSApplication.getStaticInstance())
                        val dbTransientCard = response.item
                                .toTransientCard(parkingProfileDAO,
                                        parkingDAO,
                                        DAOFactoryProxy.getTransientCardDAO(JMSApplication.getStaticInstance()),
                                        user.userId)
                                .toDBTransientCard()
                        DAOFactoryProxy.getTransientCardDAO(JMSApplication.getStaticInstance()).insertOrUpdate(dbTransientCard)
                        JMSUtils.invalidatePassesRepositoriesCaches(JMSApplication.getStaticInstance())
                    },
                            { Timber.e(it,"syncTitleWithJW: error synching transient card ") })
        }
    }

    /**
     * Works like the transient card fetch but is keyed on jwSeasonalId. The server seasonal
     * replaces the stored one after 15 seconds, and the caches are then invalidated.
     */
    private fun fetchSeasonalFromJwWithDelay(seasonal: Seasonal) {
        JWServicesFactory.Parking.seasonalService.getSeasonal(seasonal.jwSeasonalId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .delaySubscription(15, TimeUnit.SECONDS)
                .subscribe( {
                    response: SeasonalResponse ->
                    val seasonalDB = response.item
                            .toSeasonal(JMSApplication.getStaticInstance())
                            .toDBSeasonal()
                    DAOFactoryProxy.getSeasonalDAO(JMSApplication.getStaticInstance()).insertOrUpdate(seasonalDB)
                    JMSUtils.invalidatePassesRepositoriesCaches(JMSApplication.getStaticInstance())
                },
                        { Timber.e(it,"syncTitleWithJW: error synching seasonal ") })
    }

    /**
     * The receiver is the server's copy of a card. When no local id is given, a new local row is
     * first built from the server copy and saved, and its id is used. The local row is then linked
     * to the remote ticket id, marked SYNCHRONIZED and assigned to the user. Finally the server
     * copy is converted again and saved, so server data takes the place of local fields.
     */
    internal fun TransientCardDTO.setAssociated(
        localTransientCardId: String?,
        user: User,
        transientCardDAO: DBTransientCardDao,
        parkingProfileDAO: DBParkingProfileDao,
        parkingDAO: DBParkingDao
    ): TransientCard? {
        return try {
            val currentLocalTransientCardId = localTransientCardId ?: run {
                val transientCard = toTransientCard(
                    parkingProfileDAO,
                    parkingDAO,
                    transientCardDAO,
                    user.userId
                ).toDBTransientCard()
                transientCardDAO.insertOrUpdate(transientCard)
                transientCard.id
            }

            // Marks the local card as synchronized and linked to the user
            transientCardDAO.get(currentLocalTransientCardId,
                    DBTransientCardDao.DBTransientCardIdType.DB).apply prepareTuplet@ {
                jwTicketId = this@setAssociated.getJWTicketId()
                syncStatus = DBTransientCard.SyncStatus.SYNCHRONIZED
                userId = user.userId
                transientCardDAO.insertOrUpdate(this)
            }

            val transientCard = toTransientCard(
                parkingProfileDAO,
                parkingDAO,
                transientCardDAO,
                user.userId
            )
            // This second save writes the fields built from the server copy over the row that was
            // just linked.
            transientCardDAO.insertOrUpdate(transientCard.toDBTransientCard())
            // If the server copy says it was disposed by the app, the dispose is queued again for
            // BriveMex.
            if (transientCard.ticketStatus.status == Status.DISPOSED_BY_APP) {
                disposeTransientCard(transientCard)
            }
            // Schedules the 15 second re-fetch for the card built from the server copy.
            fetchTransientCardFromJwWithDelay(user, transientCard)
            // This is the value passed to onCreated. A DAO error makes the whole association
            // return null, and any writes done before the error stay in place.
            transientCard
        } catch (daoE: DAOException) {
            Timber.e(daoE, "updateTransient: ")
            null
        }
    }

    /**
     * Returns null without writing anything when the id is null or no local row has that DB id.
     * Otherwise it stores the new status and also sets the user id, which assigns the card to that
     * user. It returns the updated business card, and logs DAO or enum-mapping errors and returns
     * null.
     */
    internal fun setSyncStatus(
        transientCardLocalId: String?,
        newSyncStatus: SyncStatus,
        user: User,
        parkingDAO: DBParkingDao,
        transientCardDAO: DBTransientCardDao
    ): TransientCard? {
        return try {
            transientCardLocalId?.run {
                transientCardDAO.get(transientCardLocalId, DBTransientCardDao.DBTransientCardIdType.DB)?.run {
                    syncStatus = newSyncStatus.toDBSyncStatus()
                    userId = user.userId
                    transientCardDAO.insertOrUpdate(this)
                    toTransientCard(parkingDAO)
                }
            }
        } catch (daoE: DAOException) {
            Timber.e(daoE, "setSyncStatus: ")
            null
        } catch (invalidE: InvalidEnumValue) {
            Timber.e(invalidE, "setSyncStatus: ")
            null
        }
    }
}
