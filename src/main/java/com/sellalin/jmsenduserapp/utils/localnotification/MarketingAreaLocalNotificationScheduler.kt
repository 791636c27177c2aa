/*
 * Posts a local notification for a marketing area right away; tapping it opens the splash screen
 * with the area's ordinal as an extra. The ordinal is also the request code and the notification
 * id, so each area has its own slot.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceActivity
import com.sellalin.jmsenduserapp.splashscreen.view.SplashScreenActivity
import com.brivemex.common.utils.JWLocalizer

fun scheduleNotificationForMarketingArea(marketingArea: MarketingExperienceManager.MarketingArea, context: Context) {
    val intent = Intent(context, SplashScreenActivity::class.java)
    // The area is passed as its ordinal, so reordering the enum constants changes which area an
    // already posted notification opens.
    intent.putExtra(MarketingExperienceActivity.EXTRA_MARKETING_AREA, marketingArea.ordinal)
    val pendingIntent = PendingIntent.getActivity(
        context, marketingArea.ordinal, intent,
        PendingIntent.FLAG_IMMUTABLE
                + PendingIntent.FLAG_UPDATE_CURRENT
    )
    val notification = marketingArea.name?.let {
            buildNotification(
                context,
                it, JWLocalizer.get(R.string.marketingExperience_notification, context, it), pendingIntent
            )
        }
        ?: buildNotification(
            context,
            text = JWLocalizer.get(R.string.marketingExperience_notification, context, ""),
            contentIntent = pendingIntent
        )
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Posting again for the same area replaces its earlier notification, and FLAG_UPDATE_CURRENT
    // refreshes the earlier intent's extras.
    notificationManager.notify(marketingArea.ordinal, notification)
}
