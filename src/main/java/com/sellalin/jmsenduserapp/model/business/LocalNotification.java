/*
 * A Builder collects the fields through chained setters, and build() copies them into a new
 * LocalNotification that exposes them through getters only. Nothing is checked at build time: a
 * field never set stays null, so a notification may carry any mix of the three ids.
 */
package com.sellalin.jmsenduserapp.model.business;

import com.sellalin.dataaccess.model.DBLocalNotification;

/**
 * A scheduled local notification for a ticket, a booked ticket or a parking. Once built, its
 * fields cannot be changed.
 */
public class LocalNotification {

    private final String ticketId;
    private final String bookedTicketId;
    private final String parkingId;
    private final DBLocalNotification.Type type;
    /**
     * This is boxed, so it is null when the builder was never given a time.
     */
    private final Long unixTime;

    private LocalNotification(Builder builder) {
        ticketId = builder.ticketId;
        bookedTicketId = builder.bookedTicketId;
        parkingId = builder.parkingId;
        type = builder.type;
        unixTime = builder.unixTime;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getBookedTicketId() {
        return bookedTicketId;
    }

    public String getParkingId() {
        return parkingId;
    }

    public DBLocalNotification.Type getType() {
        return type;
    }

    public Long getUnixTime() {
        return unixTime;
    }

    /**
     * Each setter returns the builder for chaining. The builder can be reused, because each
     * build() copies the current values and later changes leave the notifications already built
     * untouched.
     */
    public static class Builder {
        private String ticketId;
        private String bookedTicketId;
        private String parkingId;
        private DBLocalNotification.Type type;
        private Long unixTime;

        public Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public Builder setBookedTicketId(String bookedTicketId) {
            this.bookedTicketId = bookedTicketId;
            return this;
        }

        public Builder setParkingId(String parkingId) {
            this.parkingId = parkingId;
            return this;
        }

        public Builder setType(DBLocalNotification.Type type) {
            this.type = type;
            return this;
        }

        public Builder setUnixTime(Long unixTime) {
            this.unixTime = unixTime;
            return this;
        }

        public LocalNotification build() {
            return new LocalNotification(this);
        }
    }
}
