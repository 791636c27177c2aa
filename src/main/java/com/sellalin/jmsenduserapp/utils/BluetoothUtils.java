/*
 * Turns the device Bluetooth adapter on, or toggles it, through the platform BluetoothAdapter. The
 * on-check instead asks the JWSdkBle connection status.
 */
package com.sellalin.jmsenduserapp.utils;

import android.bluetooth.BluetoothAdapter;

import com.brivemex.sdk.ble.JWSdkBle;

public class BluetoothUtils {

    public static void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public static void changeStateBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    /**
     * Compares the SDK's reported status against ON rather than calling the adapter's isEnabled().
     */
    public static boolean isBluetoothOn() {
        return JWSdkBle.getInstance().getConnectionStatus() == JWSdkBle.ConnectionStatus.ON;
    }
}
