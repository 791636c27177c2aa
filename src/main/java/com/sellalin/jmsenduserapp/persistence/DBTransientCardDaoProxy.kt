package com.sellalin.jmsenduserapp.persistence

import android.annotation.SuppressLint
import android.content.Context
import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBStatus
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.utils.localnotification.LocalNotificator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
Proxies the TransientCardDao so that local notifications are automatically scheduled / deleted
when a transient card is inserted / deleted.
 */
object DBTransientCardDaoProxy {

    private lateinit var dbTransientCardDao: DBTransientCardDao
    private lateinit var dbParkingDao: DBParkingDao
    private lateinit var dbLocalNotificationDao: DBLocalNotificationDao
    private lateinit var context: Context

    /**
     * Must run before any proxied write, or the lateinit fields throw. Calling it again swaps the
     * dependencies for every wrapper, since they all read this object.
     */
    fun init(dbTransientCardDao: DBTransientCardDao,
             dbParkingDao: DBParkingDao,
             dbLocalNotificationDao: DBLocalNotificationDao,
             context: Context
    ): DBTransientCardDao {
        // Only calls through the returned wrapper trigger notification handling. Calls made
        // directly on the passed DAO do not.
        DBTransientCardDaoProxy.dbTransientCardDao = OriginalWrapper(dbTransientCardDao)
        DBTransientCardDaoProxy.dbParkingDao = dbParkingDao
        DBTransientCardDaoProxy.dbLocalNotificationDao = dbLocalNotificationDao
        DBTransientCardDaoProxy.context = context
        return DBTransientCardDaoProxy.dbTransientCardDao
    }

    /**
    Proxy for the TransientCardDao to add the local notification scheduling
     */
    class OriginalWrapper(private val originalDBTransientCardDao: DBTransientCardDao) :
        DBTransientCardDao {

        override fun delete(ticket: DBTransientCard) {
            originalDBTransientCardDao.delete(ticket)
            // Only this single delete cancels notifications. deleteAll, hide, hideAll and
            // clearSynchronizedNotGuestTransientCards pass straight through and leave them in
            // place.
            DBTransientCardDaoProxy.deleteNotification(ticket)
        }

        override fun get(
            id: String?,
            idType: DBTransientCardDao.DBTransientCardIdType?
        ): DBTransientCard? {
            return originalDBTransientCardDao.get(id, idType)
        }

        override fun getAll(): List<DBTransientCard> {
            return originalDBTransientCardDao.all
        }

        override fun getList(vararg states: DBStatus): List<DBTransientCard> {
            return originalDBTransientCardDao.getList(
                *states)
        }

        override fun getList(
            installationCode: String?,
            vararg states: DBStatus
        ): List<DBTransientCard> {
            return originalDBTransientCardDao.getList(installationCode, *states)
        }

        override fun getListForTypeAndStates(
            type: DBTransientCard.Type?,
            vararg states: DBStatus
        ): List<DBTransientCard> {
            return originalDBTransientCardDao.getListForTypeAndStates(
                type, *states)
        }

        override fun getList(
            installationCode: String?,
            type: DBTransientCard.Type?,
            vararg states: DBStatus
        ): List<DBTransientCard> {
            return originalDBTransientCardDao.getList(installationCode, type, *states)
        }

        override fun getClosedFromTo(
            entryDateUTC: String?,
            exitDateUTC: String?
        ): List<DBTransientCard> {
            return originalDBTransientCardDao.getClosedFromTo(entryDateUTC, exitDateUTC)
        }

        override fun getAllPaginated(pageNumber: Int, pageSize: Int): List<DBTransientCard> {
            return originalDBTransientCardDao.getAllPaginated(
                pageNumber, pageSize)
        }

        override fun deleteAll() {
            originalDBTransientCardDao.deleteAll()
        }

        override fun clearSynchronizedNotGuestTransientCards() {
            originalDBTransientCardDao.clearSynchronizedNotGuestTransientCards()
        }

        override fun getGuestTransient(vararg statuses: DBStatus): List<DBTransientCard> {
            return originalDBTransientCardDao.getGuestTransient(*statuses)
        }

        override fun hideAll() {
            originalDBTransientCardDao.hideAll()
        }

        override fun hide(ticket: DBTransientCard) {
            originalDBTransientCardDao.hide(ticket)
        }

        override fun insertOrUpdate(ticket: DBTransientCard) {
            originalDBTransientCardDao.insertOrUpdate(ticket)
            // The card is stored first so the write is done before notifications are scheduled.
            // The method returns before scheduling finishes.
            DBTransientCardDaoProxy.scheduleNotification(ticket)
        }
    }

    @SuppressLint("CheckResult")
    private fun scheduleNotification(ticket: DBTransientCard) {
        // The mapping runs on the calling thread, because subscribeOn applies to the whole chain and
        // Single.just emits when subscribed. Only the LocalNotificator call runs on the io
        // scheduler, because it comes after observeOn. The subscription is not kept, so it cannot
        // be cancelled. Errors are only logged, and the card write that came before it stays in
        // place.
        Single.just(ticket)
            .map { dbTransientCard ->
                dbTransientCard.toTransientCard(dbParkingDao)
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.trampoline())
            .subscribe(
                { transientCard ->
                    LocalNotificator.scheduleNotificationsFor(transientCard, dbLocalNotificationDao, context)
                },
                { throwable -> Timber.e(throwable, "scheduleNotification") }
            )
    }

    @SuppressLint("CheckResult")
    private fun deleteNotification(ticket: DBTransientCard) {
        // Same thread split as scheduleNotification: the mapping runs on the calling thread and the
        // notification removal runs on io. Errors are only logged, and the row has already been
        // deleted by then.
        Single.just(ticket)
            .map { dbTransientCard ->
                dbTransientCard.toTransientCard(dbParkingDao)
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.trampoline())
            .subscribe(
                { transientCard ->
                    LocalNotificator.deleteNotificationsFor(transientCard, dbLocalNotificationDao, context)
                },
                { throwable -> Timber.e(throwable, "deleteNotification") }
            )
    }
}
