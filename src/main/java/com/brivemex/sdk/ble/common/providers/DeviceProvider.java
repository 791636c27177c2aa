package com.brivemex.sdk.ble.common.providers;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * This class provides an easy access to scanning and also a way to filter beacon
 * information to show only one event per itemType and lane.
 */
public class DeviceProvider implements BeaconProvider.Listener {
    /**
     * Created lazily on first getInstance(), under the class lock.
     */
    private static DeviceProvider instance;

    private BeaconProvider.Priority priority = BeaconProvider.Priority.P_FOREGROUND;
    private BeaconProvider provider;
    /**
     * Keyed by Key. An entry is removed once its device has no beacons left.
     */
    private HashMap<Key, JWBleDevice> devices;
    private List<Listener> listeners;
    /**
     * Scan owners. Scanning counts as running exactly while this list is non-empty, and each
     * caller appears at most once.
     */
    private List<Object> owners;

    /**
     * Returns a global instance of this object.
     * @return provider
     */
    public synchronized static DeviceProvider getInstance() {
        if (instance == null) {
            return instance = new DeviceProvider();
        }
        return instance;
    }
    private DeviceProvider() {
        provider = BeaconProviderSdk.getInstance();
        devices = new HashMap<>();
        listeners = new ArrayList<>();
        owners = new ArrayList<>();
    }

    /**
     * Starts scanning if not started before. The start and stop is reference counted.
     * @param context application context
     * @param caller owner of this scan request
     * @return true if it started scanning (or it was already running)
     */
    public synchronized boolean startScanning(Context context, Object caller) {
        // A repeated start by the same owner is a no-op, so one stopScanning(caller) releases it.
        if (owners.contains(caller)) {
            return true;
        }

        // Only the first owner starts the underlying provider. If that start fails, the caller is
        // not recorded.
        if (!isRunning() && !provider.startScanning(context, this)) {
            return false;
        }

        // Replays the beacons the provider already knows. For devices already in the map this
        // produces change notifications, which happens again for every new owner.
        for (GenericBeacon beacon : provider.getBeaconMap().values()) {
            onBeaconAppeared(beacon);
        }

        owners.add(caller);

        return true;
    }

    /**
     * If caller is not null, it will be marked as gone and the scan will not be stopped until refs are 0.
     * It will force scanning to be stopped if caller is null.
     * @param caller owner of the scan request, or null to stop for all owners
     */
    public synchronized void stopScanning(Object caller) {
        // A null caller drops every owner and forces the stop below.
        if (caller == null) {
            owners.clear();
        } else {
            owners.remove(caller);
        }
        if (!owners.isEmpty()) {
            return;
        }

        provider.stopScanning(this);
        // Devices are cleared without sending disappearance notifications.
        devices.clear();
    }

    /**
     * Returns true if it is currently scanning.
     * @return true if scanning
     */
    public synchronized boolean isRunning() {
        return !owners.isEmpty();
    }

    /**
     * Registers a listener in order to receive callbacks when itemType information changes.
     * @param listener listener
     */
    public synchronized void registerListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Unregisters a listener so it doesnt receive callbacks anymore.
     * @param listener listener
     */
    public synchronized void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the current collection of devices.
     * @return collection of itemType
     */
    public synchronized Collection<JWBleDevice> buildList() {
        // Returns a copy of the HashMap's values, so later changes to the map do not affect it.
        return new ArrayList<>(devices.values());
    }

    @Override
    public void onBeaconSample(BeaconSample sample) {
        // Ignore.
    }

    @Override public synchronized void onBeaconAppeared(GenericBeacon beacon) {
        if (!(beacon instanceof JWBeacon)) {
            return;
        }
        JWBeacon jwb = (JWBeacon)beacon;

        // Only these device types become devices. Every other JWBeacon is ignored.
        switch (jwb.getDeviceType()) {

            case ENTRY:
            case PASS_BY_STATION:
            case PAYMENT_STATION:
            case EXIT:
            case PAYMENT_STATION_AND_EXIT:
            case ACCESS_AUTOMATION_DEVICE_PLUG_WIFI:
            case ACCESS_AUTOMATION_DEVICE_PLUG_ETH:
            case ACCESS_AUTOMATION_DEVICE_EXT_GSM:
            case ACCESS_AUTOMATION_DEVICE_EXT_WIFI:
            case ACCESS_AUTOMATION_DEVICE_EXT_ETH:
            case ACCESS_AUTOMATION_DEVICE_PLUG_GSM:
                break;
            default:
                return;
        }

        Key key = new Key(jwb);
        JWBleDevice device = devices.get(key);
        if (device == null) {
            // create() may return null. In that case nothing is stored and no listener is told.
            device = JWBleDevice.create(jwb.scanRecord);
            if (device == null) {
                return;
            }

            devices.put(key, device);

            device.addBeacon(jwb);
            notifyDeviceAppeared(device);
            return;
        }

        // Only beacons already known to the device are updated.
        GenericBeacon gone = device.getBeacon(beacon.getBluetoothDevice().getAddress());
        if (gone == null) {
            return;
        }
        device.addBeacon(jwb);
        notifyDeviceChanged(device);
    }

