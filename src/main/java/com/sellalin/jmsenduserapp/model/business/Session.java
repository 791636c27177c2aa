/*
 * Holds one login session's details (id, login time, app, OS, browser, IP and an IP-derived
 * location) as a read-only value assembled through the nested Builder. Callers fill a
 * Session.Builder, and for the location a GeoIpLocation.Builder, with setter chains and then call
 * build(), whose private constructor copies each builder field once. No field is checked, so every
 * getter may return null. GeoIpLocation follows the same builder pattern and is attached through
 * setGeoIpLocation.
 */
package com.sellalin.jmsenduserapp.model.business;

import androidx.annotation.Nullable;

public class Session {
    @Nullable private String id;
    @Nullable private JMSDate loginDate;
    @Nullable private GeoIpLocation geoIpLocation;
    @Nullable private String appName;
    @Nullable private String appVersion;
    @Nullable private String os;
    @Nullable private String browser;
    @Nullable private String browserVersion;
    @Nullable private String ip;

    @Nullable
    public String getIp() {
        return ip;
    }

    @Nullable
    public GeoIpLocation getGeoIpLocation() {
        return geoIpLocation;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public JMSDate getLoginDate() {
        return loginDate;
    }

    /**
     * Returns the same field as getGeoIpLocation, so the two accessors always agree because
     * neither keeps its own copy.
     */
    @Nullable
    public GeoIpLocation getLocation() {
        return geoIpLocation;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getAppVersion() {
        return appVersion;
    }

    @Nullable
    public String getOs() {
        return os;
    }

    @Nullable
    public String getBrowser() {
        return browser;
    }

    @Nullable
    public String getBrowserVersion() {
        return browserVersion;
    }

    /**
     * Copies each builder field by reference at build time, so later setter calls on the same
     * builder affect only Sessions built afterwards.
     */
    private Session(Builder builder) {
        id = builder.id;
        loginDate = builder.loginDate;
        geoIpLocation = builder.geoIpLocation;
        appName = builder.appName;
        appVersion = builder.appVersion;
        os = builder.os;
        browser = builder.browser;
        browserVersion = builder.browserVersion;
        ip = builder.ip;
    }

    public static class GeoIpLocation {
        @Nullable private String country;
        @Nullable private String region;
        @Nullable private String city;
        /**
         * Starts as a two-slot array of nulls, but the only constructor always replaces it with
         * the builder's array, so this initial array is never what a getter returns.
         */
        @Nullable private Double[] ll = new Double[2];
        @Nullable private Double[] range = new Double[2];

        @Nullable
        public String getCountry() {
            return country;
        }

        @Nullable
        public String getRegion() {
            return region;
        }

        @Nullable
        public String getCity() {
            return city;
        }

        /**
         * Returns the stored array itself, not a copy, so writing into it changes this location
         * and any other object sharing the array.
         */
        @Nullable
        public Double[] getLl() {
            return ll;
        }

        @Nullable
        public Double[] getRange() {
            return range;
        }

        /**
         * Takes the builder's arrays by reference, so a builder reused for several builds hands
         * the same ll and range arrays to each result unless setLL or setRange is called in
         * between.
         */
        private GeoIpLocation(Builder builder) {
            country = builder.country;
            region = builder.region;
            city = builder.city;
            ll = builder.ll;
            range = builder.range;
        }

        public static class Builder {

            @Nullable private String country;
            @Nullable private String region;
            @Nullable private String city;
            /**
             * Defaults to two null slots, so a location built without setLL still yields a
             * non-null array whose entries are null; setLL(null) makes getLl return null instead.
             */
            @Nullable private Double[] ll = new Double[2];
            @Nullable private Double[] range = new Double[2];

            public Builder setCountry(@Nullable String country) {
                this.country = country;
                return this;
            }

            public Builder setRegion(@Nullable String region) {
                this.region = region;
                return this;
            }

            public Builder setCity(@Nullable String city) {
                this.city = city;
                return this;
            }

            public Builder setLL(@Nullable Double[] ll) {
                this.ll = ll;
                return this;
            }

            public Builder setRange(@Nullable Double[] range) {
                this.range = range;
                return this;
            }

            public GeoIpLocation build() {
                return new GeoIpLocation(this);
            }
        }
    }

    public static class Builder {

        @Nullable private String id;
        @Nullable private JMSDate loginDate;
        @Nullable private GeoIpLocation geoIpLocation;
        @Nullable private String appName;
        @Nullable private String appVersion;
        @Nullable private String os;
        @Nullable private String browser;
        @Nullable private String browserVersion;
        @Nullable private String ip;

        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        public Builder setLoginDate(@Nullable JMSDate loginDate) {
            this.loginDate = loginDate;
            return this;
        }

        /**
         * Writes the same field as setOperationSystem but returns void, so it ends a setter chain;
         * use setOperationSystem inside a chain.
         */
        public void setOs(@Nullable String os) {
            this.os = os;
        }

        public Builder setIp(@Nullable String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setGeoIpLocation(@Nullable GeoIpLocation geoIpLocation) {
            this.geoIpLocation = geoIpLocation;
            return this;
        }

        public Builder setAppName(@Nullable String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(@Nullable String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setOperationSystem(@Nullable String os) {
            this.os = os;
            return this;
        }

        public Builder setBrowser(@Nullable String browser) {
            this.browser = browser;
            return this;
        }

        public Builder setBrowserVersion(@Nullable String browserVersion) {
            this.browserVersion = browserVersion;
            return this;
        }

        /**
         * Each call creates a fresh Session from the builder's current values, and the builder
         * keeps those values for further builds.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
