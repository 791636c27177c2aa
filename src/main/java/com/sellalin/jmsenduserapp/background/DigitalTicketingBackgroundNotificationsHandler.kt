/*
 * Posts and clears the app's background notifications about gates and payment stations, keeping at
 * most one of the four kinds on screen. Each trigger method first cancels the other three ids,
 * then builds and posts its own message. The posting step checks the user's settings and picks
 * which screen the notification opens. Coming back to the foreground clears all four. Posting and
 * cancelling lock on the object itself, so calls from different threads run one at a time.
 */
package com.sellalin.jmsenduserapp.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.Settings
import com.sellalin.jmsenduserapp.utils.localnotification.buildNotification
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.JWWhiteLabel

object DigitalTicketingBackgroundNotificationsHandler {

    /**
     * Fixed notification ids: posting again with the same id replaces the shown notification
     * instead of adding a second one.
     */
    private const val NOTIFICATION_ENTRY_AT_GATE_ID = 1001
    private const val NOTIFICATION_EXIT_AT_GATE_ID = 1002
    private const val NOTIFICATION_PAYMENT_STATION_IN_FIELD_ID = 1003
    private const val NOTIFICATION_PASS_BY_AT_GATE_ID = 1004

    /**
     * Clears all four kinds, so none of these notifications stays visible once the user is back in
     * the app.
     */
    fun onAppEnterForground(context: Context) {
        synchronized(this) {
            cancelEntryAtGateNotifications(context)
            cancelPassByAtGateNotifications(context)
            cancelExitGateNotifications(context)
            cancelPaymentStationNotifications(context)
        }
    }

    /**
     * Callers hold the object lock when they call this, and it posts under the given id, replacing
     * any notification with that id.
     */
    private fun triggerNotification(context: Context, message: String, id: Int) {
        val settings = Settings.get(context)
        // When notifications are turned off in settings, nothing is posted and no channel is
        // created.
        if (settings.notificationsDisabled()) {
            return
        }
        // Ensures the channel exists before posting, because Android 8 and later drop
        // notifications that have no valid channel.
        createNotificationChannel(context)

        // Activities are started through their explicit component class
        val intents = if (!settings.isShowingLiteVersion) {
            // In the full version, guests or signed-in users open ticketing directly with a flag
            // marking the background origin; anyone else is sent to login first.
            if (AvailableFeaturesChecker.isGuestModeEnabled || settings.user != null) {
                arrayOf(Intent(context, DigitalTicketingActivity::class.java).apply {
                    putExtra("startedFromBkgNotification", true)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            } else {
                arrayOf(Intent(context, LoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
        } else {
            arrayOf(Intent(context, LandingLiteActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

        // Adds each chosen activity along with the parent activities declared in the manifest, so
        // Back goes through the parents instead of leaving the app.
        val stackBuilder = TaskStackBuilder.create(context).apply {
            intents.forEach { addNextIntentWithParentStack(it) }
        }

        // Request code 0 is the same for all four kinds, so with FLAG_UPDATE_CURRENT a new post
        // updates the one shared PendingIntent. FLAG_IMMUTABLE is required on Android 12 and
        // later.
        val pendingIntent = stackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = buildNotification(context, message, null, pendingIntent)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }

    /**
     * The lock is reentrant, so trigger methods that already hold it can still cancel through
     * here.
     */
    fun cancelNotification(context: Context, id: Int) {
        synchronized(this) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(id)
        }
    }

    /**
     * Each trigger method follows this pattern: cancel the other three kinds outside the lock,
     * then fetch the localized text and post under the lock.
     */
    fun triggerEntryAtGateNotification(context: Context) {
        cancelPassByAtGateNotifications(context)
        cancelPaymentStationNotifications(context)
        cancelExitGateNotifications(context)
        synchronized(this) {
            val message = JWLocalizer.get(R.string.notification_entry_atGate, context)
            triggerNotification(context, message, NOTIFICATION_ENTRY_AT_GATE_ID)
        }
    }

    fun triggerPassByAtGateNotification(context: Context) {
        cancelEntryAtGateNotifications(context)
        cancelPaymentStationNotifications(context)
        cancelExitGateNotifications(context)
        synchronized(this) {
            val message = JWLocalizer.get(R.string.notification_passBy_atGate, context)
            triggerNotification(context, message, NOTIFICATION_PASS_BY_AT_GATE_ID)
        }
    }

    fun triggerPaymentStationNotificationInField(context: Context) {
        cancelEntryAtGateNotifications(context)
        cancelPassByAtGateNotifications(context)
        cancelExitGateNotifications(context)
        synchronized(this) {
            val message = JWLocalizer.get(R.string.notification_pay_inField, context)
            triggerNotification(context, message, NOTIFICATION_PAYMENT_STATION_IN_FIELD_ID)
        }
    }

    fun triggerExitAtGateNotification(context: Context) {
        cancelEntryAtGateNotifications(context)
        cancelPassByAtGateNotifications(context)
        cancelPaymentStationNotifications(context)
        synchronized(this) {
            val message = JWLocalizer.get(R.string.notification_exit_atGate, context)
            triggerNotification(context, message, NOTIFICATION_EXIT_AT_GATE_ID)
        }
    }

    fun cancelEntryAtGateNotifications(context: Context) {
        cancelNotification(context, NOTIFICATION_ENTRY_AT_GATE_ID)
    }

    fun cancelPassByAtGateNotifications(context: Context) {
        cancelNotification(context, NOTIFICATION_PASS_BY_AT_GATE_ID)
    }

    fun cancelExitGateNotifications(context: Context) {
        cancelNotification(context, NOTIFICATION_EXIT_AT_GATE_ID)
    }

    fun cancelPaymentStationNotifications(context: Context) {
        cancelNotification(context, NOTIFICATION_PAYMENT_STATION_IN_FIELD_ID)
    }

    /**
     * Does nothing before Android 8. Creating a channel whose id already exists does not add a
     * second channel.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the white-label app id, and the channel name is the localized app
            // name.
            val channelId = JWWhiteLabel.setup.configuration?.jwAppId.orEmpty()
            val channelName = JWLocalizer.get(R.string.appName, context)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
