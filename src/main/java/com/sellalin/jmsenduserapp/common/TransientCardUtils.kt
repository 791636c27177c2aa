/*
 * Blocks a user's guest transient cards while one of the user's own transient passes is ACTIVE or
 * PAID at the same parking, and releases them once no such pass remains there. Both public entry
 * points narrow the passes to that user's transient cards. They run the not-usable step before the
 * not-synchronized step, then invalidate the pass repository caches. A separate Single lists the
 * guest transients that are not blocked.
 */
package com.sellalin.jmsenduserapp.common

import android.content.Context
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBStatus
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toDBTransientCard
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.utils.JMSUtils
import io.reactivex.Single
import timber.log.Timber

/**
 * Works from passes the caller already loaded; non-transient passes and other users' cards are
 * dropped before the two status steps.
 */
fun updateGuestTransientSyncStatus(
    applicationContext: Context, listOfActivePasses: List<JPPass>, parkingDAO: DBParkingDao, transientCardDAO: DBTransientCardDao, userId: String
) {
    listOfActivePasses.filterIsInstance<TransientCard>().filter {
        it.userId == userId
    }.apply {
        // Order matters: a card just made NOT_USABLE sits at a parking in the active set, so the
        // next step leaves it alone within the same call.
        setTransientsAsNotUsable(this, parkingDAO, transientCardDAO)
        setTransientsAsNotSynched(this, parkingDAO, transientCardDAO)
    }
    JMSUtils.invalidatePassesRepositoriesCaches(applicationContext)
}

/**
 * Same flow, but reads ACTIVE and PAID cards from the database itself and converts each with the
 * parking DAO before filtering by user.
 */
fun updateGuestTransientSyncStatus(applicationContext: Context, parkingDAO: DBParkingDao, transientCardDAO: DBTransientCardDao, userId: String) {
    transientCardDAO.getList(DBStatus.ACTIVE, DBStatus.PAID).map {
        it.toTransientCard(parkingDAO)
    }.filter {
        it.userId == userId
    }.apply {
        setTransientsAsNotUsable(this, parkingDAO, transientCardDAO)
        setTransientsAsNotSynched(this, parkingDAO, transientCardDAO)
    }
    JMSUtils.invalidatePassesRepositoriesCaches(applicationContext)
}

private fun setTransientsAsNotUsable(
    listOfActivePasses: List<JPPass>,
    parkingDAO: DBParkingDao,
    transientCardDAO: DBTransientCardDao
) {
    // Parkings are matched with contains, so equality of the parking objects decides which guest
    // cards are hit.
    val existingParkings = listOfActivePasses.filterIsInstance<TransientCard>().map {
        it.parking
    }
    transientCardDAO.getGuestTransient().map {
        it.toTransientCard(parkingDAO)
    }.filter {
        //guest transients not yet set as not usable, at a parking of an active pass, in status ACTIVE or PAID become not usable
        it.syncStatus != TransientCard.SyncStatus.NOT_USABLE && it.parking != null && existingParkings.contains(it.parking) && (it.ticketStatus.status == Status.ACTIVE || it.ticketStatus.status == Status.PAID)
    }.forEach {
        // Example: the user holds a PAID transient at parking P and a guest card at P is ACTIVE
        // with any other sync status; that card becomes NOT_USABLE and is written back.
        it.syncStatus = TransientCard.SyncStatus.NOT_USABLE
        transientCardDAO.insertOrUpdate(it.toDBTransientCard())
    }
}

private fun setTransientsAsNotSynched(
    listOfActivePasses: List<JPPass>,
    parkingDAO: DBParkingDao,
    transientCardDAO: DBTransientCardDao
) {
    val existingParkings = listOfActivePasses.filterIsInstance<TransientCard>().map {
        it.parking
    }
    // Only cards that are already NOT_USABLE are considered, so this step can only undo what the
    // previous one set.
    transientCardDAO.getGuestTransient().filter { it.syncStatus == DBTransientCard.SyncStatus.NOT_USABLE }
        .map {
            it.toTransientCard(parkingDAO)
        }.filter {
            // A blocked guest card is released when none of the user's active passes is at its
            // parking; a card with a null parking stays blocked.
            it.parking != null && existingParkings.contains(it.parking).not()
        }.forEach {
            it.syncStatus = TransientCard.SyncStatus.NOT_SYNCHRONIZED
            transientCardDAO.insertOrUpdate(it.toDBTransientCard())
        }
}

fun getBindableGuestTransientCards(
    dbTransientCardDao: DBTransientCardDao, parkingDAO: DBParkingDao
): Single<List<TransientCard>> {
    // Deferred: the DAO is read only when the Single is subscribed.
    return Single.fromCallable {
        dbTransientCardDao.getGuestTransient().filter {
            DBTransientCard.SyncStatus.NOT_USABLE != it.syncStatus
        }
    }.map {
        val result = arrayListOf<TransientCard>()
        // A card that fails conversion is logged and skipped instead of failing the whole Single,
        // so the list can be shorter than the query result.
        it.forEach { dbTransientCard ->
            try {
                result.add(dbTransientCard.toTransientCard(parkingDAO))
            } catch (e: Exception) {
                Timber.e(e, "apply: error in conversion from dbTransientCard to transientCard")
            }
        }
        result
    }
}
