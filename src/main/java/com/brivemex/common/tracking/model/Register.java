/*
 * Serializable registration record for this install: app name, app version, OS version, country,
 * device model, ids, a timestamp and a type. Instances are made through Builder. The builder
 * defaults the app version from the common SDK delegate and the OS version from
 * Build.VERSION.RELEASE. Its build() fills the app name from the white-label configuration and
 * rejects missing required fields. A few setters allow later changes to type, timestamp, ids and
 * configuration. isUpdateAvailable compares the stored values with the current device to tell when
 * the record no longer matches it.
 */
package com.brivemex.common.tracking.model;

import android.content.Context;
import android.os.Build;

import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.whitelabel.JWWhiteLabel;

import java.io.Serializable;

public class Register implements Serializable, com.brivemex.sdk.api.services.tracking.request.Register {
    /**
     * Returned by getOperativeSystem; no field stores it, so every instance reports the same
     * value.
     */
    private static final String OPERATIVE_SYSTEM = "android";

    private String appName;
    private Type type;
    private String configurationId;
    private long timestamp;
    private String appVersion;
    private String deviceId;
    private String operativeSystemVersion;
    private String country;
    private Details details = new Details();
    private String jwUserId;


    /**
     * Only reachable from inside the class; it leaves type null, which getType reads as NORMAL.
     */
    private Register() {
    }

    /**
     * Copies every builder field, including the builder's own Details instance, which replaces the
     * one from the field initialiser.
     */
    private Register(Builder builder) {
        this.deviceId = builder.deviceId;
        this.appVersion = builder.appVersion;
        this.operativeSystemVersion = builder.operativeSystemVersion;
        this.country = builder.country;
        this.details = builder.details;
        this.jwUserId = builder.jwUserId;
        this.appName = builder.appName;
        this.timestamp = builder.timestamp;
        this.configurationId = builder.configurationId;
        this.type = builder.type;
    }

    public enum Type {
        NORMAL,
        WAITING_FOR_BINDING
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public com.brivemex.sdk.api.services.tracking.request.Details getDetails() {
        return details;
    }

    @Override
    public String getJwUserId() {
        return jwUserId;
    }

    public void setJwUserId(String jwUserId) {
        this.jwUserId = jwUserId;
    }

    /**
     * A null type, possible through setType(null) or the no-arg constructor, reads as NORMAL
     * rather than null.
     */
    public Type getType() {
        return type == null ? Type.NORMAL : type;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public String getOperativeSystemVersion() {
        return this.operativeSystemVersion;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * True when any of three values differs from the device now: the OS release string, the app
     * version reported by the SDK delegate, or the country of the resources locale. For example,
     * stored "US" against a locale country of "DE" gives true even if both versions match. The
     * stored OS version, app version and country must be non-null, or equals throws
     * NullPointerException; build() enforces this.
     */
    public boolean isUpdateAvailable(Context context) {
        boolean sameOperativeSystemVersion = operativeSystemVersion.equals(Build.VERSION.RELEASE);
        boolean appVersionChanged = !appVersion.equals(JWCommonSDK.getInstance().getDelegate().getAppVersion());
        boolean countryChanged = !country.equals(context.getResources().getConfiguration().locale.getCountry());
        return !sameOperativeSystemVersion || appVersionChanged || countryChanged;
    }

    @Override
    public String getOperativeSystem() {
        return OPERATIVE_SYSTEM;
    }

    public static final class Builder {
        private String appName;
        private Type type;
        private String configurationId;
        private long timestamp;
        /**
         * These defaults are read when the Builder is created, so the SDK instance and its
         * delegate must be set up before new Builder() is called.
         */
        private String appVersion = JWCommonSDK.getInstance().getDelegate().getAppVersion();
        private String deviceId;
        private String operativeSystemVersion = Build.VERSION.RELEASE;
        private String country;
        private Details details = new Details();
        private String jwUserId;


        public Builder() {
        }

        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder deviceId(String val) {
            deviceId = val;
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

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder configurationId(String val) {
            configurationId = val;
            return this;
        }

        public Builder jwUserId(String val) {
            jwUserId = val;
            return this;
        }

        public Register build() {
            // appName is always overwritten here and has no builder setter. The null checks then
            // run in the listed order, and the first null field raises. deviceId, configurationId
            // and jwUserId may stay unset, and timestamp may stay at 0.
            this.appName = JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId();

            if (appVersion == null) {
                throw new IllegalArgumentException("appVersion must be non null");
            } else if (operativeSystemVersion == null) {
                throw new IllegalArgumentException("operativeSystemVersion must be non null");
            } else if (country == null) {
                throw new IllegalArgumentException("country must be non null");
            } else if (details == null) {
                throw new IllegalArgumentException("details must be non null");
            } else if (type == null) {
                throw new IllegalArgumentException("type must be non null");
            }

            return new Register(this);
        }
    }


    public static class Details implements com.brivemex.sdk.api.services.tracking.request.Details {
        /**
         * Build.MODEL is captured once at class initialisation and shared by every Details
         * instance.
         */
        private static String model = Build.MODEL;

        @Override
        public String getModel() {
            return model;
        }
    }
}
