/*
 * Keeps local reminder notifications for booking and on-street parking cards in line with each
 * ticket's status. The two public schedulers check the card type, then either remove the stored
 * notifications or create or replace them. Each create path inserts a row through
 * DBLocalNotificationDao on an io thread. If the insert returns -1, it finds the existing row of
 * the same type, passes its id to deleteScheduledNotification and inserts again. It then schedules
 * the resulting id on the main thread with localized text. Rows are keyed by card id, a booking
 * flag that is always true, a parking code and the notification type.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

import android.content.Context
import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.dataaccess.model.DBLocalNotification
import com.sellalin.dataaccess.model.DBLocalNotification.Type.BOOKED_ENTER_DATE
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.brivemex.common.utils.JWLocalizer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Throws IllegalArgumentException for any type other than BOOKING. A disposed or consumed ticket
 * loses both its entry and exit reminders, synchronously on the caller's thread. Otherwise both
 * reminders are set asynchronously and this returns before they are scheduled.
 */
fun scheduleLocalNotificationForBooking(transientCard: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    if (transientCard.type != TransientCard.Type.BOOKING) {
        throw IllegalArgumentException("The transient card must be a BOOKING")
    }

    // Disposal takes precedence, so a disposed ticket is cleaned up whatever its status value is.
    if (transientCard.ticketStatus.isDisposed || transientCard.ticketStatus.status == Status.CONSUMED) {
        deleteNotificationsForTransientCard(transientCard,  dbLocalNotificationDao, context)
    } else {
        setLocalNotificationForEntryDateTime(transientCard, dbLocalNotificationDao, context)
        setOrUpdateLocalNotificationForExitDateTime(transientCard, dbLocalNotificationDao, context)
    }

}

/**
 * Does the same as the booking scheduler for ON_STREET cards, but sets an exit reminder and a
 * ticket-expired notification instead of entry and exit reminders.
 */
fun scheduleLocalNotificationForOnStreet(transientCard: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    if (transientCard.type != TransientCard.Type.ON_STREET) {
        throw IllegalArgumentException("The transient card must be a onStreet")
    }

    if (transientCard.ticketStatus.isDisposed || transientCard.ticketStatus.status == Status.CONSUMED) {
        deleteNotificationsForTransientCard(transientCard, dbLocalNotificationDao,  context)
    } else {
        setOrUpdateLocalNotificationForExitDateTime(transientCard, dbLocalNotificationDao, context)
        updateLocalNotificationTicketExpired(transientCard, dbLocalNotificationDao,  context)
    }

}

/**
 * Removes the stored notifications for the card's type. The DAO calls run on the calling thread,
 * so a DAOException reaches the caller here, unlike in the asynchronous setters.
 */
@Throws(DAOException::class)
fun deleteNotificationsForTransientCard(transientCard: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    when (transientCard.type) {
        TransientCard.Type.BOOKING -> {
            // A null id means no row is stored for this type, so there is nothing to remove and
            // the step is skipped.
            getExistingNotificationId(dbLocalNotificationDao, transientCard, DBLocalNotification.Type.BOOKED_ENTER_DATE)?.let {
                deleteScheduledNotification(context, it, dbLocalNotificationDao)
            }

            getExistingNotificationId(dbLocalNotificationDao, transientCard, DBLocalNotification.Type.BOOKED_EXIT_DATE)?.let {
                deleteScheduledNotification(context, it, dbLocalNotificationDao)
            }
        }
        // ON_STREET cards have their own two types, so booking types are never touched here. Any
        // other card type falls through to the empty branch and nothing is deleted.
        TransientCard.Type.ON_STREET -> {
            getExistingNotificationId(dbLocalNotificationDao, transientCard, DBLocalNotification.Type.ON_STREET_EXIT_DATE)?.let {
                deleteScheduledNotification(context, it, dbLocalNotificationDao)
            }
            getExistingNotificationId(dbLocalNotificationDao, transientCard, DBLocalNotification.Type.ON_STREET_TICKET_EXPIRED)?.let {
                deleteScheduledNotification(context, it, dbLocalNotificationDao)
            }
        }
        else -> {}
    }
}

