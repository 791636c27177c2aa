/*
 * A started Android service that scans for beacons in the background and rebroadcasts each newly
 * appeared iBeacon as an intent carrying its UUID, major and minor. onCreate registers this
 * instance as a listener with the BeaconProviderSdk singleton, and onDestroy unregisters that same
 * instance, so scanning lasts exactly as long as the service. Of the listener callbacks, only
 * onBeaconAppeared does real work and only onScanFailed logs; the others are empty. Binding is
 * refused, so the service runs only through start().
 */
package com.brivemex.sdk.ble.common.service;

import android.app.Service;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.device.IBeaconScanRecord;
import com.brivemex.sdk.ble.common.device.ScanRecord;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.BeaconProviderSdk;
import com.brivemex.sdk.ble.utils.Log;

public class IBeaconProviderService extends Service implements BeaconProvider.Listener {

    public static final String ACTION_BEACON_APPEARED   = "ACTION_BEACON_APPEARED";
    public static final String EXTRA_KEY_BEACON_MAJOR   = "beaconMajor";
    public static final String EXTRA_KEY_BEACON_MINOR   = "beaconMinor";
    public static final String EXTRA_KEY_BEACON_UUID    = "beaconUUID";

    /**
     * Uses startService, so calling this while the service is already running does not create a
     * second instance or a second scan registration; it only delivers another start command.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, IBeaconProviderService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes bind requests fail, so callers must use start() instead.
        return null;
    }
    @Override
    public void onScanFailed(BeaconProvider.ScanFailure failure) {
        Log.G.error("Failed scanning!");
    }
    @Override
    public void onScanResult(ScanResult scanResult) {
        /// REALTIME SCAN RESULT
        /// Not used
    }
    @Override
    public void onBeaconAppeared(GenericBeacon beacon) {
        Log.G.debug("GenericBeacon appeared: " + beacon + ".");

        // Three guards drop the event without a broadcast: no last sample, a sample without a scan
        // record, or a record that is not an IBeaconScanRecord (for example another beacon
        // format).
        BeaconSample beaconSample = beacon.getLastSample();
        if (beaconSample == null) {
            return;
        }

        ScanRecord scanRecord = beaconSample.getScanRecord();
        if (scanRecord == null) {
            return;
        }

        if (!(scanRecord instanceof IBeaconScanRecord)) {
            return;
        }

        final IBeaconScanRecord iBeaconScanRecord = (IBeaconScanRecord)scanRecord;
        final String beaconUUID = iBeaconScanRecord.uuid.toString();
        final int beaconMajor = iBeaconScanRecord.major;
        final int beaconMinor = iBeaconScanRecord.minor;

        // The intent is addressed only by its action string, so any receiver registered for
        // ACTION_BEACON_APPEARED gets it; major and minor go in as ints and the UUID as a string.
        final Intent intent = new Intent(ACTION_BEACON_APPEARED);
        intent.putExtra(EXTRA_KEY_BEACON_MAJOR, beaconMajor);
        intent.putExtra(EXTRA_KEY_BEACON_MINOR, beaconMinor);
        intent.putExtra(EXTRA_KEY_BEACON_UUID, beaconUUID);
        sendBroadcast(intent);
    }
    @Override
    public void onBeaconDisappeared(GenericBeacon beacon) {
        /// REMOVED BEACON
        /// Not used
    }
    @Override
    public void onBeaconEstRssiChanged(GenericBeacon beacon) {
        /// MOVING CONNECTABLE BEACON - RSSI UPDATED
        /// Not used
    }
    @Override
    public void onBeaconSample(BeaconSample beaconSample) {
        /// MOVING CONNECTABLE BEACON - NEW SAMPLE
        /// Not used
    }

    @Override
    public BeaconProvider.Priority getPriority() {
        return BeaconProvider.Priority.P_BACKGROUND;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the intent is never read here.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.G.info("Starting service...");
        // The same instance passed here must be passed to stopScanning in onDestroy, or the
        // registration would remain after the service is gone.
        BeaconProviderSdk.getInstance().startScanning(getApplicationContext(), this);
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        Log.G.info("Stopping service...");
        BeaconProviderSdk.getInstance().stopScanning(this);
    }
}
