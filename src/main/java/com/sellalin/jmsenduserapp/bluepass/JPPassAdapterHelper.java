/*
 * Tracks the one peripheral the BLE SDK currently reports as near, and makes a RecyclerView
 * adapter redraw whenever that peripheral appears, changes, or goes away. register() attaches two
 * listeners to the SDK singleton and unregister() detaches the same two instances, so calls should
 * come in pairs. The Bluetooth status listener sends an OFF status into the same far-away path as
 * a lost device. Both detection callbacks update currentPeripheral under one lock and post
 * notifyDataSetChanged through a Handler, so the adapter can read getCurrentPeripheral() when it
 * rebinds.
 */
package com.sellalin.jmsenduserapp.bluepass;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class JPPassAdapterHelper {

    private final RecyclerView.Adapter adapter;

    /**
     * Peripheral last reported as near, or null when none is; the adapter reads it back through
     * getCurrentPeripheral.
     */
    private JPPeripheral currentPeripheral;

    public JPPassAdapterHelper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The reference to nearDeviceDetectionListener is only read when a status change arrives, by
     * which time both listener fields are initialized.
     */
    private JWSdkBle.BluetoothConnectionStatusChangedListener bluetoothConnectionStatusChangedListener = new JWSdkBle.BluetoothConnectionStatusChangedListener() {
        @Override
        public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus newConnectionStatus) {
            // An OFF status clears the current peripheral exactly as losing the device does, so
            // the list stops showing it.
            if (newConnectionStatus == JWSdkBle.ConnectionStatus.OFF) {
                nearDeviceDetectionListener.onFarAway();
            }
        }
    };

    private JWSdkBle.NearDeviceDetectionListener nearDeviceDetectionListener = new JWSdkBle.NearDeviceDetectionListener() {
        // Created while the helper is constructed, so it posts to that thread's looper whatever
        // thread the SDK calls back on.
        private Handler handler = new Handler();

        @Override
        public void onNear(final JWBleDevice device) {
            JPPeripheral peripheral = JPPeripheral.create(device);
            // Devices that JPPeripheral.create cannot map are ignored and leave the current
            // peripheral unchanged.
            if (peripheral == null) {
                return;
            }

            // Locks the detection listener itself, the same monitor onFarAway uses, so the check
            // and assignment happen as one step.
            synchronized (this) {
                //Refresh when the detected peripheral or its device type changes
                if (currentPeripheral == null ||
                        !currentPeripheral.equals(peripheral) ||
                        currentPeripheral.getDeviceType() != peripheral.getDeviceType()) {

                    currentPeripheral = peripheral;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public void onFarAway() {
            synchronized (this) {
                // Only a change from some peripheral to none triggers a redraw; repeated far-away
                // reports while nothing is current do nothing.
                if (currentPeripheral != null) {
                    currentPeripheral = null;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    public void register() {
        JWSdkBle.getInstance().registerListener(bluetoothConnectionStatusChangedListener);
        JWSdkBle.getInstance().registerListener(nearDeviceDetectionListener);
    }

    public void unregister() {
        JWSdkBle.getInstance().unregisterListener(bluetoothConnectionStatusChangedListener);
        JWSdkBle.getInstance().unregisterListener(nearDeviceDetectionListener);
    }

    public JPPeripheral getCurrentPeripheral() {
        return currentPeripheral;
    }
}
