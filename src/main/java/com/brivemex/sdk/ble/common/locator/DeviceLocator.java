/*
 * Base for locators that start and stop scanning through the DeviceProvider singleton and
 * subscribe to its device events. Each appear, disappear or change runs the subclass's recompute,
 * whose results go to the Listener given at construction. Callbacks and lifecycle methods are
 * synchronized on the locator, so these paths run recompute one at a time per instance.
 */
package com.brivemex.sdk.ble.common.locator;

import android.content.Context;

import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.DeviceProvider;
import com.brivemex.sdk.ble.utils.Log;

public abstract class DeviceLocator implements DeviceProvider.Listener {

    /**
     * Proximity codes shared with subclasses, ordered from closest to farthest.
     */
    static final int PROX_NEAR = 0;
    static final int PROX_LANE = 1;
    static final int PROX_FIELD = 2;
    static final int PROX_FAR = 3;

    Listener m_locator;
    DeviceProvider deviceProvider = DeviceProvider.getInstance();

    DeviceLocator(Listener locator) {
        if (locator == null) throw new RuntimeException("A listener is needed.");
        this.m_locator = locator;
    }

    public interface Listener {
        void onNear(JWBleDevice device);

        void inLane(JWBleDevice device);

        void inField(JWBleDevice device);

        void farAway();

        void locatorFailed(BeaconProvider.ScanFailure error);
    }

    /**
     * Begin locate process.
     *
     * @param context Context
     * @return false if it fails to start
     */
    public synchronized boolean startLocator(Context context) {
        // If scanning cannot start, nothing is registered and false is returned; after
        // registering, existing devices are replayed through onDeviceAppeared so the first state
        // is computed without waiting for a new event.
        if (!deviceProvider.startScanning(context, this)) return false;

        deviceProvider.registerListener(this);

        for (JWBleDevice item : deviceProvider.buildList()) this.onDeviceAppeared(item);

        return true;
    }

    public synchronized void stopLocator() {
        deviceProvider.unregisterListener(this);
        deviceProvider.stopScanning(this);
    }

    public synchronized void switchPriority(BeaconProvider.Priority priority) {
        deviceProvider.switchPriority(priority);
    }

    @Override
    public synchronized void onDeviceAppeared(JWBleDevice device) {
        recompute();
    }

    @Override
    public synchronized void onDeviceDisappeared(JWBleDevice device) {
        recompute();
    }

    @Override
    public synchronized void onDeviceChanged(JWBleDevice device) {
        recompute();
    }

    @Override
    public synchronized void onDeviceProviderFailed(BeaconProvider.ScanFailure error) {
        // Stops first, so the listener receives locatorFailed after unsubscription and scanning
        // stop.
        this.stopLocator();
        notifyLocatorFailed(error);
    }

    protected abstract void recompute();

    void notifyInField(JWBleDevice device) {
        m_locator.inField(device);
    }

    void notifyInLane(JWBleDevice device) {
        m_locator.inLane(device);
    }

    void notifyOnNear(JWBleDevice device) {
        m_locator.onNear(device);
    }

    void notifyFarAway() {
        m_locator.farAway();
    }

    private void notifyLocatorFailed(BeaconProvider.ScanFailure error) {
        m_locator.locatorFailed(error);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.G.debug("DeviceLocator freed.");
    }

}
