package com.brivemex.sdk.ble.common.filters;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.BeaconSampleFiltered;

/**
 * Accepts samples and return a filtered version
 */
public interface BeaconFilter {
    /**
     * Called once per received sample. Returns the sample with a smoothed RSSI and the distance
     * derived from it.
     */
    BeaconSampleFiltered offerSample(BeaconSample sample);
}
