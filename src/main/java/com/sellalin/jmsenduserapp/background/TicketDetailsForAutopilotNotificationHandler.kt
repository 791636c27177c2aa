package com.sellalin.jmsenduserapp.background

import android.content.Context

/**
 * Notifications about a ticket that autopilot could not pay. They are posted on the app's channel,
 * the one the gate notifications use.
 */
object TicketDetailsForAutopilotNotificationHandler {

    fun createNotificationChannel(context: Context) {
        DigitalTicketingBackgroundNotificationsHandler.createNotificationChannel(context)
    }
}
