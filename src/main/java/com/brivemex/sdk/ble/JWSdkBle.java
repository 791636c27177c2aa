/*
 * Provides the app-facing entry point for Bluetooth LE proximity detection, shared through
 * getInstance. startScanning creates a DeviceAreaLocator with this object as its listener, and the
 * locator calls back farAway, onNear and locatorFailed. Those calls are turned into a stored
 * transaction status and device, and each change is announced to the registered
 * NearDeviceDetectionListeners through CallbackPerformer. A broadcast receiver, active between
 * startBluetoothEventsListener and stopBluetoothEventsListener, separately reports adapter on/off
 * changes to BluetoothConnectionStatusChangedListeners. The mode chosen with setMode decides which
 * scan record parser getScanRecordParser hands out and which name getBluetoothDeviceName returns.
 */
package com.brivemex.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationScanRecordParserImpl;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.device.JWScanRecordParser;
import com.brivemex.sdk.ble.common.locator.DeviceAreaLocator;
import com.brivemex.sdk.ble.common.locator.DeviceLocator;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.BeaconProviderSdk;
import com.brivemex.sdk.ble.common.providers.BeaconProviderSdkLollipop;
import com.brivemex.sdk.ble.parking.device.JWParkingScanRecordParserImpl;
import com.brivemex.sdk.ble.utils.CallbackPerformer;
import com.brivemex.sdk.ble.utils.Log;

import java.util.LinkedList;
import java.util.List;

public class JWSdkBle implements DeviceLocator.Listener {

    public enum Mode {
        PARKING,
        ACCESS_AUTOMATION
    }

    public enum ConnectionStatus {
        ON,
        OFF,
    }

    public interface NearDeviceDetectionListener {
        void onFarAway();

        void onNear(JWBleDevice device);
    }

    public interface BluetoothConnectionStatusChangedListener {
        void onConnectionStatusChanged(ConnectionStatus status);
    }

    public interface UtilityListener {
        void log(String s);
    }

    private enum Status {
        FAR_AWAY,
        NEAR
    }

    /**
     * Defaults to PARKING, which matches the parking parser that scanRecordParser starts with, so
     * the two stay consistent before setMode is ever called.
     */
    private Mode mode = Mode.PARKING;
    private static JWSdkBle instance;
    /**
     * Non-null exactly while scanning; isScanning, startScanning and stopScanning all rely on
     * this.
     */
    private DeviceAreaLocator locator;
    /**
     * Last device reported as near, replayed by triggerTransactionStatus; cleared by cleanup and
     * whenever the status moves to FAR_AWAY.
     */
    private JWBleDevice device;
    private JWScanRecordParser scanRecordParser = new JWParkingScanRecordParserImpl();
    private Status transactionStatus = Status.FAR_AWAY;
    private List<NearDeviceDetectionListener> accessControllerListeners = new LinkedList<>();
    private List<BluetoothConnectionStatusChangedListener> connectionStatusChangedListeners = new LinkedList<>();
    private UtilityListener utilityListener;

    /**
     * Delegates to a static setter, so the threshold applies to every DeviceAreaLocator, not only
     * the one this instance owns.
     */
    public static void setNearAreaThreshold(double newThreshold) {
        DeviceAreaLocator.setNearAreaThreshold(newThreshold);
    }

    /**
     * Replaces the parser on the shared instance, so later getScanRecordParser calls use the new
     * format; a parser already handed out keeps its old type.
     */
    public static void setMode(Mode mode) {
        JWSdkBle sdkBle = getInstance();
        sdkBle.mode = mode;

        switch (sdkBle.mode) {
            case PARKING:
                sdkBle.scanRecordParser = new JWParkingScanRecordParserImpl();
                break;
            case ACCESS_AUTOMATION:
                sdkBle.scanRecordParser = new JWAccessAutomationScanRecordParserImpl();
                break;
        }
    }

    /**
     * Lazily creates the shared instance; the synchronized keyword stops two first callers from
     * each creating one.
     */
    public static synchronized JWSdkBle getInstance() {
        if (instance == null) {
            instance = new JWSdkBle();
        }

        return instance;
    }

    public void registerListener(UtilityListener utilityListener) {
        this.utilityListener = utilityListener;
    }

    public UtilityListener getUtilityListener() {
        return this.utilityListener;
    }

