/*
 * A pass-by station device that reuses the exit device behaviour, with the device type fixed to
 * PASS_BY_STATION.
 */
package com.brivemex.sdk.ble.parking.device;

import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class JWPassByStationBleDevice extends JWExitBleDevice {
    public JWPassByStationBleDevice(JWBleDevice.Brand brand, String installationCode, int dispenserId) {
        super(JWBleDevice.DeviceType.PASS_BY_STATION, brand, installationCode, dispenserId);
    }
}
