package com.brivemex.sdk.ble.common.inspectors;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;

/**
 * Decides from one sample whether to track a beacon. Returns null for samples that should be
 * ignored.
 */
abstract public class BeaconInspector {
    /**
     * The package-private constructor limits subclasses to this package.
     */
    BeaconInspector() {}

    // The APP receive a sample(scan data) from BLE callback.
    // The inspector should parse this data and decide if a BLE device is a JW device.
    // Example: if a BLE device is a JW device and if a device group should track this beacon or not.
    public abstract GenericBeacon inspectBeacon(BeaconSample sample);
}
