/*
 * Immutable pairing of an SSID with the security type of a configured WiFi network; the security
 * type is never stored as null.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.ConfigureWifiRequestPayload;

public class ConfiguredWiFi {

    private final String ssid;
    private final ConfigureWifiRequestPayload.WiFiSecurityType securityType;

    public ConfiguredWiFi(final String ssid,
                          final ConfigureWifiRequestPayload.WiFiSecurityType securityType) {
        this.ssid = ssid;
        // A null security type is replaced with OPEN, so getSecurityType never returns null and
        // callers need no null check.
        this.securityType = securityType != null ? securityType : ConfigureWifiRequestPayload.WiFiSecurityType.OPEN;
    }

    public String getSsid() {
        return ssid;
    }

    public ConfigureWifiRequestPayload.WiFiSecurityType getSecurityType() {
        return securityType;
    }
}
