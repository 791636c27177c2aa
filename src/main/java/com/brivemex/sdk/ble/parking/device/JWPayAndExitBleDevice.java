/*
 * A combined payment-and-exit device that reuses the exit device behaviour, with the device type
 * fixed to PAYMENT_STATION_AND_EXIT.
 */
package com.brivemex.sdk.ble.parking.device;

import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class JWPayAndExitBleDevice extends JWExitBleDevice {
    public JWPayAndExitBleDevice(JWBleDevice.Brand brand, String installationCode, int dispenserId) {
        super(JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT, brand, installationCode, dispenserId);
    }
}
