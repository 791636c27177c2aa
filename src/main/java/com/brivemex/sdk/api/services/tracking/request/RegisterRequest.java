/*
 * Holds the device registration payload sent by the tracking register call. It can be created only
 * through the nested Builder, because the constructor is private. The Builder collects values with
 * chained setters, and build() checks the mandatory ones before copying every field into a new
 * request. A built RegisterRequest therefore never has a null app name, app version, operating
 * system, system version, country or details, while deviceId and jwUserId may stay null.
 */
package com.brivemex.sdk.api.services.tracking.request;

public class RegisterRequest {
    private String operativeSystem;
    private String operativeSystemVersion;
    private String country;
    private DetailsImpl details;
    private String appName;
    private String appVersion;
    private String deviceId;
    private String jwUserId;

    /**
     * Reached only from Builder.build(), after all mandatory fields have been checked.
     */
    private RegisterRequest(Builder builder) {
        operativeSystem = builder.operativeSystem;
        operativeSystemVersion = builder.operativeSystemVersion;
        country = builder.country;
        details = builder.details;
        appName = builder.appName;
        appVersion = builder.appVersion;
        deviceId = builder.deviceId;
        jwUserId = builder.jwUserId;
    }

    public static final class Builder {
        private String appName;
        private String appVersion;
        private String country;
        private DetailsImpl details;
        private String deviceId;
        private String jwUserId;
        private String operativeSystemVersion;
        /**
         * Defaults to android, so callers need not set it; passing null to operativeSystem makes
         * build() fail.
         */
        private String operativeSystem = "android";

        public Builder() {
        }

        public Builder appName(String val) {
            appName = val;
            return this;
        }

        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder operativeSystem(String val) {
            operativeSystem = val;
            return this;
        }

        public Builder operativeSystemVersion(String val) {
            operativeSystemVersion = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        /**
         * Copies only the model into a private DetailsImpl, so the request holds its own details
         * object. A null argument throws NullPointerException here rather than at build time.
         */
        public Builder details(Details val) {
            details = new DetailsImpl(val.getModel());
            return this;
        }

        public Builder deviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder jwUserId(String val) {
            jwUserId = val;
            return this;
        }

        /**
         * Checks run in declaration order and stop at the first null. For example, a builder
         * missing both appName and country reports only appName.
         */
        public RegisterRequest build() {
            if (appName == null) {
                throw new IllegalArgumentException("appName is mandatory");
            }
            if (appVersion == null) {
                throw new IllegalArgumentException("appVersion is mandatory");
            }
            if (operativeSystem == null) {
                throw new IllegalArgumentException("operativeSystem is mandatory");
            }
            if (operativeSystemVersion == null) {
                throw new IllegalArgumentException("operativeSystemVersion is mandatory");
            }
            if (country == null) {
                throw new IllegalArgumentException("country is mandatory");
            }
            if (details == null) {
                throw new IllegalArgumentException("details is mandatory");
            }
            return new RegisterRequest(this);
        }
    }

    private static class DetailsImpl implements Details {
        private String model;

        public DetailsImpl(String model) {
            this.model = model;
        }

        @Override
        public String getModel() {
            return model;
        }
    }
}
