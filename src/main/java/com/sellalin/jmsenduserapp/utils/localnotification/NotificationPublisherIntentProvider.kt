package com.sellalin.jmsenduserapp.utils.localnotification

import android.content.Context
import android.content.Intent

/**
 * NotificationPublisherIntentProvider
 *
 * <p>
 * Provides the Intent targeting the NotificationPublisher extension of BroadcastReceiver.
 */
object NotificationPublisherIntentProvider {

    /*
     * Static properties
     */
    private var notificationPublisherIntent: Intent? = null

    /**
     * Initialises the class, so that it can work.
     */
    fun init(context: Context) {
        // Every caller shares this one Intent instance, so any extras a caller adds are seen by
        // later callers.
        notificationPublisherIntent = Intent(context, NotificationPublisher::class.java)
    }

    fun getNotificationPublisherIntent(): Intent {
        // Throws until init has run.
        return notificationPublisherIntent ?: throw JpNotificationPublisherException(
                "JpNotificationPublisher not initialized. Call " +
                        "JpNotificationPublisher.init(applicationContext) in your application " +
                        "class")
    }
}
