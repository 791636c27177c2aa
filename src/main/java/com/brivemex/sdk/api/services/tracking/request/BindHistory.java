/*
 * Read-only view of the device and configuration ids used when binding history.
 */
package com.brivemex.sdk.api.services.tracking.request;

public interface BindHistory {
    String getDeviceId();
    String getConfigurationId();
}
