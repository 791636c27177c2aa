/*
 * Drives Android's LE scanner, using a callback scan for foreground priority and, from Android O,
 * a PendingIntent scan whose results arrive through BackgroundScanningBroadcastReceiver. Priority
 * changes go through start(), which calls resetScanner at once only when more than fifteen seconds
 * have passed since the last reconfiguration and otherwise defers it to a one-shot timer. Results
 * from either path reach notifyScanResult, then registerScanResult and registerSample, while a
 * five-second timer expires unseen beacons. Timer tasks take this object's lock, the same one the
 * synchronized methods hold, and isConnecting blocks reconfiguration during a connection.
 */
package com.brivemex.sdk.ble.common.providers;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.device.ScanRecord;
import com.brivemex.sdk.ble.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BeaconProviderSdkLollipop extends BeaconProviderSdk {
    /**
     * Minimum gap in milliseconds between reconfigurations that start() enforces: 15 000 ms.
     */
    private static final long INTERVAL_BETWEEN_RESTART = 15 * 1000;
    private Timer resetPriorityTimer;
    private Timer restartTimer;
    private Timer expirationTimer;
    /**
     * Priority the scanner was last configured with; null means none is applied, so the next
     * resetScanner reconfigures whatever priority it computes.
     */
    private Priority configuredPriority = null;
    private BluetoothLeScanner scanner;
    private PendingIntent backgroundPendingIntent;
    /**
     * Wall-clock milliseconds of the last actual reconfiguration; the initial 0 lets the very
     * first start() reconfigure at once.
     */
    private long lastStartAndStopTimestamp = 0;
    private ScanCallback callback = new ScanCallback();
    /**
     * While true, resetScanner returns before touching the scanner.
     */
    private boolean isConnecting = false;

    BeaconProviderSdkLollipop() {
    }

    @Override
    public synchronized void startRestarter() {
        // Only one restart timer exists at a time; repeated calls do nothing until stopRestarter
        // clears it.
        if (restartTimer != null) return;

        Log.G.info("Starting restart task...");

        final TimerTask task = createRestarter();
        restartTimer = new Timer();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            restartTimer.schedule(task, 500, 500);
    }

    @Override
    public synchronized void stopRestarter() {
        if (restartTimer == null) return;

        Log.G.info("Stopping restart task...");
        restartTimer.cancel();
        restartTimer = null;
    }

    @Override
    protected synchronized void resetScannerPriority(Priority priority) {
        // Only a change from the applied priority calls start(), which recomputes the priority
        // from the listeners instead of using this argument.
        if (priority != configuredPriority)
            start();
    }

    /**
     * Starts scanner. If the elapsed time since the previous start or stop is less than the restart interval,
     * the reset is scheduled to run once that interval (plus a margin) has passed instead.
     * <p>
     * While a reset is already scheduled, further requests are discarded.
     */
    private synchronized void start() {
        Log.G.debug("BeaconProviderSdkLollipop.start() called");

        // Example: a reconfiguration 5 000 ms ago gives requestDelta 5 000, not above 15 000, so a
        // reset is scheduled 15 000 - 5 000 + 2 000 = 12 000 ms later; 20 000 ms ago would reset
        // immediately.
        final long requestDelta = System.currentTimeMillis() - lastStartAndStopTimestamp;

        if (requestDelta > INTERVAL_BETWEEN_RESTART)
            resetScanner(false);
        else if (resetPriorityTimer == null) {
            // A pending timer absorbs further requests; because resetScanner recomputes the
            // priority when it fires, the latest listener set still decides.
            Log.G.debug("BeaconProviderSdkLollipop.start() -> scheduling reset...");
            resetPriorityTimer = new Timer();
            resetPriorityTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (BeaconProviderSdkLollipop.this) {
                        try {
                            resetScanner(false);
                        } finally {
                            // Cleared in finally while holding the lock, so even a failed reset
                            // lets the next start() schedule again.
                            resetPriorityTimer.cancel();
                            resetPriorityTimer = null;
                        }
                    }
                }
            }, INTERVAL_BETWEEN_RESTART - requestDelta + 2000);
        }
    }

    /**
     * Restarts scanner with the current priority and the configured device name filter.
     *
     * @throws IllegalStateException Occurs if bluetooth has been shutdown.
     */
    private void resetScanner(boolean force) {
        // With no scanner or with Bluetooth off nothing is reconfigured and the timestamp stays
        // unchanged.
        if (scanner == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) return;

        final Priority newPriority = computeCurrentPriority();

        // force is true only from the restarter, which reapplies the same priority to restart the
        // scan.
        if (newPriority == configuredPriority && !force) return;

        // Returns before configuredPriority is stored, so the new priority is still pending when
        // resumeScanningAfterConnection calls start().
        if (this.isConnecting) return;

        configuredPriority = newPriority;

        Log.G.debug("BeaconProviderSdkLollipop.resetScanner() called with priority = " + configuredPriority.name());

        final ScanSettings settings = new ScanSettings.Builder()
                .setReportDelay(0)
                .setScanMode(configuredPriority.mode)
                .build();

        final List<ScanFilter> filters = new LinkedList<>();
        // Without a configured device name the filter list stays empty and the scan matches any
        // device.
        if (JWSdkBle.getInstance().getBluetoothDeviceName() != null)
            filters.add(new ScanFilter.Builder().setDeviceName(JWSdkBle.getInstance().getBluetoothDeviceName()).build());

        // On a priority change we clean the beacons map in order to start fresh. A forced restart
        // keeps the beacons; expireBeacons drops those no longer seen.
        if (!force) {
            // Copied before clearing so each beacon is announced as gone after the map is empty;
            // it reappears as a new beacon on its next sample.
            final Collection<GenericBeacon> tempList = new ArrayList<>(beacons.values());
            beacons.clear();
            // And we notify that all beacons disappeared
            for (GenericBeacon b: tempList) {
                notifyBeaconDisappeared(b);
            }
        }

        // From O, each priority stops the other mode's scan before starting its own: foreground
        // uses the callback with low-latency settings, background hands results to the
        // PendingIntent receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (configuredPriority == Priority.P_FOREGROUND) {
                scanner.stopScan(backgroundPendingIntent);
                scanner.startScan(filters, settings, this.callback);
            } else {
                scanner.stopScan(this.callback);
                scanner.startScan(filters, settings, backgroundPendingIntent);
            }
        } else {
            // Below O there is no PendingIntent scan, so background priority stops scanning
            // entirely. Foreground stops the callback scan first, as starting it again while it
            // runs fails with SCAN_FAILED_ALREADY_STARTED.
            if (configuredPriority == Priority.P_FOREGROUND) {
                scanner.stopScan(this.callback);
                scanner.startScan(filters, settings, this.callback);
            } else {
                scanner.stopScan(this.callback);
            }
        }

        // Reached only after an actual reconfiguration, restarting the fifteen-second window that
        // start() checks.
        lastStartAndStopTimestamp = System.currentTimeMillis();
    }

    private TimerTask createRestarter() {
        return new TimerTask() {
            @Override
            public void run() {
                synchronized (BeaconProviderSdkLollipop.this) {
                    // Returns once doStopScanning has nulled the scanner, so a tick that follows a
                    // stop does nothing.
                    if (scanner == null) return;

                    try {
                        Log.G.debug("Restarting scan...");
                        // A forced restart keeps the beacon map, leaving stale beacons to
                        // expireBeacons.
                        resetScanner(true);
                    } catch (IllegalStateException e) {
                        Log.G.warn("Failed to restart scan.", e);
                        // An IllegalStateException is reported as Bluetooth off; handleFailure
                        // notifies listeners and then calls stopScanning.
                        handleFailure(ScanFailure.BLUETOOTH_OFF);
                    } catch (Exception e) {
                        Log.G.warn("Failed to restart scan.", e);
                        handleFailure(ScanFailure.UNKNOWN);
                    }
                }
            }
        };
    }

    @Override
    protected synchronized boolean doStartScanning(Context context, Object token) throws RuntimeException {
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager == null) {
            Log.G.warn("Failed to start scan. Bt not enabled.");
            return false;
        }

        this.adapter = bluetoothManager.getAdapter();

        Intent intentBack = new Intent(context, BackgroundScanningBroadcastReceiver.class);
        intentBack.putExtra("o-scan", true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts and
        // updates its extras; FLAG_IMMUTABLE forbids others from filling in its contents.
        backgroundPendingIntent = PendingIntent.getBroadcast(context, 0, intentBack, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // The PendingIntent is already built at this point, so it exists even when starting fails
        // here.
        if (adapter == null || !adapter.isEnabled()) {
            Log.G.warn("Failed to start scan. Bt not enabled.");
            return false;
        }

        this.scanner = adapter.getBluetoothLeScanner();
        // Cleared so the following start() applies the computed priority even if it equals the one
        // from an earlier session.
        this.configuredPriority = null;

        // Within fifteen seconds of an earlier reconfiguration this only schedules the reset, so
        // scanning can begin up to 17 000 ms later.
        start();

        // Runs expireBeacons every EXPIRATION_INTERVAL_MS (5 000 ms), first after one interval;
        // doStopScanning cancels it.
        expirationTimer = new Timer();
        expirationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                expireBeacons();
            }
        }, EXPIRATION_INTERVAL_MS, EXPIRATION_INTERVAL_MS);


        return true;
    }

    @Override
    protected synchronized void doStopScanning(Object token) {
        // Without a scanner there is no scan to stop.
        if (scanner == null) return;

        // Stop errors are swallowed so the scanner and expiration timer are still cleared below.
        try {
            stopRestarter();
            this.configuredPriority = null;
            scanner.stopScan(this.callback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                scanner.stopScan(backgroundPendingIntent);
        } catch (Exception e) { /* Noop, because it's just stop scan. */ }

        // A null scanner makes resetScanner and the restarter task return early from now on.
        scanner = null;

        if (expirationTimer != null) {
            expirationTimer.cancel();
            expirationTimer = null;
        }

        Log.G.info("GenericBeacon provider stopped.");
    }

    @Override
    synchronized void notifyScanResult(ScanResult scanResult) {
        super.notifyScanResult(scanResult);

        // Listeners get the raw result first, including results that registerScanResult then
        // discards.
        registerScanResult(scanResult);
    }

    private synchronized void registerScanResult(ScanResult result) {
        // Results lacking an address or raw record bytes are dropped, as BeaconSample is built
        // from both.
        if (result.getDevice().getAddress() == null) {
            Log.G.warn("Android provided a ScanResult with a null mac. Discarding...");
            return;
        }

        if (result.getScanRecord().getBytes() == null) {
            Log.G.warn("Android provided a ScanResult with a null bytes. Discarding...");
            return;
        }

        final BeaconSample sample = new BeaconSample(result.getDevice().getAddress(), result.getScanRecord().getBytes(), result.getRssi());

        // We discard from here any unknown ScanRecord so that accidental samples with no parsable data does not relate them to any Beacon.
        if (sample.getScanRecord().type == ScanRecord.Type.UNKNOWN) {
            return;
        }

        registerSample(sample);
    }

    private class ScanCallback extends android.bluetooth.le.ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> scanResults) {
            Log.G.trace("onBatchScanResults: " + scanResults + ".");
        }

        @Override
        public void onScanFailed(int errorCode) {
            switch (errorCode) {
                case SCAN_FAILED_ALREADY_STARTED:
                    Log.G.warn("Scanner failed: SCAN_FAILED_ALREADY_STARTED.");
                    break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    Log.G.warn("Scanner failed: SCAN_FAILED_APPLICATION_REGISTRATION_FAILED.");
                    break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    Log.G.warn("Scanner failed: SCAN_FAILED_INTERNAL_ERROR.");
                    break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    Log.G.warn("Scanner failed: SCAN_FAILED_FEATURE_UNSUPPORTED.");
                    break;
                default:
                    Log.G.warn("Unrecognized error.");
                    break;
            }

            // Every error code, SCAN_FAILED_ALREADY_STARTED included, maps to UNKNOWN; unlike
            // handleFailure this does not stop scanning.
            notifyScanFailure(ScanFailure.UNKNOWN);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            notifyScanResult(result);
        }
    }

    public synchronized void stopScanningDuringConnection() {
        // Set first so any start or restart during the connection returns early in resetScanner.
        this.isConnecting = true;
        // Cleared so resuming always reconfigures, even when the priority is unchanged.
        configuredPriority = null;

        if (this.scanner != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            this.scanner.stopScan(this.callback);
            // Only the callback scan is stopped and flushed; a PendingIntent scan started from O
            // keeps its own registration.
            this.scanner.flushPendingScanResults(this.callback);
        }
    }

    public synchronized void resumeScanningAfterConnection() {
        this.isConnecting = false;

        if (this.scanner != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // start() applies the fifteen-second throttle, so scanning may resume only after a
            // scheduled delay.
            start();
        }
    }

}
