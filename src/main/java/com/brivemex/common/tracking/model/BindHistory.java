/*
 * Holds a user id, device id and configuration id, set only by the constructor and read back
 * through getters, two of which are marked as overrides of the SDK tracking request interface.
 */
package com.brivemex.common.tracking.model;

import java.io.Serializable;

public class BindHistory implements Serializable, com.brivemex.sdk.api.services.tracking.request.BindHistory {
    private String userId;
    private String deviceId;
    private String configurationId;

    public BindHistory(String userId, String deviceId, String configurationId) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.configurationId = configurationId;
    }

    public String getUserId() {
        return userId;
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
