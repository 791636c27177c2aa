/*
 * Backs one event card in a list through data binding, turning an Event into display strings for
 * its day label, its start–end range, title, address line and image URL. Every bindable getter
 * reads the event again on each call. Clicks are sent to an optional Listener that the owner sets
 * after construction.
 */
package com.sellalin.jmsenduserapp.events.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil

class EventsCardViewModel(val context: Context, private val event: Event) :
    BaseObservable() {

    interface Listener {
        fun eventClicked(event: Event)
        fun seeMoreClicked()
    }

    var listener: Listener? = null

    @get:Bindable
    val date: String
        get() {
            // The day label is built from the start date only, with the pattern "dd MMM", and then
            // upper-cased, so a 5 March start shows as "05 MAR" under an English locale.
            val startDate = JMSDate(event.displayStartDate.toString(), 0).toJodaDateTime()
            return DateFormatterUtil.getDateFormattedWithLocale(
                context,
                "dd MMM",
                startDate
            ).toUpperCase()
        }

    /**
     * Start and end are formatted with the same resource pattern and joined with " - ", so the two
     * halves always match in format.
     */
    @get:Bindable
    val dateAndTime: String
        get() {
            val startDate = JMSDate(event.displayStartDate.toString(), 0).toJodaDateTime()
            val endDate = JMSDate(event.displayEndDate.toString(), 0).toJodaDateTime()

            return DateFormatterUtil.getDateFormattedWithLocale(
                context,
                R.string.generic_format_dateTime,
                startDate
            ) + " - " + DateFormatterUtil.getDateFormattedWithLocale(
                context,
                R.string.generic_format_dateTime,
                endDate
            )
        }

    @get:Bindable
    val title: String
        get() = event.title

    /**
     * The description binding shows the event's address, not a text description.
     */
    @get:Bindable
    val description: String
        get() = event.address

    @get:Bindable
    val imageUrl: String?
        get() = event.imageUrl


    /**
     * If no listener has been set, the click does nothing.
     */
    var eventClicked: View.OnClickListener = View.OnClickListener {
        listener?.eventClicked(event)
    }
}
