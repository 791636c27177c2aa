/*
 * Stores a time-to-exit reminder for a parking title in the local notification table, then
 * schedules it to fire after the title's exit window. The insert runs inside a Single. If the
 * insert fails, the booked-exit-date reminder is deleted and the insert is tried once more. The
 * resulting id reaches the main thread for scheduling. All database access goes through the
 * DBLocalNotificationDao passed in.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

import android.content.Context
import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.dataaccess.model.DBLocalNotification
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.bluepass.isBooking
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.ble.parking.negotiaton.business.Title
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

/**
 * Time to exit local notification
 */
fun scheduleLocalNotificationForBTTitle(
    title: Title,
    bpTitlePayload: BPTitlePayload,
    dbLocalNotificationDao: DBLocalNotificationDao,
    context: Context
) {
    val currentDateInUTC = DateTime(DateTimeZone.UTC)
    // The trigger time is absolute UTC, so if timeToExitInMinutes is 15 and it is now 10:00 UTC,
    // it is 10:15 UTC, stored below as epoch millis.
    val notificationTime = currentDateInUTC.plusMinutes(title.timeToExitInMinutes)

    // The inserts run on the io scheduler via subscribeOn, while scheduling in the success callback
    // runs on the main thread.
    Single.fromCallable {
        createLocalNotification(
            title,
            DBLocalNotification.Type.TIME_TO_EXIT_AFTER_PAYMENT,
            notificationTime.millis,
            dbLocalNotificationDao
        )
    }.map {
        // This is a var because the id is replaced when the first insert reports -1.
        var notificationUniqueId = it
        // If the notification could not be created
        if (notificationUniqueId == -1) {
            // delete booked date notification
            deleteLocalNotificationForBTTitle(title, dbLocalNotificationDao, context)
            // Only one retry is made, so if it also returns -1, that -1 flows to the subscriber
            // and nothing is scheduled.
            notificationUniqueId = createLocalNotification(
                title, DBLocalNotification.Type.TIME_TO_EXIT_AFTER_PAYMENT,
                notificationTime.millis, dbLocalNotificationDao
            )
        }
        notificationUniqueId
    }.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(
            {
                // The id returned by the insert is also the id given to scheduleNotification,
                // which ties the stored row to the scheduled notification.
                if (it != -1) scheduleNotification(
                    context, it, notificationTime, 0,
                    buildStringForTimeToExitNotification(context, bpTitlePayload), title.id, null
                )
                else
                    Timber.e("An other local notification exist for $title")
            }, {
                // Errors thrown by the DAO calls are only logged, and nothing is scheduled.
                Timber.e(it, "setOrUpdateLocalNotificationForExitDateTime")

            }
        )
}

/**
 * Delete local notification for booked date.
 */
fun deleteLocalNotificationForBTTitle(title: Title, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
    val existingBookedDateNotificationId =
        getExistingNotificationId(dbLocalNotificationDao, title, DBLocalNotification.Type.BOOKED_EXIT_DATE)

    // When no booked-exit-date row matches, the call does nothing.
    if (existingBookedDateNotificationId != null)
        deleteScheduledNotification(context, existingBookedDateNotificationId, dbLocalNotificationDao)
}

private fun buildStringForTimeToExitNotification(context: Context, bpTitlePayload: BPTitlePayload): String {
    return JWLocalizer.get(
        R.string.notification_transientCard_expired, context,
        bpTitlePayload.id
    )
}

/**
 * Get local notification id created for specific type
 */
private fun getExistingNotificationId(
    dbLocalNotificationDao: DBLocalNotificationDao,
    title: Title,
    type: DBLocalNotification.Type
): Int? {
    // The row is matched on the title's id, booking flag, installation code and the requested
    // type.
    val localNotification = dbLocalNotificationDao.get(
        title.id, title.isBooking(), title.installationCode, type
    )

    return localNotification?.id
}

/**
 * Create local notification
 * @return If notification has been created return notification unique ID otherwize return -1
 */
private fun createLocalNotification(
    title: Title,
    notificationType: DBLocalNotification.Type,
    unixTime: Long,
    dbLocalNotificationDao: DBLocalNotificationDao
): Int {

    // The same key fields plus trigger time and type go to insert, and its Int result is returned
    // unchanged.
    return dbLocalNotificationDao.insert(
        title.id, title.isBooking(), title.installationCode, unixTime, notificationType
    )
}