    public synchronized void registerListener(NearDeviceDetectionListener listener) {
        accessControllerListeners.add(listener);
    }

    public synchronized void unregisterListener(NearDeviceDetectionListener listener) {
        accessControllerListeners.remove(listener);
    }

    public synchronized void registerListener(BluetoothConnectionStatusChangedListener listener) {
        connectionStatusChangedListeners.add(listener);
    }

    public synchronized void unregisterListener(BluetoothConnectionStatusChangedListener listener) {
        connectionStatusChangedListeners.remove(listener);
    }

    /**
     * Failures such as a bad context are logged and swallowed, so the caller gets no signal that
     * adapter events will not arrive.
     */
    public void startBluetoothEventsListener(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(receiverBluetoothEvents, filter);
        } catch (Exception e) {
            Log.G.warn("", e);
        }
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered; that case and
     * others are only logged.
     */
    public void stopBluetoothEventsListener(Context context) {
        try {
            context.unregisterReceiver(receiverBluetoothEvents);
        } catch (Exception e) {
            Log.G.warn("", e);
        }
    }

    /**
     * Only the final STATE_OFF and STATE_ON states are forwarded; transitional states, and the -1
     * default used when the extra is missing, produce no callback.
     */
    private BroadcastReceiver receiverBluetoothEvents = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ((BluetoothAdapter.ACTION_STATE_CHANGED).equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                if (state == BluetoothAdapter.STATE_OFF) {
                    new CallbackPerformer<BluetoothConnectionStatusChangedListener>() {
                        @Override
                        public void callback(BluetoothConnectionStatusChangedListener bluetoothConnectionStatusChangedListener) {
                            bluetoothConnectionStatusChangedListener.onConnectionStatusChanged(ConnectionStatus.OFF);
                        }
                    }.perform(connectionStatusChangedListeners);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    new CallbackPerformer<BluetoothConnectionStatusChangedListener>() {
                        @Override
                        public void callback(BluetoothConnectionStatusChangedListener bluetoothConnectionStatusChangedListener) {
                            bluetoothConnectionStatusChangedListener.onConnectionStatusChanged(ConnectionStatus.ON);
                        }
                    }.perform(connectionStatusChangedListeners);
                }
            }
        }
    };

    public JWScanRecordParser getScanRecordParser() {
        return scanRecordParser;
    }

    /**
     * A device with no Bluetooth adapter (getDefaultAdapter returns null) is reported as OFF, as
     * is any state other than STATE_ON.
     */
    public ConnectionStatus getConnectionStatus() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            return ConnectionStatus.ON;
        } else {
            return ConnectionStatus.OFF;
        }
    }

    /**
     * Pushes the current adapter state to every listener on demand, useful right after registering
     * since the receiver only reports changes.
     */
    public void triggerConnectionStatus() {
        new CallbackPerformer<BluetoothConnectionStatusChangedListener>() {
            @Override
            public void callback(BluetoothConnectionStatusChangedListener bluetoothConnectionStatusChangedListener) {
                bluetoothConnectionStatusChangedListener.onConnectionStatusChanged(getConnectionStatus());
            }
        }.perform(connectionStatusChangedListeners);
    }

    /**
     * Calling this while already scanning does nothing. The status is reset before the locator
     * starts so that a stale NEAR from an earlier session is not replayed. A false return from
     * startLocator is thrown inside the try, so it also goes through the catch: logged, cleaned up
     * and rethrown as a plain Exception carrying only the message.
     */
    public synchronized void startScanning(Context context) throws Exception {
        if (locator != null) {
            return;
        }

        transactionStatus = Status.FAR_AWAY;

        try {
            locator = new DeviceAreaLocator(this);
            if (!locator.startLocator(context)) {
                locator = null;
                throw new Exception("Failed to start locator.");
            }
        } catch (Exception e) {
            Log.G.warn("Failed to start scanning.", e);
            cleanup();
            throw new Exception(e.getMessage());
        }
    }

    public synchronized void stopScanning() {
        if (locator == null) {
            return;
        }

        cleanup();
    }

    /**
     * Has an effect only when the shared beacon provider is the Lollipop implementation; with any
     * other provider this does nothing.
     */
    public void stopScanningBeforeTransaction(){
        if(BeaconProviderSdk.getInstance() instanceof BeaconProviderSdkLollipop){
            BeaconProviderSdkLollipop beaconProviderSdkLollipop = (BeaconProviderSdkLollipop) BeaconProviderSdk.getInstance();
            beaconProviderSdkLollipop.stopScanningDuringConnection();
        }
    }

    public void startScanningAfterTransaction(){
        if(BeaconProviderSdk.getInstance() instanceof BeaconProviderSdkLollipop){
            BeaconProviderSdkLollipop beaconProviderSdkLollipop = (BeaconProviderSdkLollipop) BeaconProviderSdk.getInstance();
            beaconProviderSdkLollipop.resumeScanningAfterConnection();
        }
    }

    /**
     * The field is read once into a local so the null check and the switchPriority call use the
     * same locator even if stopScanning clears the field concurrently. The status is then replayed
     * to listeners.
     */
    public void switchToBackground() {
        DeviceAreaLocator locator = this.locator;
        if (locator != null) {
            locator.switchPriority(BeaconProvider.Priority.P_BACKGROUND);
            triggerTransactionStatus();
        }
    }

    public void switchToForeground() {
        DeviceAreaLocator locator = this.locator;
        if (locator != null) {
            locator.switchPriority(BeaconProvider.Priority.P_FOREGROUND);
            triggerTransactionStatus();
        }
    }

    public synchronized boolean isScanning() {
        return locator != null;
    }

    /**
     * Locator callback; together with onNear it forms the path by which proximity changes reach
     * the listeners.
     */
    public synchronized void farAway() {
        moveToTransactionStatus(Status.FAR_AWAY, null);
    }

    public synchronized void inField(JWBleDevice device) {
    }

    public synchronized void inLane(JWBleDevice device) {
    }

    public synchronized void onNear(JWBleDevice device) {
        moveToTransactionStatus(Status.NEAR, device);
    }

    /**
     * Any scan failure ends the scanning session through stopScanning, which leaves the status
     * FAR_AWAY without notifying listeners.
     */
    public synchronized void locatorFailed(BeaconProvider.ScanFailure scanFailure) {
        stopScanning();
    }

    /**
     * Re-announces the stored status: NEAR with the stored device, anything else as far away.
     */
    public synchronized void triggerTransactionStatus() {
        switch (transactionStatus) {
            case NEAR:
                onNear(device);
                break;
            default:
                farAway();
                break;
        }
    }

    /**
     * A NEAR request with a null device is turned into farAway(), which re-enters with FAR_AWAY
     * and null and takes the else branch. Listeners are notified on every call, even when the
     * status does not change.
     */
    private synchronized void moveToTransactionStatus(Status newTransactionStatus, JWBleDevice device) {
        if (device == null && newTransactionStatus != Status.FAR_AWAY) {
            farAway();
        } else {
            this.device = device;
            transactionStatus = newTransactionStatus;
            notifyTransactionStatus(newTransactionStatus, device);
        }
    }

    /**
     * Listeners are run through CallbackPerformer's executor path rather than inline perform; the
     * status and device are captured per call, so later changes do not affect a notification
     * already queued.
     */
    private synchronized void notifyTransactionStatus(Status newTransactionStatus, JWBleDevice device) {
        new CallbackPerformer<NearDeviceDetectionListener>() {
            @Override
            public void callback(NearDeviceDetectionListener callback) {
                switch (newTransactionStatus) {
                    case NEAR:
                        callback.onNear(device);
                        break;
                    case FAR_AWAY:
                        callback.onFarAway();
                        break;
                }
            }
        }.performOnExecutorService(accessControllerListeners);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.G.debug("JWSdkBle freed.");
    }

    /**
     * Resets the session state without notifying listeners; startScanning, stopScanning and
     * locatorFailed all end up here.
     */
    private synchronized void cleanup() {
        if (locator != null) {
            locator.stopLocator();
            locator = null;
        }

        device = null;

        transactionStatus = Status.FAR_AWAY;
    }

    /**
     * The returned name depends only on the current mode: "J" for PARKING and "SC" for
     * ACCESS_AUTOMATION.
     */
    public String getBluetoothDeviceName() {
        switch (mode) {
            case PARKING:
                return "J";
            case ACCESS_AUTOMATION:
                return "SC";
        }

        return null;
    }
}
