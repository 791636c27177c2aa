/*
 * Holds a calendar date and a time of day as two separate parts, accurate to the minute, with the
 * month zero-based as in java.util.Calendar. It converts to and from epoch milliseconds in the
 * default time zone. Arithmetic, comparison and the past checks each rebuild a Joda DateTime from
 * the fields, adding one to the month. Arithmetic then writes the Joda result back through the
 * setters. A null date or time part reads as zeros and ignores its setters.
 */
package com.sellalin.jmsenduserapp.aroundme.model;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTime implements IDate, ITime, IDateTime, Comparable {

    /**
     * May be null when built with the two-part constructor; the getters then return 0 and the
     * setters do nothing.
     */
    private final IDate date;

    private final ITime time;

    public DateTime(IDate date, ITime time) {
        this.date = date;
        this.time = time;
    }

    public DateTime() {
        this(System.currentTimeMillis());
    }

    public DateTime(long unixTimestamp) {
        final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(unixTimestamp);
        // Joda months run from 1 to 12, so subtracting one stores Joda's month 3 as 2, Calendar's
        // index for March.
        this.date = new Date(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        // Seconds and milliseconds are dropped, so this value is accurate only to the minute.
        this.time = new Time(dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
    }

    @Override
    public int getYear() {
        return date != null ? date.getYear() : 0;
    }

    @Override
    public void setYear(int year) {
        if (date != null) {
            date.setYear(year);
        }
    }

    @Override
    public int getMonth() {
        return  date != null ? date.getMonth() : 0;
    }

    @Override
    public void setMonth(int month) {
        if (date != null) {
            date.setMonth(month);
        }
    }

    @Override
    public int getDay() {
        return date != null ? date.getDay() : 0;
    }

    @Override
    public void setDay(int day) {
        if (date != null) {
            date.setDay(day);
        }
    }

    @Override
    public int getHour() {
        return time != null ? time.getHour() : 0;
    }

    @Override
    public void setHour(int hour) {
        if (time != null) {
            time.setHour(hour);
        }
    }

    @Override
    public int getMinute() {
        return time != null ? time.getMinute() : 0;
    }

    @Override
    public void setMinute(int minute) {
        if (time != null) {
            time.setMinute(minute);
        }
    }

    public java.util.Date getDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, getYear());
        calendar.set(Calendar.MONTH, getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, getDay());
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, getMinute());
        // Calendar.getInstance starts from the current moment, so second and millisecond are
        // cleared to make equal fields give equal timestamps.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    public long getUnixTimestamp() {
        return getDate().getTime();
    }

    /**
     * Add these hours to the date.
     *
     * @param hours hours to add
     */
    public void addHours(int hours) {
        // Joda carries overflow into the larger fields: 23:00 plus 2 hours becomes 01:00 on the
        // next day, and the new day, month and year are all written back.
        final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(getYear(),
                getMonth() + 1, getDay(), getHour(), getMinute());
        final org.joda.time.DateTime plus = dateTime.plusHours(hours);
        setYear(plus.getYear());
        setMonth(plus.getMonthOfYear() - 1);
        setDay(plus.getDayOfMonth());
        setHour(plus.getHourOfDay());
        setMinute(plus.getMinuteOfHour());
    }

    /**
     * Add these minutes to the date.
     *
     * @param minutes minutes to add
     */
    public void addMinutes(int minutes) {
        final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(
                getYear(), getMonth() + 1, getDay(), getHour(), getMinute());
        final org.joda.time.DateTime plus = dateTime.plusMinutes(minutes);
        setYear(plus.getYear());
        setMonth(plus.getMonthOfYear() - 1);
        setDay(plus.getDayOfMonth());
        setHour(plus.getHourOfDay());
        setMinute(plus.getMinuteOfHour());
    }

    /**
     * @return true if this date is in the past.
     */
    @Override
    public boolean isInThePast() {
        final long now = System.currentTimeMillis();
        org.joda.time.DateTime todayDateTime = new org.joda.time.DateTime(now);

        // A time of exactly 00:00 is treated as a bare date, so a value of midnight today is not
        // in the past even later in the day.
        if (getHour() == 0 && getMinute() == 0) {
            // Date without hour: compare against the start of today.
            todayDateTime = new org.joda.time.DateTime(todayDateTime.getYear(),
                    todayDateTime.getMonthOfYear(),
                    todayDateTime.getDayOfMonth(),
                    0,
                    0
            );
        }
        final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(getYear(),
                getMonth() + 1,
                getDay(),
                getHour(),
                getMinute());
        // Both sides are cut to whole minutes, so 10:30 is not in the past while the clock reads
        // 10:30:45.
        final int today = (int) (todayDateTime.getMillis() / 1000 / 60);
        final int time = (int) (dateTime.getMillis() / 1000 / 60);
        return time < today;
    }

    public boolean before(DateTime otherDateTime) {
        // A null argument makes both before and after return false.
        return otherDateTime != null && this.getUnixTimestamp() < otherDateTime.getUnixTimestamp();
    }

    public boolean after(DateTime otherDateTime) {
        return otherDateTime != null && this.getUnixTimestamp() > otherDateTime.getUnixTimestamp();
    }

    /**
     * @return true if this date is before the start of yesterday.
     */
    @Override
    public boolean isBeforeYesterday() {
        // Midnight at the start of today, moved back one day, gives the start of yesterday.
        final org.joda.time.DateTime beforeYesterdayDatetime = new org.joda.time.DateTime(System.currentTimeMillis())
                .withTime(0, 0, 0, 0)
                .minusDays(1);
        final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(getYear(),
                getMonth() + 1,
                getDay(),
                getHour(),
                getMinute());
        final int beforeYesterday = (int) (beforeYesterdayDatetime.getMillis() / 1000 / 60);
        final int time = (int) (dateTime.getMillis() / 1000 / 60);
        // Example: any time yesterday returns false, and any time the day before returns true.
        return time < beforeYesterday;
    }

    @Override
    public int compareTo(Object object) {
        if (object instanceof DateTime) {
            final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(
                    getYear(),
                    getMonth() + 1,
                    getDay(),
                    getHour(),
                    getMinute());
            final DateTime otherDateTime = (DateTime) object;
            final org.joda.time.DateTime otherJodaDateTime = new org.joda.time.DateTime(
                    otherDateTime.getYear(),
                    otherDateTime.getMonth() + 1,
                    otherDateTime.getDay(),
                    otherDateTime.getHour(),
                    otherDateTime.getMinute());
            return dateTime.compareTo(otherJodaDateTime);
        }

        // Any argument that is not a DateTime, null included, throws instead of returning an
        // order.
        throw new InvalidParameterException("The parameter isn't a " + DateTime.class.getName() + " instance");
    }

    public void roundToNextHalfHour() {
        final int minute = getMinute();
        // Example: 10:10 becomes 10:30 and 10:45 becomes 11:00; 10:00 and 10:30 stay as they are.
        if (minute > 0 && minute < 30) {
            addMinutes(30 - minute);
        } else if (minute > 30) {
            addMinutes(60 - minute);
        }
    }
}
