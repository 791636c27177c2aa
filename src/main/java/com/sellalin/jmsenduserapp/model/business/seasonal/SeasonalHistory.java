/*
 * Carries one history record for a seasonal card: its status, timestamps, ids for the cards,
 * areas, device and operation, an amount with a currency, the plate, the media type and the
 * parking. The nested Builder gathers values through chained setters, and build() hands the
 * builder to the private constructor, which copies each field; the finished record has only
 * getters. Timestamps stay as the strings they were given and are never parsed here.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus;

public class SeasonalHistory {

    private DetailStatus status;
    private String timestamp;
    /**
     * This field is a primitive, so a record built without this id reads 0 rather than null; the
     * same holds for the other long and int ids in this class.
     */
    private long janusVirtualCardId;
    /**
     * Stored as a plain int, with no conversion or range check in this class.
     */
    private int managementSystemGmt;
    private int presenceAreaId;
    private String result;
    /**
     * A double with no rounding, read together with currencyCode; it is 0.0 when unset, which
     * looks the same as a real zero amount.
     */
    private double amount;
    private int operationId;
    private long janusSeasonalCardId;
    private int areaId;
    private int deviceId;
    private String plate;
    private String currencyCode;
    /**
     * Uses the enum defined in SeasonalCard, so adding a media kind there also changes what this
     * record can hold.
     */
    private SeasonalCard.MediaType mediaType;
    private String updatedAt;
    /**
     * Kept as a String, unlike the numeric areaId and presenceAreaId.
     */
    private String parkingId;
    private String parkingName;

    /**
     * Copies all seventeen builder fields one to one. A field added to the builder must also be
     * copied here, or it keeps its default value.
     */
    private SeasonalHistory(Builder builder) {
        this.status = builder.status;
        this.timestamp = builder.timestamp;
        this.janusVirtualCardId = builder.janusVirtualCardId;
        this.managementSystemGmt = builder.managementSystemGmt;
        this.presenceAreaId = builder.presenceAreaId;
        this.result = builder.result;
        this.amount = builder.amount;
        this.operationId = builder.operationId;
        this.janusSeasonalCardId = builder.janusSeasonalCardId;
        this.areaId = builder.areaId;
        this.deviceId = builder.deviceId;
        this.plate = builder.plate;
        this.currencyCode = builder.currencyCode;
        this.mediaType = builder.mediaType;
        this.updatedAt = builder.updatedAt;
        this.parkingId = builder.parkingId;
        this.parkingName = builder.parkingName;
    }

    public DetailStatus getStatus() {
        return status;
    }

    /**
     * Returns the raw string as it was set, with no format check; callers parse it themselves.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public long getJanusVirtualCardId() {
        return janusVirtualCardId;
    }

    public int getManagementSystemGmt() {
        return managementSystemGmt;
    }

    public int getPresenceAreaId() {
        return presenceAreaId;
    }

    public String getResult() {
        return result;
    }

    public double getAmount() {
        return amount;
    }

    public int getOperationId() {
        return operationId;
    }

    public long getJanusSeasonalCardId() {
        return janusSeasonalCardId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getPlate() {
        return plate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public SeasonalCard.MediaType getMediaType() {
        return mediaType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    /**
     * Has no constructor of its own, so it is created with the default one. Setters return the
     * same builder for chaining and can be called in any order.
     */
    public static class Builder {

        private DetailStatus status;
        private String timestamp;
        /** Seasonal Virtual Card **/
        private long janusVirtualCardId;

        private int managementSystemGmt;
        private int presenceAreaId;
        private String result;
        private double amount;
        private int operationId;

        private long janusSeasonalCardId;
        private int areaId;
        private int deviceId;
        private String plate;
        private String currencyCode;
        private SeasonalCard.MediaType mediaType;
        /**
         * Like timestamp, kept as an unparsed string.
         */
        private String updatedAt;

        /** Parking **/
        private String parkingId;
        private String parkingName;

        public Builder setStatus(DetailStatus status) {
            this.status = status;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setJanusVirtualCardId(long janusVirtualCardId) {
            this.janusVirtualCardId = janusVirtualCardId;
            return this;
        }

        public Builder setManagementSystemGmt(int managementSystemGmt) {
            this.managementSystemGmt = managementSystemGmt;
            return this;
        }

        public Builder setPresenceAreaId(int presenceAreaId) {
            this.presenceAreaId = presenceAreaId;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setOperationId(int operationId) {
            this.operationId = operationId;
            return this;
        }

        public Builder setJanusSeasonalCardId(long janusSeasonalCardId) {
            this.janusSeasonalCardId = janusSeasonalCardId;
            return this;
        }

        public Builder setAreaId(int areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder setDeviceId(int deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPlate(String plate) {
            this.plate = plate;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setMediaType(SeasonalCard.MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setParkingId(String parkingId) {
            this.parkingId = parkingId;
            return this;
        }

        public Builder setParkingName(String parkingName) {
            this.parkingName = parkingName;
            return this;
        }

        /**
         * Builds a new record from the current values on each call. The builder keeps its state,
         * so it can produce several records that share fields.
         */
        public SeasonalHistory build() {
            return new SeasonalHistory(this);
        }
    }
}
