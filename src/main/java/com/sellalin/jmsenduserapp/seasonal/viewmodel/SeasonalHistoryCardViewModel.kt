/*
 * Turns one seasonal history entry into display strings and flags for data binding. Each bindable
 * getter reads the wrapped SeasonalHistory on every access and builds its value again, so nothing
 * is cached. The date and status texts are localized through the given context.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalHistory
import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer

import java.util.LinkedList

/**
 * The entry is set only in the constructor, and no member replaces it, so showing another entry
 * needs a new instance.
 */
class SeasonalHistoryCardViewModel(val context: Context, private val seasonalHistory: SeasonalHistory) : BaseObservable() {

    @get:Bindable
    val date: String
        get() {
            // Any exception while building or formatting the date gives an empty string, so a bad
            // timestamp or GMT value leaves the date blank instead of failing the binding.
            return try {
                val time = JMSDate(seasonalHistory.timestamp, seasonalHistory.managementSystemGmt).toJodaDateTime()
                DateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, time)
            } catch (e: Exception) {
                ""
            }
        }

    @get:Bindable
    val isLicensePlate: Boolean
        get() = seasonalHistory.mediaType === SeasonalCard.MediaType.LICENSE_PLATE

    /**
     * Null when the entry has no plate; otherwise the plate is upper-cased with the default
     * locale.
     */
    @get:Bindable
    val licensePlateString: String?
        get() = seasonalHistory.plate?.toUpperCase()

    @get:Bindable
    val status: String
        get() {
            // A parking name becomes a prefix. For example, a name of North Lot with status
            // ENTERED gives "North Lot - " followed by the localized entered text. Without a name
            // the prefix is empty.
            var integrationId = ""
            if (seasonalHistory.parkingName != null) {
                integrationId = "${seasonalHistory.parkingName} - "
            }

            val status = seasonalHistory.status
            status?.let {
                // The price is formatted for every non-null status, but only the PAID text uses
                // it.
                val formattedPrice = JMSUtils.formatPrice(seasonalHistory.amount, seasonalHistory.currencyCode).toString()

                return when (status) {
                    DetailStatus.ISSUED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_seasonalCreated, context)
                    DetailStatus.NOT_ENTERED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_notEntered, context)
                    DetailStatus.ENTERED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_successfullyEntered, context)
                    DetailStatus.FORCEDLY_ENTERED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_forcedlyEntered, context)
                    DetailStatus.PAID -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_paidWithPrice, context, formattedPrice)
                    DetailStatus.VALIDATED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_validated, context)
                    DetailStatus.NOT_EXITED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_notExited, context)
                    DetailStatus.EXITED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_successfullyExited, context)
                    DetailStatus.FORCEDLY_EXITED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_forcedlyExited, context)
                    DetailStatus.PASSED -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_passed, context)
                    else -> integrationId + JWLocalizer.get(R.string.seasonal_details_history_unknown, context)
                }
            }
            ?: run {
                // A null status gives the same unknown text as an unmatched status, still with the
                // parking prefix.
                return integrationId + JWLocalizer.get(R.string.seasonal_details_history_unknown, context)
            }
        }

    val mediaTypes: List<SeasonalCard.MediaType>
        @Bindable
        get() {
            // A new list is built on each read and returned with the entry's media type as its
            // only element.
            val mediaTypes = LinkedList<SeasonalCard.MediaType>()

            if (!mediaTypes.contains(seasonalHistory.mediaType)) {
                mediaTypes.add(seasonalHistory.mediaType)
            }

            return mediaTypes
        }

    /**
     * Always 0, whatever the entry.
     */
    @get:Bindable
    val backgroundColor: Int
        get() = 0
}
