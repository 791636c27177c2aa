/*
 * Reads a BLE parking Title's type from its extras and turns the title into the app's pass model.
 */
package com.sellalin.jmsenduserapp.bluepass

import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.brivemex.sdk.ble.parking.negotiaton.business.Title

/**
 * A title whose extra is not JPTitleExtras counts as a transient card.
 */
fun Title.isSeasonal() = ((extra as? JPTitleExtras)?.titleType ?: JPTitleType.TRANSIENT_CARD) ==
        JPTitleType.SEASONAL

fun Title.isBooking() = ((extra as? JPTitleExtras)?.titleType ?: JPTitleType.TRANSIENT_CARD) ==
        JPTitleType.BOOKING

/**
 * Only seasonal titles become seasonal passes. Bookings and transient cards both become transient
 * cards loaded from the database, through the application's static instance.
 */
@Throws(BPInvalidTitlePayloadException::class, DAOException::class)
fun Title.toPass(): JPPass {
    return if (isSeasonal()) {
        this.toSeasonal(JMSApplication.getStaticInstance())
    } else {
        this.toTransientCard(TransientCard.CreationType.FROM_DB, JMSApplication.getStaticInstance())
    }
}
