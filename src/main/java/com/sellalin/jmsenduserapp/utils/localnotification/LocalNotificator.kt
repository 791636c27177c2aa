/*
 * Routes notification requests by the runtime type of their subject. Transient cards and marketing
 * areas go to their own schedulers, and passes given as a Title with a payload go to a
 * title-specific path. Any other subject is only logged through Timber, so unsupported input never
 * throws from these dispatchers. Transient cards are split again by card type, and only BOOKING
 * and ON_STREET reach a scheduler.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.bluepass.isSeasonal
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.brivemex.sdk.ble.parking.negotiaton.business.Title

import timber.log.Timber

object LocalNotificator {

    /**
     * A generic parameter with is-checks lets any object be passed; an unmatched type produces a
     * warning instead of an exception.
     */
    fun <T> scheduleNotificationsFor(
        objectFotNotification: T,
        dbLocalNotificationDao: DBLocalNotificationDao,
        context: Context
    ) {
        if (objectFotNotification is TransientCard) {
            scheduleNotificationsForTransientCard(objectFotNotification, dbLocalNotificationDao, context)
        } else if (objectFotNotification is MarketingExperienceManager.MarketingArea) {
            scheduleNotificationForMarketingArea(objectFotNotification, context)
        } else {
            Timber.w("Has been attempted to schedule a notification for a not managed $objectFotNotification")
        }
    }

    fun scheduleNotificationsFor(
        bpTitle: Title?,
        bpTitlePayload: BPTitlePayload?,
        dbLocalNotificationDao: DBLocalNotificationDao,
        context: Context
    ) {
        // Seasonal titles get no notification
        if (bpTitle != null && bpTitlePayload != null && !bpTitle.isSeasonal()){
            // A non-seasonal title still needs timeToExitInMinutes; when it is null, only a
            // warning is logged.
            if (bpTitle.timeToExitInMinutes == null) {
                Timber.w("Has been attempted to schedule a notification for a null timeToExit")
            } else {
                scheduleLocalNotificationForBTTitle(bpTitle, bpTitlePayload, dbLocalNotificationDao, context)
            }
        }else{
            // This branch is reached for a null title, a null payload, and also for seasonal
            // titles.
            Timber.w("Has been attempted to schedule a notification for a bpTitle with bpTitle == null || bpTitlePayload ==null :   bpTitle= [$bpTitle] bpTitlePayload= [$bpTitlePayload]")
        }
    }

    @Throws(DAOException::class)
    fun <T> deleteNotificationsFor(
        objectFotNotification: T,
        dbLocalNotificationDao: DBLocalNotificationDao,
        context: Context
    ) {
        if (objectFotNotification is TransientCard) {
            deleteNotificationsForTransientCard(objectFotNotification, dbLocalNotificationDao, context)
        } else {
            Timber.w("Has been attempted to delete a scheduled notification for a not managed $objectFotNotification")
        }
    }

    /**
     * Deletion needs a non-null title with timeToExitInMinutes. Unlike scheduling, seasonal titles
     * are not excluded here, and no payload is required.
     */
    fun deleteNotificationsFor(
        bpTitle: Title?,
        dbLocalNotificationDao: DBLocalNotificationDao,
        context: Context
    ) {
        if (bpTitle == null) {
            Timber.w("Has been attempted to delete a scheduled notification for a bpTitle with bpTitle == null")
        } else if (bpTitle.timeToExitInMinutes == null) {
            Timber.w("Has been attempted to delete a scheduled notification for a null timeToExit")
        } else {
            deleteLocalNotificationForBTTitle(bpTitle, dbLocalNotificationDao, context)
        }
    }

    private fun scheduleNotificationsForTransientCard(transientCard: TransientCard, dbLocalNotificationDao: DBLocalNotificationDao, context: Context) {
        // Only BOOKING and ON_STREET cards are scheduled; TRANSIENT_CARD and any other value,
        // including null, only log a warning.
        when (transientCard.type) {
            TransientCard.Type.BOOKING -> scheduleLocalNotificationForBooking(transientCard, dbLocalNotificationDao, context)
            TransientCard.Type.ON_STREET -> scheduleLocalNotificationForOnStreet(transientCard, dbLocalNotificationDao, context)
            TransientCard.Type.TRANSIENT_CARD -> Timber.w("Has been attempted to schedule a notification for pass with type ${TransientCard.Type.TRANSIENT_CARD.name}). No notification will be schedule")
            else -> Timber.w("Unhandled pass type ($transientCard). No notification will be schedule")
        }
    }
}
