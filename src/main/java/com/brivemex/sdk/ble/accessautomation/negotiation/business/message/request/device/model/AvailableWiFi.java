/*
 * Immutable description of a WiFi network found by a scan, holding its SSID, signal power and
 * whether it is protected.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

public class AvailableWiFi {

    private final String ssid;
    private final int power;
    private final boolean isProtected;

    public AvailableWiFi(final String ssid, final int power, final boolean isProtected) {
        this.ssid = ssid;
        this.power = power;
        this.isProtected = isProtected;
    }

    public String getSsid() {
        return ssid;
    }

    public int getPower() {
        return power;
    }

    /**
     * Builds display text by appending the unit to the raw value, so a power of -70 gives "-70
     * dB".
     */
    public String getPowerLabel() { return power + " dB"; }

    public boolean isProtected() {
        return isProtected;
    }
}
