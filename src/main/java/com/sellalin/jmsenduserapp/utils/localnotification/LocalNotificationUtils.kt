/*
 * Schedules, cancels and builds local notifications that open the ticket detail screen for a pass.
 * Each scheduling function builds activity intents carrying the pass id and wraps a built
 * Notification, with its id, into the broadcast intent from NotificationPublisherIntentProvider.
 * It then registers that broadcast with AlarmManager as an exact wall-clock wakeup alarm. The
 * broadcast PendingIntent uses uniqueNotificationId as its request code, so deletePendingIntent
 * can rebuild the same intent and id to find and cancel it. On-street passes get a notification
 * with extend and stop buttons, other types a plain high-priority one, and fire times already in
 * the past are skipped silently.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.background.DigitalTicketingBackgroundNotificationsHandler
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.JWWhiteLabel
import com.brivemex.common.whitelabel.model.style.WLColors

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Default lead time: minutes(15) maps to 15 * 60000 = 900000 ms, so a notification fires fifteen
 * minutes before the given date.
 */
val DEFAULT_TIME_BEFORE_IN_MILLIS = minutes(15).toMilliseconds()

/**
 * Converts a (unit, amount) pair to milliseconds with Int arithmetic; for example (HOURS, 2) gives
 * 7200000. Products wrap past Int.MAX_VALUE, so HOURS amounts above 596 do not give the true
 * value.
 */
fun Pair<Times, Int>.toMilliseconds() = when (this.first) {
    Times.MILLISECONDS -> this.second
    Times.SECONDS -> this.second * 1000
    Times.MINUTES -> this.second * 60000
    Times.HOURS -> this.second * 3600000
}

/**
 * Builds the (unit, amount) pair that toMilliseconds expects.
 */
fun minutes(amount: Int) = Pair(Times.MINUTES, amount)

/**
 * Schedules a reminder at date minus the lead time; a date of 10:00 with the default lead fires at
 * 09:45. If that moment has already passed, nothing is scheduled and no error is raised.
 */
