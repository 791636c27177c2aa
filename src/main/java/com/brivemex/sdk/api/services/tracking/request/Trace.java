/*
 * Getters for one tracking event: ids, country, timestamp, coordinates array, action and a
 * free-form details map.
 */
package com.brivemex.sdk.api.services.tracking.request;

import java.util.Map;

public interface Trace {
    String getDeviceId();
    String getConfigurationId();
    String getUserId();
    String getCountry();
    String getTimestamp();
    Double[] getCoordinates();
    String getAction();
    Map<String, Object> getDetails();
}
