/*
 * Stores a base currency with the day it applies to as an ORMLite row, keeping the day as a
 * "yyyy-MM-dd" string. The constructor encodes a Joda DateTime with encodeDateTime, and
 * getDateTime parses the same pattern back, so both must keep using DATE_ENCODE_PATTERN.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DatabaseField;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class DBBaseCurrency {
    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FIELD_DATE_UTC = "dateUTC";
    public static final String TABLE_FIELD_BASE_CURRENCY = "baseCurrency";
    private static final String DATE_ENCODE_PATTERN = "yyyy-MM-dd";

    @DatabaseField(columnName = TABLE_PKEY_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = TABLE_FIELD_DATE_UTC)
    private String dateUTC;
    @DatabaseField(columnName = TABLE_FIELD_BASE_CURRENCY)
    private String baseCurrency;

    public DBBaseCurrency() {
    }

    public DBBaseCurrency(DateTime dateTime, String baseCurrency) {
        this.dateUTC = encodeDateTime(dateTime);
        this.baseCurrency = baseCurrency;
    }

    // The DateTime is printed in its own time zone and only year, month and day are kept, so the
    // column holds a UTC day only when the value passed is in UTC.
    public static String encodeDateTime(DateTime dateTime){
        DateTimeFormatter fmt = new DateTimeFormatterBuilder().appendPattern(DATE_ENCODE_PATTERN).toFormatter();
        return dateTime.toString(fmt);
    }

    public String getDateUTC() {
        return dateUTC;
    }

    // Parsing yields the start of that day; any time of day given to the constructor is gone.
    public DateTime getDateTime() {
        return DateTimeFormat.forPattern(DATE_ENCODE_PATTERN).parseDateTime(dateUTC);
    }

    public String getStringDateTime(){
        return this.dateUTC;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public int getId() {
        return id;
    }
}
