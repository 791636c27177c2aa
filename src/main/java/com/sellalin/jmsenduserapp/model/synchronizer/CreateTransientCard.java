/*
 * Carries the data for creating a transient card and exposes it through the SDK's
 * CreateTransientCard request interface. Values are gathered on the nested Builder, and build()
 * hands the builder to the private constructor, which copies every field across. Most fields are
 * final after construction, and only the time to exit and the binary payload can still change
 * through setters. Both the builder and the setter store a time to exit of zero as null, and
 * getBinaryData hands back an empty array rather than null.
 */
package com.sellalin.jmsenduserapp.model.synchronizer;

import java.io.Serializable;

public class CreateTransientCard implements Serializable,
        com.brivemex.sdk.api.services.parking.request.CreateTransientCard {

    private final String id;
    private final String userId;
    private final String installationCode;
    private final String ticketIdentifier;
    private final String reference;
    private final Long creationDate;
    private final Integer creationDateGmtInMillis;
    /**
     * Left non-final so the setters below can replace them after build().
     */
    private Integer timeToExitInMinutes;
    private byte[] binaryData;
    private String mediaType;


    private CreateTransientCard(Builder builder) {
        id = builder.id;
        userId = builder.userId;
        installationCode = builder.installationCode;
        ticketIdentifier = builder.ticketIdentifier;
        reference = builder.reference;
        creationDate = builder.creationDate;
        creationDateGmtInMillis = builder.creationDateGmtInMillis;
        timeToExitInMinutes = builder.timeToExitInMinutes;
        binaryData = builder.binaryData;
        mediaType = builder.mediaType;

    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getInstallationCode() {
        return installationCode;
    }

    @Override
    public String getTicketIdentifier() {
        return ticketIdentifier;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public Long getCreationDate() {
        return creationDate;
    }

    /**
     * The Integer field is unboxed to int here, so creationDateGmtInMillis must have been set on
     * the builder; a null value throws NullPointerException.
     */
    @Override
    public int getCreationDateGmtInMillis() {
        return creationDateGmtInMillis;
    }

    @Override
    public Integer getTimeToExitInMinutes() {
        return timeToExitInMinutes;
    }

    /**
     * Callers never get null: an unset payload yields a fresh empty array, otherwise the stored
     * array itself is returned.
     */
    @Override
    public byte[] getBinaryData() {
        return binaryData == null ? new byte[0] : binaryData;
    }

    /**
     * Zero is treated as no time limit and stored as null, matching the builder: 0 becomes null,
     * 15 stays 15, and null stays null.
     */
    public void setTimeToExitInMinutes(Integer timeToExitInMinutes) {
        if (timeToExitInMinutes != null && timeToExitInMinutes == 0) {
            this.timeToExitInMinutes = null;
        } else {
            this.timeToExitInMinutes = timeToExitInMinutes;
        }
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public static final class Builder {
        private String id;
        private String userId;
        private byte[] binaryData;
        private String installationCode;
        private String mediaType;
        private String ticketIdentifier;
        private String reference;
        private Long creationDate;
        private Integer creationDateGmtInMillis;
        private Integer timeToExitInMinutes;

        public Builder() {
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder binaryData(byte[] val) {
            binaryData = val;
            return this;
        }

        public Builder installationCode(String val) {
            installationCode = val;
            return this;
        }

        public Builder ticketIdentifier(String val) {
            ticketIdentifier = val;
            return this;
        }

        public Builder reference(String val) {
            reference = val;
            return this;
        }

        public Builder creationDate(Long val) {
            creationDate = val;
            return this;
        }

        public Builder creationDateGmtInMillis(Integer val) {
            creationDateGmtInMillis = val;
            return this;
        }

        /**
         * Same zero-to-null rule as setTimeToExitInMinutes, so a card built with 0 reports null
         * from getTimeToExitInMinutes.
         */
        public Builder timeToExitInMinutes(Integer val) {
            if (val != null && val == 0) {
                timeToExitInMinutes = null;
            } else {
                timeToExitInMinutes = val;
            }
            return this;
        }

        public Builder mediaType(String val) {
            mediaType = val;
            return this;
        }

        /**
         * Each call creates a new card from the builder's current values; the builder stays
         * usable, and cards built from it hold the same binaryData array reference.
         */
        public CreateTransientCard build() {
            return new CreateTransientCard(this);
        }
    }
}
