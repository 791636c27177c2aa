/*
 * Serializable tracking event: an action with device, user, country and configuration ids, a
 * two-slot coordinates array, and a free-form details map. The constructor fixes both the
 * caller-supplied register timestamp and the event's own creation time, and getTimestamp renders
 * the creation time as text. Details are added either one pair or one map at a time. Each key is
 * stored as the string value of its DetailsKey constant, and the map is created lazily on the
 * first add.
 */
package com.brivemex.common.tracking.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Trace implements Serializable, com.brivemex.sdk.api.services.tracking.request.Trace {
    private String deviceId;
    private String action;
    /**
     * Starts as two null entries; setCoordinates replaces the array reference rather than filling
     * this one.
     */
    private Double[] coordinates = new Double[2];
    private String userId;
    private String country;
    private long registerTimestamp;
    private String configurationId;
    private long traceTimestamp;

    private Map<String, Object> details;

    public Trace(long registerTimestamp) {
        this.registerTimestamp = registerTimestamp;
        // Creation time in epoch milliseconds; it has no setter, so it is fixed once the object
        // exists.
        this.traceTimestamp = System.currentTimeMillis();
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getTimestamp() {
        // The pattern gives millisecond precision and a numeric zone offset such as +0100,
        // rendered in the default time zone. A new formatter is made on each call, so no
        // SimpleDateFormat instance is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return simpleDateFormat.format(new Date(getTraceTimestamp()));
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public Double[] getCoordinates() {
        return coordinates;
    }

    @Override
    public Map<String, Object> getDetails() {
        // Null until the first addDetails call.
        return details;
    }

    @Override
    public String getConfigurationId() {
        return configurationId;
    }


    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public long getRegisterTimestamp() {
        return registerTimestamp;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getTraceTimestamp() {
        return traceTimestamp;
    }

    /**
     * Even a null argument creates the map, so after this call getDetails returns an empty map
     * rather than null. Keys are stored by their string value, so ERROR_CODE becomes "errorCode",
     * and a repeated key overwrites the earlier value.
     */
    public void addDetails(Map<DetailsKey, Object> details) {
        if (this.details == null) {
            this.details = new HashMap<>();
        }

        if (details != null) {
            for (Map.Entry<DetailsKey, Object> entry : details.entrySet()) {
                this.details.put(entry.getKey().getValue(), entry.getValue());
            }
        }
    }

    /**
     * key must be non-null, because getValue is called on it; the value may be null.
     */
    public void addDetails(DetailsKey key, Object value) {
        if (details == null) {
            details = new HashMap<>();
        }

        details.put(key.getValue(), value);
    }

    /**
     * Each constant carries the camel-case string used as its key in the details map.
     */
    public enum DetailsKey {
        SESSION_DURATION("sessionDuration"),
        INSTALLATION_CODE("installationCode"),
        QUALIFIER("qualifier"),
        ERROR_CODE("errorCode"),
        ERROR_NAME("errorName"),
        TRANSACTION_ERROR_CODE("transactionErrorCode"),
        TRANSACTION_ERROR_NAME("transactionErrorName"),
        TITLE("title"),
        TITLE_STATE("titleState"),
        AMOUNT_VALUE("amountValue"),
        AMOUNT_CURRENCY("amountCurrency"),
        TIME_TO_EXIT_IN_MINUTES("timeToExitInMinutes"),
        PROTOCOL_VERSION("protocolVersion"),
        TITLE_RECEIVED_DATA("titleReceivedData"),
        DEVICE_TYPE("deviceType"),
        DISPENSER_ID("dispenserId"),
        GMT("gmt"),
        TIMESTAMP("timestamp"),
        IS_TITLE_VALIDATION_SUPPORTED("isTitleValidationSupported"),
        JW_PARKING_ID("jwParkingId"),
        JW_PASS_ID("jwPassId"),
        PASS_TYPE("passType"),
        ADV("adv");

        private final String value;

        DetailsKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
