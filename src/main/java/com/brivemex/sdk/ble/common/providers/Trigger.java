/*
 * Keeps a map of the BriveMex beacons reported by the provider and switches the provider's
 * restarter on or off. start schedules poll on a timer thread and seeds the map from the beacons
 * already known. Appear and disappear callbacks add or remove entries by MAC. Once triggering is
 * set, poll does nothing until the restarter is stopped, which happens when the last tracked
 * beacon disappears or when stop is called. The timer thread and the listener callbacks share the
 * map and the flag under this object's lock.
 */
package com.brivemex.sdk.ble.common.providers;

import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.utils.Log;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

// Polls the tracked BriveMex beacons and starts the provider's scan restarter
// when one of them has not been seen for longer than GREETING_AREA_MS.
class Trigger implements BeaconProvider.Listener {
    /**
     * Poll interval in milliseconds.
     */
    private static final int POLLING_PERIOD = 200;
    /**
     * Staleness limit in milliseconds, compared against elapsed nanoseconds in poll.
     */
    private static final int GREETING_AREA_MS = 1000;
    /**
     * Tracked BriveMex beacons, keyed by MAC address. A later beacon with the same MAC replaces
     * the earlier one.
     */
    private HashMap<String, GenericBeacon> beacons;
    private BeaconProviderSdk provider;

    Trigger(BeaconProviderSdk provider)
    {
        this.provider = provider;
        this.beacons = new HashMap<>();
    }

    private Timer timerPolling;
    /**
     * True from a successful startRestarter until stopRestarter, and stops the provider's
     * restarter from being started twice.
     */
    private boolean triggering;

    public synchronized void start()
    {
        if (timerPolling != null) {
            return;
        }

        Log.G.info("Starting triggerer...");

        timerPolling = new Timer();
        timerPolling.schedule(new TimerTask() {
            @Override
            public void run() {
                poll();
            }
        }, POLLING_PERIOD, POLLING_PERIOD);

        // Seeds the map from the beacons already visible, because onBeaconAppeared will not fire
        // again for them.
        for (GenericBeacon beacon : BeaconProviderSdk.getInstance().getBeaconMap().values()) {
            if (beacon.isBriveMex()) {
                registerMatching(beacon);
            }
        }
    }

    public synchronized void stop()
    {
        if (timerPolling == null) {
            return;
        }

        Log.G.info("Stopping triggerer...");

        timerPolling.cancel();
        timerPolling = null;
        // The map is cleared before the restarter is stopped, so a later start begins with no
        // stale entries.
        beacons.clear();
        stopRestarter();
    }

    @Override
    public synchronized void onBeaconSample(BeaconSample sample) {
    }

    @Override
    public synchronized void onBeaconAppeared(GenericBeacon beacon) {
        if (!beacon.isBriveMex()) {
            return;
        }

        registerMatching(beacon);
    }

    @Override
    public synchronized void onBeaconDisappeared(GenericBeacon beacon) {
        // Removal is by MAC alone, so a beacon that was never tracked simply leaves the map
        // unchanged.
        unregisterMatching(beacon.getBluetoothDeviceMac());
    }

    @Override
    public void onBeaconEstRssiChanged(GenericBeacon beacon) {
    }

    @Override
    public void onScanResult(ScanResult result) {
    }

    @Override
    public void onScanFailed(BeaconProvider.ScanFailure reason) {
    }

    @Override
    public BeaconProvider.Priority getPriority() {
        return BeaconProvider.Priority.P_BACKGROUND;
    }

    private synchronized void poll()
    {
        if (triggering) {
            return;
        }

        for (GenericBeacon beacon : beacons.values()) {
            long lastSeenNanos = beacon.getLastSeenNanos();
            // A value of -1 carries no timestamp, so that beacon is skipped rather than treated as
            // stale.
            if (lastSeenNanos == -1) {
                Log.G.error("-1 lastSeenNanos for " + beacon);
                continue;
            }

            Log.G.debug("Seen " + lastSeenNanos + ", diff is " + (SystemClock.elapsedRealtimeNanos() - lastSeenNanos));

            // The limit is 1000 * 1e6 = 1e9 ns. A beacon last seen 1.2 s ago gives a difference of
            // 1.2e9, which is over the limit and starts the restarter. One seen 0.8 s ago is
            // skipped.
            if (SystemClock.elapsedRealtimeNanos() - lastSeenNanos <= GREETING_AREA_MS * 1e6) {
                continue;
            }
            // A single stale beacon is enough, so the loop ends here.
            startRestarter();
            return;
        }
    }

    private synchronized void startRestarter()
    {
        if (triggering) {
            return;
        }
        provider.startRestarter();
        triggering = true;
        Log.G.info("Restarter started.");
    }

    private synchronized void stopRestarter()
    {
        if (!triggering) {
            return;
        }
        provider.stopRestarter();
        triggering = false;
        Log.G.info("Restarter stopped. Beacons in provider: " + provider.getBeaconMap() + ".");
    }

    private synchronized void registerMatching(GenericBeacon beacon)
    {
        // A beacon with the same MAC replaces the earlier entry.
        beacons.put(beacon.getBluetoothDeviceMac(), beacon);
    }

    private synchronized void unregisterMatching(String mac)
    {
        if (beacons.remove(mac) == null) {
            return;
        }
        // The restarter stays on while any tracked beacon remains, even if the stale one has gone.
        if (beacons.isEmpty()) {
            stopRestarter();
        }
    }
}