fun scheduleNotification(
    context: Context,
    uniqueNotificationId: Int,
    date: DateTime,
    alertUserMillisecondsBefore: Int = DEFAULT_TIME_BEFORE_IN_MILLIS,
    contentText: String,
    transientId: String,
    typeOfTransient: TransientCard.Type?
) {
    val dateMillis = date.millis

    val fireAt = dateMillis - alertUserMillisecondsBefore
    // The comparison uses >=, so a fire time equal to the current millisecond is still scheduled.
    val isNotPastDate = fireAt >= System.currentTimeMillis()
    if (isNotPastDate) {

        val resultIntent =
            Intent(context, TicketDetailActivity::class.java)
        val bundle = Bundle().apply {
            putString("pass_id", transientId)
        }
        resultIntent.putExtras(bundle)
        // FLAG_ACTIVITY_SINGLE_TOP lets an already open TicketDetailActivity at the top of the
        // stack receive the intent instead of a new instance being stacked.
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Putting the id in the action makes intents for different notifications unequal under
        // Intent matching, which ignores extras. Without it, their PendingIntents, all with
        // request code 0, would resolve to the same one.
        resultIntent.action = "VIEW_DETAILS_PROPERTY_$uniqueNotificationId"

        // This broadcast intent is the alarm's payload; it carries the notification id and, after
        // the when block, the Notification itself.
        val notificationPublisherIntent = NotificationPublisherIntentProvider.getNotificationPublisherIntent()
        notificationPublisherIntent.putExtra("notification_id", uniqueNotificationId)
        // ON_STREET passes get separate tap, stop and extend intents; every other type, including
        // null, falls to the plain notification.
        when (typeOfTransient) {
            TransientCard.Type.ON_STREET -> {
                val resultIntentStop =
                    Intent(context, TicketDetailActivity::class.java)
                val bundleStop = Bundle().apply {
                    putString("pass_id", transientId)
                    // The stop and extend intents differ only in these two booleans and their
                    // action strings.
                    putBoolean("stop", true)
                    putBoolean("extend", false)
                }
                resultIntentStop.putExtras(bundleStop)
                resultIntentStop.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                resultIntentStop.action = "STOP_PROPERTY_$uniqueNotificationId"
                val resultIntentExtend =
                    Intent(context, TicketDetailActivity::class.java)
                val bundleExtend = Bundle().apply {
                    putString("pass_id", transientId)
                    putBoolean("stop", false)
                    putBoolean("extend", true)
                }
                resultIntentExtend.putExtras(bundleExtend)
                resultIntentExtend.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                resultIntentExtend.action = "EXTEND_PROPERTY_$uniqueNotificationId"
                val pendingIntent =
                    PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
                val pendingIntentStop =
                    PendingIntent.getActivity(context, 0, resultIntentStop, PendingIntent.FLAG_IMMUTABLE)
                // Only the extend PendingIntent uses FLAG_CANCEL_CURRENT, so an earlier matching
                // one is cancelled and a new one is created with these extras.
                val pendingIntentExtend = PendingIntent.getActivity(
                    context, 0, resultIntentExtend,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notificationPublisherIntent.putExtra(
                    "notification",
                    buildNotificationForOnStreet(
                        context,
                        text = contentText,
                        contentIntent = pendingIntent,
                        contentIntentExtend = pendingIntentExtend,
                        contentIntentStop = pendingIntentStop
                    )
                )
            }
            else -> {
                notificationPublisherIntent.putExtra(
                    "notification",
                    buildNotification(
                        context = context,
                        text = contentText,
                        contentIntent = PendingIntent.getActivity(
                            context, 0, resultIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                )
            }
        }

        // The request code uniqueNotificationId keys the alarm. FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing match, so rescheduling the same id swaps in the new Notification,
        // and setExact with that PendingIntent replaces the earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            uniqueNotificationId,
            notificationPublisherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes wall-clock epoch milliseconds, the same base as DateTime.millis and
        // System.currentTimeMillis, and wakes the device when it fires.
        alarmManager.setExact(
            (AlarmManager.RTC_WAKEUP),
            fireAt,
            pendingIntent
        )
    }
}

/**
 * Same as the function above, with the default fifteen-minute lead passed explicitly.
 */
fun scheduleNotification(
    context: Context,
    uniqueNotificationId: Int,
    date: DateTime,
    contentText: String,
    transientId: String,
    typeOfTransient: TransientCard.Type?
) {
    scheduleNotification(
        context = context,
        uniqueNotificationId = uniqueNotificationId,
        date = date,
        alertUserMillisecondsBefore = DEFAULT_TIME_BEFORE_IN_MILLIS,
        contentText = contentText,
        transientId = transientId,
        typeOfTransient = typeOfTransient
    )
}

/**
 * Follows the same flow as scheduleNotification but fires at the date itself with no lead time.
 * The on-street intents carry stopExpired/extendExpired flags instead of stop/extend.
 */
fun scheduleNotificationTicketExpired(
    context: Context,
    uniqueNotificationId: Int,
    date: DateTime,
    contentText: String,
    transientId: String,
    typeOfTransient: TransientCard.Type?
) {
    val fireAt = date.millis
    // A date already in the past schedules nothing.
    val isNotPastDate = fireAt >= System.currentTimeMillis()
    if (isNotPastDate) {

        val resultIntent =
            Intent(context, TicketDetailActivity::class.java)
        val bundle = Bundle().apply {
            putString("pass_id", transientId)
        }
        resultIntent.putExtras(bundle)
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        resultIntent.action = "VIEW_DETAILS_PROPERTY_$uniqueNotificationId"

        val notificationPublisherIntent = NotificationPublisherIntentProvider.getNotificationPublisherIntent()
        notificationPublisherIntent.putExtra("notification_id", uniqueNotificationId)
        when (typeOfTransient) {
            TransientCard.Type.ON_STREET -> {
                val resultIntentExtend =
                    Intent(context, TicketDetailActivity::class.java)
                val bundleExtend = Bundle().apply {
                    putString("pass_id", transientId)
                    putBoolean("stopExpired", false)
                    putBoolean("extendExpired", true)
                }
                resultIntentExtend.putExtras(bundleExtend)
                resultIntentExtend.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                resultIntentExtend.action = "EXTEND_PROPERTY_$uniqueNotificationId"

                val resultIntentStop =
                    Intent(context, TicketDetailActivity::class.java)
                val bundleStop = Bundle().apply {
                    putString("pass_id", transientId)
                    putBoolean("stopExpired", true)
                    putBoolean("extendExpired", false)
                }
                resultIntentStop.putExtras(bundleStop)
                resultIntentStop.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                resultIntentStop.action = "STOP_PROPERTY_$uniqueNotificationId"
                val pendingIntent =
                    PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
                val pendingIntentStop =
                    PendingIntent.getActivity(context, 0, resultIntentStop, PendingIntent.FLAG_IMMUTABLE)
                val pendingIntentExtend = PendingIntent.getActivity(
                    context, 0, resultIntentExtend,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notificationPublisherIntent.putExtra(
                    "notification",
                    buildNotificationForOnStreet(
                        context,
                        text = contentText,
                        contentIntent = pendingIntent,
                        contentIntentExtend = pendingIntentExtend,
                        contentIntentStop = pendingIntentStop
                    )
                )
            }
            else -> {
                notificationPublisherIntent.putExtra(
                    "notification",
                    buildNotification(
                        context = context,
                        text = contentText,
                        contentIntent = PendingIntent.getActivity(
                            context, 0, resultIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                )
            }
        }

        // This uses the same request code as scheduleNotification. Scheduling both kinds under one
        // uniqueNotificationId leaves only the most recently set alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            uniqueNotificationId,
            notificationPublisherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExact(
            (AlarmManager.RTC_WAKEUP),
            fireAt,
            pendingIntent
        )
    }
}

/**
 * Cancels the alarm first, then removes the stored record keyed by the same id.
 */
fun deleteScheduledNotification(
    context: Context, uniqueNotificationId: Int,
    dbLocalNotificationDao: DBLocalNotificationDao
) {

    deletePendingIntent(context, uniqueNotificationId)

    deleteScheduledNotificationFromDb(uniqueNotificationId, dbLocalNotificationDao)
    Timber.d("record deleted from db")
}


/**
 * Removes only the stored record; any pending alarm is left as it is.
 */
fun deleteScheduledNotificationFromDb(
    uniqueNotificationId: Int,
    dbLocalNotificationDao: DBLocalNotificationDao
) {
    dbLocalNotificationDao.delete(uniqueNotificationId)
}

private fun deletePendingIntent(context: Context, uniqueNotificationId: Int) {

    val notificationPublisherIntent = NotificationPublisherIntentProvider.getNotificationPublisherIntent()

    // Rebuilds a PendingIntent equal to the scheduled one, with the same provider intent and
    // request code, so the cancels below hit it. If none exists, this call creates one that is
    // cancelled straight away.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        uniqueNotificationId,
        notificationPublisherIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // Both calls are needed: cancel() invalidates the PendingIntent, and alarmManager.cancel
    // removes any alarm registered with it.
    pendingIntent.cancel()
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pendingIntent)
}

/**
 * Builds a high-priority, public, auto-cancelling notification on the channel named by the
 * white-label app id. createNotificationChannel is called on every build, before the builder is
 * created.
 */
fun buildNotification(
    context: Context,
    title: String = JWLocalizer.get(R.string.appName, context),
    text: String?,
    contentIntent: PendingIntent?
): Notification {

    DigitalTicketingBackgroundNotificationsHandler.createNotificationChannel(context)

    val appId: String = JWWhiteLabel.setup.configuration?.jwAppId ?: ""
    val builder = NotificationCompat.Builder(context, appId)
        .setContentText(text)
        .setColor(WLColors.Type.primary.get())
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.status_bar_icon)
        .setContentTitle(if (TextUtils.isEmpty(title)) JWLocalizer.get(R.string.appName, context) else title)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        .setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(contentIntent)
        .setFullScreenIntent(contentIntent, true).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    return builder.build()
}

/**
 * Overload that always passes the localized app name as the title.
 */
fun buildNotification(
    context: Context,
    text: String?,
    contentIntent: PendingIntent?
): Notification = buildNotification(
    context = context,
    text = text,
    title = JWLocalizer.get(R.string.appName, context),
    contentIntent = contentIntent
)

/**
 * Builds the on-street notification with an always-present extend action and a stop action only
 * when contentIntentStop is non-null; both buttons use icon 0. Unlike buildNotification, it sets
 * no priority, full-screen intent or visibility.
 */
fun buildNotificationForOnStreet(
    context: Context,
    title: String = JWLocalizer.get(R.string.appName, context),
    text: String?,
    contentIntent: PendingIntent,
    contentIntentExtend: PendingIntent,
    contentIntentStop: PendingIntent?
): Notification {
    DigitalTicketingBackgroundNotificationsHandler.createNotificationChannel(context)
    var actionStop: NotificationCompat.Action? = null
    if (contentIntentStop != null) {
        actionStop = NotificationCompat.Action.Builder(
            0, JWLocalizer.get(
                R.string.notification_actionButton_stop, context
            ), contentIntentStop
        ).build()
    }
    val actionExtend = NotificationCompat.Action.Builder(
        0, JWLocalizer.get(
            R.string.notification_actionButton_extend, context
        ), contentIntentExtend
    ).build()
    val appId: String = JWWhiteLabel.setup.configuration?.jwAppId ?: ""
    val builder = NotificationCompat.Builder(context, appId)
        .setContentText(text)
        .setColor(WLColors.Type.primary.get())
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.status_bar_icon)
        .setContentTitle(if (TextUtils.isEmpty(title)) JWLocalizer.get(R.string.appName, context) else title)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        .setContentIntent(contentIntent).addAction(actionExtend)
    // Extend is added first, so when stop is present it appears after extend.
    if (actionStop != null) {
        builder.addAction(actionStop)
    }
    return builder.build()
}

/**
 * Overload that always passes the localized app name as the title.
 */
fun buildNotificationForOnStreet(
    context: Context,
    text: String?,
    contentIntent: PendingIntent,
    contentIntentExtend: PendingIntent,
    contentIntentStop: PendingIntent?
): Notification = buildNotificationForOnStreet(
    context = context,
    text = text,
    title = JWLocalizer.get(R.string.appName, context),
    contentIntent = contentIntent,
    contentIntentExtend = contentIntentExtend,
    contentIntentStop = contentIntentStop
)