/**
 * Any non-BOOKING type is stored as ON_STREET_EXIT_DATE, although only BOOKING and ON_STREET cards
 * reach this through the public schedulers.
 */
private fun setOrUpdateLocalNotificationForExitDateTime(booking: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    val typeOfTransient = booking.type
    // The row stores epoch milliseconds of the UTC exit date, while the scheduling callback
    // receives the DateTime itself.
    val time = booking.ticketStatus.scheduledExitDate.toJodaUTCDateTime().millis
    val notificationType = if (typeOfTransient == TransientCard.Type.BOOKING) DBLocalNotification.Type.BOOKED_EXIT_DATE
    else DBLocalNotification.Type.ON_STREET_EXIT_DATE
    // subscribeOn puts the callable and map, with their DAO insert and delete, on an io thread,
    // and observeOn runs the scheduling callback on the main thread. DAO errors reach the error
    // handler and are only logged, never rethrown.
    Single.fromCallable { createLocalNotification(booking, notificationType, time, dbLocalNotificationDao) }
            .map { notificationUniqueId ->
                // -1: replace any existing notification of this type
                if (notificationUniqueId == -1) {
                    getExistingNotificationId(dbLocalNotificationDao, booking, notificationType)?.let {
                        deleteScheduledNotification(context, it, dbLocalNotificationDao)
                    }
                    // The second insert's result goes downstream unchanged, so whatever id it
                    // returns is what gets scheduled.
                    return@map createLocalNotification(booking, notificationType, time, dbLocalNotificationDao)
                } else {
                    return@map notificationUniqueId
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ scheduleNotification(context, it, booking.ticketStatus.scheduledExitDate.toJodaUTCDateTime(), contentText = buildStringLocalNotificationForExit(booking, context), transientId = booking.id, typeOfTransient = typeOfTransient) },
                    { Timber.e(it, "setOrUpdateLocalNotificationForExitDateTime") })
}

/**
 * Only ON_STREET cards get a ticket-expired notification, and any other type does nothing. It uses
 * the same scheduled exit time as the exit reminder but a different notification type, so both
 * rows coexist.
 */
private fun updateLocalNotificationTicketExpired(booking: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    val typeOfTransient = booking.type
    val time = booking.ticketStatus.scheduledExitDate.toJodaUTCDateTime().millis
    if (typeOfTransient == TransientCard.Type.ON_STREET) {
        val notificationType = DBLocalNotification.Type.ON_STREET_TICKET_EXPIRED
        Single.fromCallable { createLocalNotification(booking, notificationType, time, dbLocalNotificationDao) }
                .map { notificationUniqueId ->
                    // -1: replace any existing notification of this type
                    if (notificationUniqueId == -1) {
                        getExistingNotificationId(dbLocalNotificationDao, booking, notificationType)?.let {
                            deleteScheduledNotification(context, it, dbLocalNotificationDao)
                        }
                        return@map createLocalNotification(booking, notificationType, time, dbLocalNotificationDao)
                    } else {
                        return@map notificationUniqueId
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ scheduleNotificationTicketExpired(context, it, booking.ticketStatus.scheduledExitDate.toJodaUTCDateTime(), buildStringLocalNotificationForTicketExpired(booking, context), booking.id, typeOfTransient) },
                        { Timber.e(it, "updateLocalNotificationTicketExpired") })
    }
}

/**
 * Sets the entry reminder, only reached for BOOKING cards, timed from scheduledEntryDate rather
 * than the exit date.
 */
