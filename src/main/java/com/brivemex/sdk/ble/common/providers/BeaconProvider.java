package com.brivemex.sdk.ble.common.providers;

import android.Manifest;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.inspectors.BeaconInspector;
import com.brivemex.sdk.ble.common.inspectors.JWBeaconInspector;
import com.brivemex.sdk.ble.utils.CallbackPerformer;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.ThreadedHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared scanning core: the first listener starts the scan, the last removal stops it, and the
 * strongest listener priority drives the scan mode.
 */
public abstract class BeaconProvider {

    /**
     * Interval between expiration sweeps, in milliseconds.
     */
    static final int EXPIRATION_INTERVAL_MS = 5000;

    /**
     * Represents the scanner failure cause.
     */
    public enum ScanFailure {
        UNKNOWN, BLUETOOTH_OFF
    }

    /**
     * Represents the scanner priority.
     */
    public enum Priority {
        /**
         * The scan modes are ordered so that a higher mode value is the stronger priority: low
         * latency ranks above low power.
         */
        P_FOREGROUND(ScanSettings.SCAN_MODE_LOW_LATENCY),
        P_BACKGROUND(ScanSettings.SCAN_MODE_LOW_POWER);
        public int mode;

        Priority(int mode) {
            this.mode = mode;
        }
    }

    /**
     * Listener summary:
     * onScanFailed called when scanner fails.
     * onScanResult called when a scan result is returned.
     * onBeaconSample called when a new sample is registered for a beacon.
     * onBeaconAppeared called when a beacon appears.
     * onBeaconEstRssiChanged called when a beacon RSSI changes.
     * onBeaconDisappeared called when a beacon disappears.
     * getPriority returns priority to set the scanner.
     */
    public interface Listener {

        void onScanFailed(ScanFailure scanFailure);
        void onScanResult(ScanResult scanResult);
        void onBeaconSample(BeaconSample beaconSample);
        void onBeaconAppeared(GenericBeacon beacon);
        void onBeaconEstRssiChanged(GenericBeacon beacon);
        void onBeaconDisappeared(GenericBeacon beacon);
        Priority getPriority();
    }

    List<Listener> listeners = new ArrayList<>(1);

    /**
     * Single shared provider, also read by the background receiver to forward system-delivered
     * results.
     */
    protected static BeaconProvider instance = null;

    /**
     * Inspectors are tried in insertion order and the first non-null beacon wins.
     */
    private static final List<BeaconInspector> INSPECTORS;

    static {
        INSPECTORS = new ArrayList<>();
        INSPECTORS.add(new JWBeaconInspector());
    }

    /**
     * Created when the first listener is added and quit when the last one is removed. All listener
     * callbacks go through it.
     */
    private ThreadedHandler threadedHandler;

    /**
     * Keyed by MAC address. It holds at most one beacon per address.
     */
    HashMap<String, GenericBeacon> beacons = new HashMap<>();

    protected BeaconProvider() {
    }

    private boolean checkPermission(Context mContext, String permission) {
        return mContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the scan.
     *
     * @param listener Listener to register and get scan results.
     * @return True if start scan succeeded, false otherwise (also when required permissions are missing).
     */
    public synchronized boolean startScanning(Context context, Listener listener) throws RuntimeException {

        // Both location permissions are required on every API level. On S and above the Bluetooth
        // scan and connect permissions are required too.
        if (!checkPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.G.warn("ACCESS_COARSE_LOCATION is missing");
            return false;
        }

        if (!checkPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.G.warn("ACCESS_FINE_LOCATION is missing");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!checkPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
                Log.G.warn("BLUETOOTH_SCAN is missing");
                return false;
            }

            if (!checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                Log.G.warn("BLUETOOTH_CONNECT is missing");
                return false;
            }
        }

        // Avoid duplicates
        if (listeners.contains(listener)) return true;

        final boolean wasEmpty = listeners.isEmpty();
        listeners.add(listener);

        // Only the transition from no listeners to one listener starts the platform scan and
        // creates the handler.
        if (wasEmpty) {
            if (!doStartScanning(context, this)) {
                listeners.remove(listener);
                return false;
            }

            if (threadedHandler != null)
                Log.G.error("Leaking a handler.");

            threadedHandler = new ThreadedHandler(BeaconProvider.class.getSimpleName());
        }

        resetPriority();
        return true;
    }

