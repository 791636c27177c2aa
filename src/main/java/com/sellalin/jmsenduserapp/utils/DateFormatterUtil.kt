/*
 * Formats Joda DateTime values as localized text, using a pattern given directly or looked up by
 * resource id. Both public overloads return an empty string for a null date. Otherwise they go
 * through the String-based builder, which applies the locale stored in Settings and an optional
 * zone.
 */
package com.sellalin.jmsenduserapp.utils

import android.content.Context

import com.brivemex.common.utils.JWLocalizer

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateFormatterUtil {
    fun getDateFormattedWithLocale(context: Context, format: Int, dateTime: DateTime?, timeZone: DateTimeZone? = null): String {
        if (dateTime == null) return ""
        return getDateTimeFormat(format, context, timeZone).print(dateTime)
    }

    fun getDateFormattedWithLocale(context: Context, format: String, dateTime: DateTime?, timeZone: DateTimeZone? = null): String {
        if (dateTime == null) return ""
        return getDateTimeFormat(format, context, timeZone).print(dateTime)
    }

    /**
     * Resolves the resource id to a pattern string through JWLocalizer and hands it to the String
     * overload.
     */
    private fun getDateTimeFormat(format: Int, context: Context, timeZone: DateTimeZone? = null): DateTimeFormatter {
        return getDateTimeFormat(JWLocalizer.get(format, context), context, timeZone)
    }

    private fun getDateTimeFormat(format: String, context: Context, timeZone: DateTimeZone? = null): DateTimeFormatter {
        var dateTimeFormatter = DateTimeFormat.forPattern(format)
        val settings = Settings.get(context)
        val locale = settings.locale
        // a five-character locale holds a language code and a country code
        dateTimeFormatter = if (locale.length == 5) {
            // For "fr_FR", lang is "fr" and country is "FR", and the separator at index 2 is
            // skipped. A locale of any other length is passed whole as the language.
            val lang = locale.substring(0, 2)
            val country = locale.substring(3, 5)
            dateTimeFormatter.withLocale(Locale(lang, country))
        } else {
            dateTimeFormatter.withLocale(Locale(locale))
        }
        // With no zone set, Joda prints the DateTime in its own zone.
        if (timeZone != null) {
            dateTimeFormatter = dateTimeFormatter.withZone(timeZone)
        }
        return dateTimeFormatter
    }

}
