/*
 * Request carrying a device's connectivity snapshot: MQTT broker address and user, IP settings,
 * network mode, MAC addresses, SIM identifiers and signal strength. Values are gathered through a
 * fluent Builder and copied field by field into the private fields by build(), and any value never
 * set stays null. Two fields carry Gson @SerializedName annotations, so their JSON keys differ
 * from their Java names.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeviceConnectivityInfoRequest {

    /**
     * Four modes, with None as an explicit value; a null networkMode instead means the setter was
     * never called or was given null.
     */
    public enum DeviceNetworkMode {
        WiFi,
        Ethernet,
        GSM,
        None,
    }


    private String mqttIp;
    /**
     * The port is kept as a String, so it is carried exactly as given with no numeric range check.
     */
    private String mqttPort;
    private String mqttUsername;
    private String networkIp;
    private DeviceNetworkMode networkMode;
    private String networkWiFiSSID;
    /**
     * Boxed Boolean: null unless networkDHCP(...) was called, since that setter takes a primitive
     * and cannot store null itself.
     */
    private Boolean networkDHCP;
    private String networkMask;
    private String networkGateway;
    private String networkDNS;
    private String macWiFi;
    private String macEthernet;
    private String macBLE;
    private String rev;
    private String imsi;
    /**
     * Boxed Integer, so a missing signal reading stays null instead of becoming 0.
     */
    private Integer rssi;
    private String iccid;

    /**
     * Gson writes and reads this field under the key ntwk instead of networkName.
     */
    @SerializedName("ntwk")
    private String networkName;

    /**
     * Gson uses the key ntwk_type for this field instead of networkType.
     */
    @SerializedName("ntwk_type")
    private String networkType;


    /**
     * Plain copy of each Builder value; no field is derived or checked here.
     */
    private DeviceConnectivityInfoRequest(Builder builder) {
        mqttIp = builder.mqttIp;
        mqttPort = builder.mqttPort;
        mqttUsername = builder.mqttUsername;
        networkIp = builder.networkIp;
        networkMode = builder.networkMode;
        networkWiFiSSID = builder.networkWiFiSSID;
        networkDHCP = builder.networkDHCP;
        networkMask = builder.networkMask;
        networkGateway = builder.networkGateway;
        networkDNS = builder.networkDNS;
        macWiFi = builder.macWiFi;
        macEthernet = builder.macEthernet;
        macBLE = builder.macBLE;
        rev = builder.rev;
        imsi = builder.imsi;
        rssi = builder.rssi;
        iccid = builder.iccid;
        networkName = builder.networkName;
        networkType = builder.networkType;
    }

    /**
     * Mutable holder with one setter per field; each setter returns the same Builder, so calls can
     * be chained in any order before build().
     */
    public static final class Builder {
        private String mqttIp;
        private String mqttPort;
        private String mqttUsername;
        private String networkIp;
        private DeviceNetworkMode networkMode;
        private String networkWiFiSSID;
        private Boolean networkDHCP;
        private String networkMask;
        private String networkGateway;
        private String networkDNS;
        private String macWiFi;
        private String macEthernet;
        private String macBLE;
        private String rev;
        private String imsi;
        private Integer rssi;
        private String iccid;
        private String networkName;
        private String networkType;

        public Builder() {
        }

        public Builder mqttIp(@Nullable String mqttIp) {
            this.mqttIp = mqttIp;
            return this;
        }

        public Builder mqttPort(@Nullable String mqttPort) {
            this.mqttPort = mqttPort;
            return this;
        }

        public Builder mqttUsername(@Nullable String mqttUsername) {
            this.mqttUsername = mqttUsername;
            return this;
        }

        public Builder networkIp(@Nullable String networkIp) {
            this.networkIp = networkIp;
            return this;
        }

        public Builder networkMode(@Nullable DeviceNetworkMode networkMode) {
            this.networkMode = networkMode;
            return this;
        }

        public Builder networkWiFiSSID(@Nullable String networkWiFiSSID) {
            this.networkWiFiSSID = networkWiFiSSID;
            return this;
        }

        /**
         * Primitive parameter: after this call the stored value is true or false, never null.
         */
        public Builder networkDHCP(boolean networkDHCP) {
            this.networkDHCP = networkDHCP;
            return this;
        }

        public Builder networkMask(@Nullable String networkMask) {
            this.networkMask = networkMask;
            return this;
        }

        public Builder networkGateway(@Nullable String networkGateway) {
            this.networkGateway = networkGateway;
            return this;
        }

        public Builder networkDNS(@Nullable String networkDNS) {
            this.networkDNS = networkDNS;
            return this;
        }

        public Builder macWiFi(@Nullable String macWiFi) {
            this.macWiFi = macWiFi;
            return this;
        }

        public Builder macEthernet(@Nullable String macEthernet) {
            this.macEthernet = macEthernet;
            return this;
        }

        public Builder macBLE(@Nullable String macBLE) {
            this.macBLE = macBLE;
            return this;
        }

        public Builder rev(@Nullable String rev) {
            this.rev = rev;
            return this;
        }

        public Builder networkName(@Nullable String networkName) {
            this.networkName = networkName;
            return this;
        }

        public Builder networkType(@Nullable String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder imsi(@Nullable String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder iccid(@Nullable String iccid) {
            this.iccid = iccid;
            return this;
        }

        /**
         * Accepts null, which clears a reading set by an earlier call.
         */
        public Builder rssi(@Nullable Integer rssi) {
            this.rssi = rssi;
            return this;
        }

        /**
         * Each call creates a new request from the current Builder values; the Builder remains
         * reusable.
         */
        public DeviceConnectivityInfoRequest build() {
            return new DeviceConnectivityInfoRequest(this);
        }
    }
}
