/*
 * Represents an instant as an ISO-8601 UTC string plus a separate offset in minutes, and converts
 * it to Joda date-times or epoch milliseconds. Comparison, equality and hashing all work on the
 * instant shifted by that offset. Two values for the same instant but with different offsets
 * therefore differ.
 */
package com.sellalin.jmsenduserapp.model.business;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class JMSDate implements Comparable<JMSDate> {

    private String utcDate;
    private int gmtInMinutes;

    public JMSDate( String utcDate, int gmtInMinutes ) {
        this.utcDate = utcDate;
        this.gmtInMinutes = gmtInMinutes;
    }
    public JMSDate(long unixTime, int gmtInMinutes) {

        DateTime dt = new DateTime(unixTime, DateTimeZone.UTC);
        this.utcDate = dt.toString();
        this.gmtInMinutes = gmtInMinutes;
    }

    /**
     * Captures now in UTC and the device zone's raw offset, which excludes daylight saving; for
     * example, a raw offset of 3,600,000 ms gives 60.
     */
    public JMSDate() {
        DateTime currentDate = new DateTime(DateTimeZone.UTC);
        TimeZone tz = TimeZone.getDefault();
        int offsetMinutes = tz.getRawOffset() / DateTimeConstants.MILLIS_PER_MINUTE;

        this.utcDate = currentDate.toString();
        this.gmtInMinutes = offsetMinutes;
    }

    public String getUtcDate() {
        return utcDate;
    }

    public int getGmtInMinutes() {
        return gmtInMinutes;
    }

    /**
     * Returns the shifted local wall-clock time, still tagged as UTC, not a date-time in another
     * zone.
     */
    public DateTime toJodaDateTime() {
        return toJodaUTCDateTime().plusMinutes( gmtInMinutes );
    }

    public DateTime toJodaUTCDateTime() {
        return ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime( utcDate );
    }

    public long toUnixTimePlusGMT( ) {
        return ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime( utcDate ).plusMinutes( gmtInMinutes ).getMillis();
    }
    public long toUnixTime( ) {
        return ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime( utcDate ).getMillis();
    }

    /**
     * Compares shifted instants; for example, offsets 60 and 0 on the same utcDate make the first
     * greater by 3,600,000 ms.
     */
    @Override
    public int compareTo(JMSDate o) {
        long time1 = this.toUnixTimePlusGMT();
        long time2 = o.toUnixTimePlusGMT();

        if( time1 == time2 )
            return 0;

        return ( ( time1-time2 )<0 ) ? -1 : 1;
    }

    @Override
    public boolean equals(Object o) {

        if( !( o instanceof JMSDate ) )
            return false;

        return this.toJodaDateTime().equals( ( (JMSDate)o ).toJodaDateTime() );
    }

    @Override
    public int hashCode() {
        return Long.toString( toUnixTimePlusGMT() ).hashCode();
    }

}