    @Override public synchronized void onBeaconDisappeared(GenericBeacon beacon) {
        if (!(beacon instanceof JWBeacon)) {
            return;
        }
        JWBeacon jwb = (JWBeacon)beacon;

        // The device is found by beacon membership, not by Key.
        JWBleDevice device = getDevice(beacon);
        if (device == null) {
            return;
        }

        if (device.removeBeacon(beacon) == null) {
            // getDevice just found this beacon in the device, so a failed removal means
            // inconsistent state and is thrown to the provider calling this listener.
            throw new RuntimeException("Failed to remove a beacon that should be there.");
        }

        // A device stays while it still has beacons. Removing the last one drops the map entry and
        // reports the device as gone.
        if (device.countBeacons() > 0) {
            notifyDeviceChanged(device);
        } else {
            Key key = new Key(jwb);
            if (devices.remove(key) == null) {
                Log.G.warn("Failed to remove device.");
            }
            Log.G.debug("Removed device from the map " + devices.size());
            notifyDeviceDisappeared(device);
        }
    }

    @Override public synchronized void onBeaconEstRssiChanged(GenericBeacon beacon) {
        JWBleDevice device = getDevice(beacon);
        if (device == null) {
            return;
        }

        notifyDeviceChanged(device);
    }

    @Override public synchronized void onScanResult(ScanResult result) {
    }

    @Override public synchronized void onScanFailed(BeaconProvider.ScanFailure failed) {
        // Any scan failure releases all owners, stops the provider and clears devices before
        // listeners are told.
        stopScanning(null);

        notifyDeviceProviderFailed(failed);
    }

    @Override public BeaconProvider.Priority getPriority() {
        return priority;
    }

    /**
     * Identifies a device by brand, installation code, device type, lane and dispenser id. For
     * example, type ENTRY, lane 2 and dispenser 7 produce a hash string ending in "_entry_2_7".
     */
    private class Key {
        Key(JWBeacon beacon) {
            this.brandType = beacon.scanRecord.getBrandType();
            this.installationCode = beacon.scanRecord.getInstallationCode();
            this.laneNumber = beacon.scanRecord.getLane();
            this.dispenserId = beacon.scanRecord.getDispenserId();
            this.deviceType = beacon.scanRecord.getDeviceType();
        }
        private final JWBleDevice.DeviceType deviceType;
        private JWBleDevice.Brand brandType;
        private String installationCode;
        private int laneNumber;
        private int dispenserId;
        @Override public int hashCode() {
            return new String(brandType.name().toLowerCase() + "_"
                    + installationCode + "_" + deviceType.name().toLowerCase() + "_"
                    + laneNumber + "_" + dispenserId).hashCode();
        }

        @Override public boolean equals(Object other) {
            if (other == null) {
                return false;
            }
            if (!(other instanceof Key)) {
                return false;
            }
            // Brand, installation code and device type must match exactly, nulls included.
            if (!Objects.equals(brandType, ((Key)other).brandType)) {
                return false;
            }
            if (!Objects.equals(installationCode, ((Key)other).installationCode)) {
                return false;
            }
            if (deviceType != ((Key)other).deviceType) {
                return false;
            }
            if (laneNumber != ((Key)other).laneNumber) {
                return false;
            }
            return dispenserId == ((Key)other).dispenserId;
        }
    }

    /**
     * Returns itemType (device) that belongs to a beacon or null if it doesn't.
     * @param beacon a beacon
     * @return device or null
     */
    private JWBleDevice getDevice(GenericBeacon beacon) {
        if (!(beacon instanceof JWBeacon)) {
            return null;
        }

        // An exception while iterating is logged and treated as "no device".
        try {
            for (Map.Entry<Key, JWBleDevice> entry : devices.entrySet()) {
                if (entry.getValue().containsBeacon(beacon)) {
                    return entry.getValue();
                }
            }
        }
        catch (Exception ex) {
            Log.G.warn("Failed to find device for beacon " + beacon + ".", ex);
            return null;
        }
        return null;
    }

    /**
     * Listeners run while this object's lock is held, in registration order. The same applies to
     * the other notify methods.
     */
    private synchronized void notifyDeviceAppeared(JWBleDevice device) {
        for (Listener l : listeners) {
            l.onDeviceAppeared(device);
        }
    }

    private synchronized void notifyDeviceDisappeared(JWBleDevice device) {
        for (Listener l : listeners) {
            l.onDeviceDisappeared(device);
        }
    }

    private synchronized void notifyDeviceChanged(JWBleDevice device) {
        for (Listener l : listeners) {
            l.onDeviceChanged(device);
        }
    }

    private synchronized void notifyDeviceProviderFailed(BeaconProvider.ScanFailure failed) {
        for (Listener l : listeners) {
            l.onDeviceProviderFailed(failed);
        }
    }

    public void switchPriority(BeaconProvider.Priority newPriority) {
        if (newPriority == null) {
            return;
        }
        // A null or unchanged priority does nothing. Otherwise the provider is asked to reset
        // priority.
        if (newPriority == priority) {
            return;
        }

        priority = newPriority;
        provider.resetPriority();
    }

    /**
     * Listener to be notified about itemType events.
     */
    public interface Listener {

        /**
         * Called when a new itemType is detected.
         * @param itemType newly detected
         */
        void onDeviceAppeared(JWBleDevice itemType);

        /**
         * Called every time some data changes for the same itemType.
         * @param itemType that changed
         */
        void onDeviceChanged(JWBleDevice itemType);

        /**
         * Called when a previously detected itemType has no beacons left.
         * @param itemType that disappeared
         */
        void onDeviceDisappeared(JWBleDevice itemType);

        /**
         * Called when it failed to scan because of some reason.
         * @param reason code
         */
        void onDeviceProviderFailed(BeaconProvider.ScanFailure reason);
    }
}
