/*
 * Getters for the device registration values: platform, country, device details, app data and the
 * two ids.
 */
package com.brivemex.sdk.api.services.tracking.request;

public interface Register {
    String getOperativeSystem();
    String getOperativeSystemVersion();
    String getCountry();
    Details getDetails();
    String getAppName();
    String getAppVersion();
    String getDeviceId();
    String getJwUserId();
}
