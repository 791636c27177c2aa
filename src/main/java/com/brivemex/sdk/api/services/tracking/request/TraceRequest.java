/*
 * Carries one tracking event sent by the trace calls, and can be created only through the nested
 * Builder because the constructor is private. Builder setters store values and return the builder
 * for chaining. build() rejects a null deviceId, configurationId, country, action or timestamp,
 * then copies every field. Coordinates and details are optional and stay null when unset.
 */
package com.brivemex.sdk.api.services.tracking.request;

import java.util.Map;

public class TraceRequest {
    private String deviceId;
    private String configurationId;
    private String country;
    private String action;
    private String timestamp;
    private Double[] coordinates;
    private Map<String, Object> details;

    private TraceRequest(Builder builder) {
        deviceId = builder.deviceId;
        configurationId = builder.configurationId;
        country = builder.country;
        action = builder.action;
        timestamp = builder.timestamp;
        coordinates = builder.coordinates;
        details = builder.details;
    }

    public static final class Builder {
        private String deviceId;
        private String configurationId;
        private String country;
        private String action;
        private String timestamp;
        private Double[] coordinates = null;
        private Map<String, Object> details;

        public Builder() {
        }

        public Builder deviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder action(String val) {
            action = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public Builder configurationId(String val) {
            configurationId = val;
            return this;
        }

        /**
         * Stores latitude at index 0 and longitude at index 1, so (40.4, -3.7) gives [40.4, -3.7].
         * Each call makes a fresh array, so a request built earlier keeps its own values.
         */
        public Builder coordinates(double lat, double lng) {
            coordinates = new Double[2];
            coordinates[0] = lat;
            coordinates[1] = lng;
            return this;
        }

        /**
         * Keeps the caller's map itself, so later changes to that map show up in any request built
         * from it.
         */
        public Builder details(Map<String, Object> val) {
            details = val;
            return this;
        }

        public Builder timestamp(String val) {
            timestamp = val;
            return this;
        }

        /**
         * As in RegisterRequest, the first null mandatory field decides the message: an empty
         * builder reports deviceId.
         */
        public TraceRequest build() {
            if (deviceId == null) {
                throw new IllegalArgumentException("deviceId is mandatory");
            }
            if (configurationId == null) {
                throw new IllegalArgumentException("configurationId is mandatory");
            }
            if (country == null) {
                throw new IllegalArgumentException("country is mandatory");
            }
            if (action == null) {
                throw new IllegalArgumentException("action is mandatory");
            }
            if (timestamp == null) {
                throw new IllegalArgumentException("timestamp is mandatory");
            }
            return new TraceRequest(this);
        }
    }
}
