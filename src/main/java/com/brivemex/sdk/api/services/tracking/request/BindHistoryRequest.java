/*
 * Holds the device and configuration ids sent as the bind-history body. The constructor stores
 * both without checks, so nulls pass through and the getters return them unchanged.
 */
package com.brivemex.sdk.api.services.tracking.request;

public class BindHistoryRequest implements BindHistory {

    private String deviceId;
    private String configurationId;

    public BindHistoryRequest(String deviceId, String configurationId) {
        this.deviceId = deviceId;
        this.configurationId = configurationId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getConfigurationId() {
        return configurationId;
    }
}
