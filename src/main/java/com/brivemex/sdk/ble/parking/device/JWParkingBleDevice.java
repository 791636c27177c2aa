/*
 * Base class for the entry and exit devices. It answers parking feature queries by delegating to
 * the nearest beacon and returns false when there is none. Each query casts that beacon to
 * JWParkingBeacon, so a nearby beacon of another JWBeacon type would raise a ClassCastException.
 */
package com.brivemex.sdk.ble.parking.device;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class JWParkingBleDevice extends JWBleDevice {
    public JWParkingBleDevice(DeviceType deviceType, Brand brand, String iBeaconUUIDStr, int iBeaconMinor) {
        super(deviceType, brand, iBeaconUUIDStr, iBeaconMinor);
    }

    public boolean isAuthenticationSupported() {
        JWBeacon beacon = getBeaconNear();
        // The same pattern repeats below: a null nearest beacon gives false, otherwise the
        // beacon's own answer is returned.
        return beacon == null ? false : ((JWParkingBeacon)beacon).isAuthenticationSupported();
    }

    public boolean isHostStatusSupported() {
        JWBeacon beacon = getBeaconNear();
        return beacon == null ? false : ((JWParkingBeacon)beacon).isHostStatusSupported();
    }

    public boolean isTransientBlockStatusActive() {
        JWBeacon beacon = getBeaconNear();
        return beacon == null ? false : ((JWParkingBeacon)beacon).isTransientBlockStatusActive();
    }

    public boolean isSubscriptionBlockStatusActive() {
        JWBeacon beacon = getBeaconNear();
        return beacon == null ? false : ((JWParkingBeacon)beacon).isSubscriptionBlockStatusActive();
    }

    public boolean isRawDataChannelSupported() {
        JWBeacon beacon = getBeaconNear();
        return beacon == null ? false : ((JWParkingBeacon)beacon).isRawDataChannelSupported();
    }
}
