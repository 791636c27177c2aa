/*
 * Adds to the base provider a lazily created shared instance, beacon tracking keyed by MAC
 * address, and timed expiry. registerSample turns each sample into appeared, changed or
 * disappeared notifications against the beacons map, and expireBeacons drops stale entries; both
 * hold this object's lock. While a foreground listener is registered, a Trigger is started and
 * kept in the listener list.
 */
package com.brivemex.sdk.ble.common.providers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWScanRecord;

import java.util.Iterator;
import java.util.Map;

public abstract class BeaconProviderSdk extends BeaconProvider {
    static final boolean REALLY_VERBOSE_LOGGING = false;

    private Trigger trigger = new Trigger(this);

    /**
     * Returns the instance of the Sdk provider base for the device Build version.
     * @return appropriate Sdk instance.
     */
    public static synchronized BeaconProvider getInstance() {
        // Chosen once on the first call; every later call returns that same object.
        if (instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance = new BeaconProviderSdkLollipop();
            } else {
                instance = new BeaconProviderSdkPreLollipop();
            }
        }

        return instance;
    }

    @Override
    public synchronized boolean startScanning(Context context, Listener listener) {
        if (!super.startScanning(context, listener))
            return false;

        // Checked after registration, so the new listener's own priority counts; the trigger is
        // appended to listeners directly rather than through the base startScanning.
        if (computeCurrentPriority() == Priority.P_FOREGROUND && trigger != null) {
            trigger.start();
            listeners.add(trigger);
        }

        return true;
    }

    @Override
    public synchronized void stopScanning(Listener listener) {
        super.stopScanning(listener);

        // The trigger stays registered while any remaining listener still asks for foreground.
        if (computeCurrentPriority() == Priority.P_FOREGROUND) {
            return;
        }

        // Removing the trigger can leave the list empty, so the base stopScanning runs again,
        // which is what stops the scan and clears the beacons.
        if (trigger != null) {
            trigger.stop();
            listeners.remove(trigger);
        }

        super.stopScanning(listener);
    }

    /**
     * The adapter stays null until a subclass obtains it while starting.
     */
    BeaconProviderSdk() {
        this.adapter = null;
    }

    protected BluetoothAdapter adapter;

    public abstract void startRestarter();

    public abstract void stopRestarter();

    synchronized void expireBeacons() {
        final Iterator<Map.Entry<String, GenericBeacon>> it = beacons.entrySet().iterator();

        while (it.hasNext()) {
            final Map.Entry<String, GenericBeacon> pair = it.next();
            final GenericBeacon b = pair.getValue();
            final long stamp = b.getLastSeenNanos();
            final long delta = SystemClock.elapsedRealtimeNanos() - stamp;

            // Stamps are elapsedRealtime nanoseconds and 5000L * 1000000L is 5 s, so a beacon last
            // seen 6 s ago (delta 6e9) is removed, as is any negative stamp.
            if (stamp < 0 || delta > 5000L * 1000000L) {
                it.remove();
                notifyBeaconDisappeared(b);
            }
        }
    }

    synchronized void registerSample(final BeaconSample sample) {
        // Listeners get every sample before the map is consulted.
        notifyBeaconSample(sample);

        final GenericBeacon existingWithSameMac = beacons.get(sample.getMac());

        // A JWBeacon whose MAC now advertises another device type is dropped, so this sample is
        // inspected again as a new beacon.
        if (existingWithSameMac instanceof JWBeacon && sample.getScanRecord() instanceof JWScanRecord &&
                ((JWBeacon)existingWithSameMac).getDeviceType() != ((JWScanRecord)sample.getScanRecord()).getDeviceType()) {
            final Iterator<Map.Entry<String, GenericBeacon>> it2 = beacons.entrySet().iterator();

            while (it2.hasNext()) {
                final Map.Entry<String, GenericBeacon> pair = it2.next();

                // Compared by identity, so only entries holding that exact object are removed.
                if (pair.getValue() == existingWithSameMac) {
                    it2.remove();
                    notifyBeaconDisappeared(existingWithSameMac);
                }
            }
        }

        final GenericBeacon beacon = beacons.get(sample.getMac());

        // For a MAC not yet in the map, inspectBeacon builds the beacon and only its appearance is
        // announced.
        if (beacon == null) {
            final GenericBeacon newBeacon = inspectBeacon(sample);
            beacons.put(sample.getMac(), newBeacon);
            notifyBeaconAppeared(newBeacon);
            return;
        }

        // A false return from the beacon's registerSample is what triggers the RSSI-changed
        // notification.
        if (!beacon.registerSample(sample)) {
            notifyBeaconEstRssiChanged(beacon);
        }
    }

    /**
     * Handles failure situation through this resource. Auto stops scan.
     * @param error error description.
     */
    synchronized void handleFailure(ScanFailure error) {
        notifyScanFailure(error);
        this.stopScanning(null);
    }
}
