/*
 * Records one event in a seasonal contract's history: its status, time, parking, area, device,
 * plate, amount and currency. Gson fills the fields and the getters read them back. The nested
 * enum maps each status string to a constant of the same name.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;

public class SeasonalHistoryDTO{

    /**
     * Each wire value equals its constant name, including PAYED. A constant could be renamed
     * without changing the JSON it accepts, as long as its annotation stays the same.
     */
    public enum StatusSeasonalHistory{
        @SerializedName(value="ENTERED")
        ENTERED,

        @SerializedName(value="EXITED")
        EXITED,

        @SerializedName(value="ISSUED")
        ISSUED,

        @SerializedName(value="FORCEDLY_ENTERED")
        FORCEDLY_ENTERED,

        @SerializedName(value="VALIDATED")
        VALIDATED,

        @SerializedName(value="NOT_ENTERED")
        NOT_ENTERED,

        @SerializedName(value="NOT_EXITED")
        NOT_EXITED,

        @SerializedName(value="DETECTED_BY_SYSTEM")
        DETECTED_BY_SYSTEM,

        @SerializedName(value="PAYED")
        PAYED,

        @SerializedName(value="FORCEDLY_EXITED")
        FORCEDLY_EXITED,

        @SerializedName(value="PASSED")
        PASSED
    }

    private StatusSeasonalHistory status;
    /**
     * Timestamps stay raw strings, because nothing here parses them or applies
     * managementSystemGmt.
     */
    private String timestamp;
    private String parkingId;
    private String parkingName;
    /**
     * From here the numeric fields are primitives, so an absent key reads as 0 (0.0 for amount).
     * Callers cannot tell absence from a real zero.
     */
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
    private SeasonalCardDTO.MediaType mediaType;
    private String updatedAt;

    public StatusSeasonalHistory getStatus() {
        return status;
    }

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

    public SeasonalCardDTO.MediaType getMediaType() {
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
}
