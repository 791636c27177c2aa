/*
 * Drives BLE scanning through the older BluetoothAdapter.startLeScan API. doStartScanning gets the
 * adapter, starts a scan with the single shared callback and schedules beacon expiry every 5 s.
 * Each scan result goes through the callback to registerSample, which drops records with a null
 * MAC or an UNKNOWN type. A separate restarter timer, toggled by startRestarter and stopRestarter,
 * stops and restarts the scan every 500 ms. The inherited adapter field is non-null only between a
 * successful start and the next stop, and the restart task relies on it to tell whether a scan is
 * running.
 */
package com.brivemex.sdk.ble.common.providers;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.ScanRecord;
import com.brivemex.sdk.ble.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
@TargetApi(18)
public class BeaconProviderSdkPreLollipop extends BeaconProviderSdk {
    /**
     * One callback instance is reused so that stopLeScan receives the same object that startLeScan
     * registered.
     */
    private ScanCallback callback = new ScanCallback();
    private Timer expirationTimer;
    private Timer restartTimer;

    @Override
    public synchronized void startRestarter() {
        // Makes repeated calls harmless, so restart timers never stack up.
        if (restartTimer != null) {
            return;
        }
        Log.G.info("Starting restart task...");
        TimerTask restarter = createRestarter();
        restartTimer = new Timer();
        // First restart after 500 ms, then one every 500 ms.
        restartTimer.schedule(restarter, 500, 500);
    }

    @Override
    public void stopRestarter() {
        if (restartTimer == null) {
            return;
        }
        Log.G.info("Stopping restart task...");
        restartTimer.cancel();
        restartTimer = null;
    }

    BeaconProviderSdkPreLollipop() {
        super();
    }

    @Override
    protected synchronized boolean doStartScanning(Context context, Object caller) throws
            RuntimeException {
        Log.G.info("doStartScanning()");

        BluetoothManager manager
                = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            Log.G.warn("Failed to start scan. Bt not enabled.");
            return false;
        }
        adapter = manager.getAdapter();
        // The adapter is reset to null on each failure path, so the restart task and
        // doStopScanning see no scan running.
        if (adapter == null || !adapter.isEnabled()) {
            Log.G.warn("Failed to start scan. Bt not enabled.");
            adapter = null;
            return false;
        }
        // startLeScan reports failure by returning false.
        if (!adapter.startLeScan(callback)) {
            Log.G.warn("Failed to start BLE scan.");
            adapter = null;
            return false;
        }

        // Expiry is scheduled only after the scan has started, with its first run 5 s later and
        // then every 5 s.
        expirationTimer = new Timer();
        expirationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                expireBeacons();
            }
        }, 5000, 5000);

        return true;
    }

    @Override
    protected synchronized void doStopScanning(Object caller) {
        Log.G.info("doStopScanning()");
        // The restarter is stopped first so its timer no longer fires for a scan that is being
        // torn down.
        stopRestarter();

        if (adapter != null) {
            adapter.stopLeScan(callback);
            adapter = null;
        }

        if (expirationTimer != null) {
            expirationTimer.cancel();
            expirationTimer = null;
        }
    }

    /**
     * Left empty because startLeScan takes no scan settings, so a new priority has nothing to act
     * on here.
     */
    @Override
    protected void resetScannerPriority(BeaconProvider.Priority newPriority) {

    }

    private void registerSample(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device.getAddress() == null) {
            Log.G.warn("Android provided a device with null mac.");
            return;
        }

        BeaconSample sample = new BeaconSample(device.getAddress(), scanRecord, rssi);
        // Samples whose record parses to UNKNOWN are dropped before they reach the inherited
        // registerSample(BeaconSample).
        if (sample.getScanRecord().type == ScanRecord.Type.UNKNOWN) {
            Log.G.warn("Android provided a ScanResult with a unknown type. Discarding...");
            return;
        }

        registerSample(sample);
    }

    private class ScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BeaconProviderSdkPreLollipop.this.registerSample(device, rssi, scanRecord);
        }
    }

    private TimerTask createRestarter() {
        return new TimerTask() {
            @Override
            public void run() {
                // Takes the same lock as the synchronized methods, so a restart cannot interleave
                // with doStopScanning clearing the adapter.
                synchronized (BeaconProviderSdkPreLollipop.this)
                {
                    // A null adapter means scanning has stopped, so the task does nothing until it
                    // is cancelled.
                    if (adapter == null) {
                        return;
                    }
                    try {
                        Log.G.debug("Restarting scan...");
                        adapter.stopLeScan(callback);
                        if (!adapter.startLeScan(callback)) {
                            handleFailure(BeaconProvider.ScanFailure.UNKNOWN);
                        }
                    }
                    catch (IllegalStateException ex) {
                        // An IllegalStateException is reported as BLUETOOTH_OFF, and any other
                        // exception below as UNKNOWN.
                        Log.G.warn("Failed to restart scan.", ex);
                        handleFailure(BeaconProvider.ScanFailure.BLUETOOTH_OFF);
                    }
                    catch (Exception ex) {
                        Log.G.warn("Failed to restart scan.", ex);
                        handleFailure(BeaconProvider.ScanFailure.UNKNOWN);
                    }
                }
            }
        };
    }
}