    protected abstract boolean doStartScanning(Context context, Object provider) throws RuntimeException;

    /**
     * Stops the scan.
     *
     * @param listener Listener to remove and to not get scan results.
     */
    public synchronized void stopScanning(Listener listener) {
        // Priority is recomputed only when a listener was actually removed.
        if (listeners.remove(listener)) resetPriority();

        // Don't stop scanning if there is any remaining listener.
        if (!listeners.isEmpty()) return;

        if (threadedHandler != null) {
            // The handler is quit before the scan stops, so no callbacks are dispatched after this
            // point.
            threadedHandler.quitSafely();
            threadedHandler = null;
        }

        doStopScanning(listener);

        // The map is cleared without disappearance callbacks, because no listener remains to
        // receive them.
        beacons.clear();
    }

    protected abstract void doStopScanning(Object token);

    /**
     * Get the beacon map.
     *
     * @return an unmodifiable map of the beacon map.
     */
    synchronized Map<String, GenericBeacon> getBeaconMap() {
        // This is a read-only view, not a copy, so later changes to the map show through it.
        return Collections.unmodifiableMap(beacons);
    }

    /**
     * Generates the beacon matching a sample.
     *
     * @return {@link GenericBeacon} depending on beacon protocol;
     * a beacon of type {@link GenericBeacon.BeaconType#UNKNOWN} if beacon cannot be recognized.
     */
    GenericBeacon inspectBeacon(BeaconSample sample) {
        for (final BeaconInspector inspector : INSPECTORS) {
            final GenericBeacon b = inspector.inspectBeacon(sample);
            if (b != null) return b;
        }

        // Fallback when no inspector recognises the sample. The beacon still records the sample
        // that created it.
        final GenericBeacon beacon = new GenericBeacon(sample.getMac(), GenericBeacon.BeaconType.UNKNOWN);
        beacon.registerSample(sample);
        return beacon;
    }

    synchronized void notifyBeaconEstRssiChanged(final GenericBeacon b) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onBeaconEstRssiChanged(b);
            }
        });
    }

    synchronized void notifyBeaconAppeared(final GenericBeacon b) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onBeaconAppeared(b);
            }
        });
    }

    synchronized void notifyBeaconDisappeared(final GenericBeacon b) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onBeaconDisappeared(b);
            }
        });
    }

    synchronized void notifyScanResult(final ScanResult scan) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onScanResult(scan);
            }
        });
    }

    synchronized void notifyBeaconSample(final BeaconSample sample) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onBeaconSample(sample);
            }
        });
    }

    synchronized void notifyScanFailure(final ScanFailure failure) {
        notifyAll(new CallbackPerformer<Listener>() {
            @Override
            public void callback(Listener listener) {
                listener.onScanFailed(failure);
            }
        });
    }

    /**
     * Execute action on threadedHandler
     */
    private synchronized void notifyAll(CallbackPerformer<Listener> action) {
        action.performOnThreadHandler(threadedHandler, listeners);
    }

    /**
     * Reads from listeners given for scan priority and sets the current value into the provider.
     */
    synchronized void resetPriority() {
        final Priority p = computeCurrentPriority();
        Log.G.debug("Setting new provider priority to: " + p + ".");
        resetScannerPriority(p);
    }

    /**
     * Computes priority based on listeners priorities.
     *
     * @return the computed {@link Priority}.
     */
    synchronized Priority computeCurrentPriority() {
        // With no listeners, or only listeners that return null, the result is P_BACKGROUND. A
        // single foreground listener raises the result to P_FOREGROUND.
        Priority priority = Priority.P_BACKGROUND;

        for (final Listener listener : listeners) {
            if (listener.getPriority() == null) continue;

            if (priority.mode < listener.getPriority().mode) {
                Log.G.debug("Listener " + listener + " p " + listener.getPriority());
                priority = listener.getPriority();
                continue;
            }
        }

        return priority;
    }

    protected abstract void resetScannerPriority(Priority newPriority);

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.G.debug("JWSdkBle freed.");
    }
}