private fun setLocalNotificationForEntryDateTime(booking: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    val typeOfTransient = booking.type
    val timestamp = booking.ticketStatus.scheduledEntryDate.toJodaUTCDateTime().millis
    Single.fromCallable { createLocalNotification(booking, BOOKED_ENTER_DATE, timestamp, dbLocalNotificationDao) }
            .map { notificationUniqueId ->
                // -1: replace any existing notification of this type
                if (notificationUniqueId == -1) {
                    getExistingNotificationId(dbLocalNotificationDao, booking, BOOKED_ENTER_DATE)?.let {
                        deleteScheduledNotification(context, it, dbLocalNotificationDao)
                    }
                    return@map createLocalNotification(booking, BOOKED_ENTER_DATE, timestamp, dbLocalNotificationDao)
                } else {
                    return@map notificationUniqueId
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ scheduleNotification(context, it, booking.ticketStatus.scheduledEntryDate.toJodaUTCDateTime(), contentText = buildStringForLocalNotificationForEntry(booking, context), transientId = booking.id, typeOfTransient = typeOfTransient) },
                    { Timber.e(it, "setLocalNotificationForEntryDateTime") })
}

/**
 * The minute count is DEFAULT_TIME_BEFORE_IN_MILLIS divided by the length of one minute in
 * milliseconds. If that constant were 900000 and a minute 60000, the argument would be "15". The
 * card reference is the second format argument.
 */
private fun buildStringForLocalNotificationForEntry(transientCard: TransientCard, context: Context): String {
    return JWLocalizer.get(R.string.notification_booking_closenessEnterDate,
            context,
            (DEFAULT_TIME_BEFORE_IN_MILLIS / minutes(1).toMilliseconds()).toString(),
            transientCard.reference)
}

/**
 * The arguments are the reference, the minute count and the reference again, in the order the
 * string resources expect. BOOKING and ON_STREET use separate resources, and any other type gets
 * an empty string.
 */
private fun buildStringLocalNotificationForExit(transientCard: TransientCard, context: Context): String {
    return when (transientCard.type) {
        TransientCard.Type.BOOKING -> {
            JWLocalizer.get(R.string.notification_booking_closenessExitDate,
                    context,
                    transientCard.reference,
                    (DEFAULT_TIME_BEFORE_IN_MILLIS / minutes(1).toMilliseconds()).toString(),
                    transientCard.reference)
        }
        TransientCard.Type.ON_STREET -> {
            JWLocalizer.get(R.string.notification_onStreetBooking_closenessExitDate,
                    context,
                    transientCard.reference,
                    (DEFAULT_TIME_BEFORE_IN_MILLIS / minutes(1).toMilliseconds()).toString(),
                    transientCard.reference)
        }
        else -> {
            ""
        }
    }
}

/**
 * Only ON_STREET has an expired-ticket text, and every other type yields an empty string.
 */
private fun buildStringLocalNotificationForTicketExpired(transientCard: TransientCard, context: Context): String {
    return when (transientCard.type) {
        TransientCard.Type.ON_STREET -> {
            JWLocalizer.get(R.string.notification_onStreetBooking_expired,
                    context,
                    transientCard.reference)
        }
        else -> {
            ""
        }
    }
}

/**
 * Looks up the stored row with the same key that the insert uses: card id, true, the same fallback
 * chain of parking codes, and the type. The result is the row's id, or null when no row matches.
 */
@Throws(DAOException::class)
private fun getExistingNotificationId(dbLocalNotificationDao: DBLocalNotificationDao, booking: TransientCard, type: DBLocalNotification.Type): Int? {
    return dbLocalNotificationDao.get(
            booking.id,
            true,
            booking.parking?.getInstallationCode() ?: booking.parkingInstallationCode ?: booking.parking?.getJWParkingId(),
            type
    )?.id
}

/**
 * Returns the DAO's id for the new row. The callers treat -1 as a clash with an existing row of
 * this type and replace that row.
 */
@Throws(DAOException::class)
private fun createLocalNotification(transientCard: TransientCard, notificationType: DBLocalNotification.Type, unixTime: Long, dbLocalNotificationDao: DBLocalNotificationDao): Int {
    return dbLocalNotificationDao.insert(
            transientCardId = transientCard.id,
            isBooking = true,
            parkingCode = transientCard.parking?.installationCode
                    ?: transientCard.parkingInstallationCode
                    ?: transientCard.parking?.getJWParkingId(),
            timeInMillis = unixTime,
            type = notificationType
    )
}
