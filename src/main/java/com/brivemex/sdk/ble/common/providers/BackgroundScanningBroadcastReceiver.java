/*
 * Receives the broadcasts from the Android O+ PendingIntent background scan and forwards each
 * ScanResult to the shared provider, the same notifyScanResult path that foreground callback
 * results take.
 */
package com.brivemex.sdk.ble.common.providers;

import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivemex.sdk.ble.utils.Log;

import java.util.ArrayList;

public class BackgroundScanningBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final int callbackType = intent.getIntExtra(android.bluetooth.le.BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);

        // An intent without the callback-type extra reads as -1 and is ignored.
        if (callbackType == -1) return;

        Log.G.debug("Passive background scan callback type: " + callbackType);

        final ArrayList<ScanResult> scanResults = intent.getParcelableArrayListExtra(android.bluetooth.le.BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);

        // Results are dropped when the extra holds no list or no provider instance exists yet.
        if (scanResults != null && BeaconProvider.instance != null) {
            for (final ScanResult scanResult : scanResults)
                BeaconProvider.instance.notifyScanResult(scanResult);
        }
    }
}
