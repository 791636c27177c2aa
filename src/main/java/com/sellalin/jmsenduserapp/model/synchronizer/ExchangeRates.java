/*
 * Holds a base currency and a day, keeping the day only as a yyyy-MM-dd string and rebuilding a
 * Joda DateTime from that string on demand.
 */
package com.sellalin.jmsenduserapp.model.synchronizer;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class ExchangeRates implements Serializable {
    private static final String DATE_ENCODE_PATTERN = "yyyy-MM-dd";

    String baseCurrency;
    @Expose
    private String stringDateTime;

    public ExchangeRates(DateTime jodaDateTime, String baseCurrency) {
        this.baseCurrency = baseCurrency;

        DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder().appendPattern(DATE_ENCODE_PATTERN).toFormatter();
        // The calendar day is taken in the given DateTime's own zone, and the time of day is
        // dropped.
        this.stringDateTime = jodaDateTime.toString(dateTimeFormatter);
    }

    public DateTime getJodaDateTime() {
        // Parses back as midnight UTC of the stored day, so the result can differ from the
        // DateTime passed in.
        return DateTimeFormat.forPattern(DATE_ENCODE_PATTERN).withZone(DateTimeZone.UTC).parseDateTime(stringDateTime);
    }

    public String getStringDateTime() {
        return stringDateTime;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }
}
