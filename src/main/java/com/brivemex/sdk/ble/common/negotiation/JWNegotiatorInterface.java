package com.brivemex.sdk.ble.common.negotiation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.utils.CallbackPerformer;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.ThreadedHandler;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Wraps one GATT connection as a state machine and is its own GATT callback. Subclasses supply the
 * characteristics to subscribe to, and receive reads, writes and changes on a separate handler
 * thread.
 */
public abstract class JWNegotiatorInterface<B extends JWBeacon, L extends JWNegotiatorInterface.Listener> extends BluetoothGattCallback {


    /**
     * LISTENER - OUR OWN.
     */
    public interface Listener<NI extends JWNegotiatorInterface> {
        /**
         * Called when the inner state of the negotiator is changed.
         * @param negotiator the negotiator
         * @param state the new state
         */
        void onStateChanged(NI negotiator, State state);


        /**
         * Called when the connection has failed to succeed.
         * @param negotiator the negotiator itself
         */
        void onConnectionFailed(final NI negotiator);
    }


    // ABSTRACT - METHODS ============================================================================

    /**
     * Called when the connection has been established successfully.
     */
    public abstract void onConnected();

    /**
     * Get notifications to register.
     * @return the list
     */
    public abstract List<BluetoothGattCharacteristic> getSpecificNotificationsToRegister();

    /**
     * Called when the characteristic was changed.
     * @param characteristic characteristic changed
     */
    public abstract void onSpecificCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    /**
     * Called when the characteristic was written.
     * @param characteristic characteristic written
     * @param status characteristic status written
     */
    public abstract void onSpecificCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

    /**
     * Called when the characteristic was read.
     * @param characteristic characteristic read
     * @param status characteristic status read
     */
    public abstract void onSpecificCharacteristicRead(BluetoothGattCharacteristic characteristic, int status);


    // CONSTANTS =====================================================================================

    private final Context context;

    /**
     * The timeout for each connection attempt.
     */
    public int getConnectionTimeoutInSeconds() {
        // Limit for each single attempt, default 60 s, which is 60000 ms. On expiry the attempt
        // counts as failed and may be retried.
        return 60;
    }

    /**
     * If the Beacon should request a larger MTU once notifications are registered.
     * @return true, false otherwise.
     */
    public boolean shouldRequestLargerMTU() {
        // When true, onConnected waits until an MTU change succeeds after all notifications are
        // registered.
        return false;
    }


    // HANDLERS ======================================================================================

    /**
     * MAIN HANDLER.
     */
    private Handler mainHandler;

    /**
     * THREAD HANDLER.
     * Can manage itself when a callback is to be performed.
     */
    private ThreadedHandler threadedHandler = new ThreadedHandler("negotiationInterfaceHandler");


    // MANAGERS ======================================================================================

    /**
     * The Bluetooth manager that manages the connections.
     */
    private final BluetoothManager bluetoothManager;



    // STATE =========================================================================================

    /**
     * The states of the machine.
     */
    public enum State {
        CONNECTING,
        AUTHENTICATING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED;


        // - UTILS

        /**
         * Return the {@link BluetoothProfile} connectivity state.
         * @param s the state
         * @return the system's state
         */
        public static int toBluetoothState(State s) {
            // AUTHENTICATING has no Bluetooth equivalent and maps to STATE_DISCONNECTED through
            // the default branch.
            switch (s) {
                case CONNECTING:
                    return BluetoothProfile.STATE_CONNECTING;
                case CONNECTED:
                    return BluetoothProfile.STATE_CONNECTED;
                case DISCONNECTING:
                    return BluetoothProfile.STATE_DISCONNECTING;
                default:
                    return BluetoothProfile.STATE_DISCONNECTED;
            }
        }
    }


    // VARIABLES =====================================================================================

    /**
     * The listener.
     */
    protected L listener;

    /**
     * Our {@link JWBeacon} device object.
     */
    protected B beacon;


    // - GATT

    /**
     * The {@link BluetoothGatt} object for this device.
     */
    protected BluetoothGatt gatt;

    /**
     * The state machine.
     */
    protected State m_state;

    /**
     * Timestamp variables && timer for debugging of connection establish process..
     */
    private double timestampStartConnection;
    private double timestampConnected;
    private double timestampDiscovered;
    /**
     * Protected so subclasses can stamp these. All timestamps are milliseconds used only for log
     * output, and they stay 0 until set, so durations for phases never reached are meaningless.
     */
    protected double timestampRegistered;
    protected double timestampAuthenticated;

    // - some connection variables

    private Timer timerConnection;

    /**
     * Private and only ever incremented, so this object retries at most three times over its whole
     * life.
     */
    private int connectionRetryCount = 0;

    // INITIALIZATION ================================================================================

    protected JWNegotiatorInterface(Context context, B beacon, L listener) {
        this.context = context;
        this.beacon = beacon;
        this.listener = listener;
        this.m_state = State.DISCONNECTED;
        // connectGatt, discoverServices and the teardown in disconnect all run on the main thread.
        mainHandler = new Handler(context.getMainLooper());
        // get managers...
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }


    // MAIN METHODS ==================================================================================

    /**
     * Get the state of the Connection.
     * @return the state
     */
    public synchronized State getState() {
        return m_state;
    }

    /**
     * Attempt to connect to beacon.
     */
    synchronized boolean connect(Context c) {
        // Already connecting or connected counts as success, so repeated calls do not open a
        // second GATT. AUTHENTICATING and DISCONNECTING fall through and start a new attempt.
        switch (m_state) {
            case CONNECTING:
            case CONNECTED:
                return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null)
            return false;
        if (!adapter.isEnabled())
            return false;
        // The state becomes CONNECTING at once, before any GATT exists. A second call during the
        // 2000 ms delay therefore returns true without scheduling another attempt.
        translateToState(State.CONNECTING);
        // - the connection is started after a short delay.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_state != State.CONNECTING)
                    return;

                Log.G.debug("Connecting GATT...");
                // - log some numbers
                timestampStartConnection = System.currentTimeMillis();
                // we cleanup...
                if (gatt != null) {
                    // A retry reaches here with the previous GATT still set; it is closed before a
                    // new one replaces it.
                    gatt.close();
                }
                // - new gatt
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    gatt = beacon.getBluetoothDevice().connectGatt(

                            c, false, JWNegotiatorInterface.this, BluetoothDevice.TRANSPORT_LE);
                else
                    gatt = beacon.getBluetoothDevice().connectGatt(
                            c, false, JWNegotiatorInterface.this);
                // - request for a high priority (low latency) connection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                // ...we start the connection timer
                if (timerConnection != null)
                    timerConnection.cancel();
                //...and start again...
                final Timer timer = new Timer();
                timerConnection = timer;
                // The previous attempt's timer is cancelled above, so only the latest attempt can
                // time out. Expiry acts only while the state is still CONNECTING. The CONNECTED
                // report does not change the state, so that window lasts until something later
                // sets a new state.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (JWNegotiatorInterface.this) {
                            if (timerConnection != timer)
                                return;
                            Log.N.trace("Connection timeout expired...");
                            willRetryToConnect();
                        }
                    }
                }, getConnectionTimeoutInSeconds() * 1000);
            }
        }, 2000);
        // True means scheduled. The outcome of connectGatt arrives later through
        // onConnectionStateChange.
        return true;
    }

    /**
     * Disconnect from beacon.
     */
    protected synchronized void disconnect() {
        // Nothing to do if already disconnecting or disconnected. The real work is posted to the
        // main thread.
        switch (m_state) {
            case DISCONNECTING:
            case DISCONNECTED:
                return;
        }
        Log.N.trace("Cleaning up...");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted work takes the object lock again, so it waits for any GATT callback
                // still in progress.
                synchronized (JWNegotiatorInterface.this) {
                    try {
                        // - lookup state
                        int blestate = (bluetoothManager != null) ?
                                bluetoothManager.getConnectionState(beacon.getBluetoothDevice(), BluetoothGatt.GATT) :
                                BluetoothProfile.STATE_DISCONNECTED;
                        // Without a GATT object there is nothing to tear down, so the state is
                        // simply set to DISCONNECTED.
                        if (gatt == null) {
                            translateToState(State.DISCONNECTED);
                            return;
                        }
                        // The system reports no link, so the state is set to DISCONNECTED and the
                        // GATT is closed directly here.
                        if (blestate == BluetoothProfile.STATE_DISCONNECTED) {
                            // ...already disconnected?
                            if (m_state == State.DISCONNECTED)
                                return;
                            // ...or mark as was disconnected
                            translateToState(State.DISCONNECTED);
                            if (gatt != null) {
                                gatt.close();
                                gatt = null;
                            }
                            return;
                        }
                        // ...already in disconnection progress ?
                        if (blestate != BluetoothProfile.STATE_DISCONNECTING) {
                            // Link up or connecting: the stack is asked to disconnect, and the
                            // final DISCONNECTED report closes the GATT in
                            // onConnectionStateChange.
                            Log.N.trace("Disconnecting GATT...");
                            translateToState(State.DISCONNECTING);
                            gatt.disconnect();
                            return;
                        }
                        // The stack is already disconnecting, so only the local state is updated.
                        translateToState(State.DISCONNECTING);

                    } catch (Exception ex) {
                        // Any exception during teardown drops the GATT object without waiting for
                        // a callback.
                        Log.N.warn("Failed to disconnect.",ex);
                        gatt.close();
                        gatt = null;
                    }
                }
            }
        });

    }


    // BLUETOOTH CALLBACKS ===========================================================================

    @Override
    public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.N.info("onConnectionStateChange: status = " + status + ", newState = " + newState + ".");
        // A non-success status while CONNECTING leads to a retry and stops here. In other states
        // it is only logged, and newState is still processed.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.N.debug("GATT operation failed in state " + m_state +  ".");
            // ..check if action is needed...
            if (willRetryToConnect())
                return;
        }
        // Reports that match the current state are ignored, so repeated callbacks do not notify
        // the listener again.
        if (m_state != State.AUTHENTICATING && State.toBluetoothState(m_state) == newState)
            return;
        //.. log some variables...
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            timestampConnected = System.currentTimeMillis();
            Log.N.trace("CONNECTED!!! => " + ((timestampConnected - timestampStartConnection) / 1000) + "s.");
        }
        else
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Durations are in seconds, computed from millisecond timestamps.
            Log.N.trace("DISCONNECTED!!! => " + ((System.currentTimeMillis() - timestampAuthenticated) / 1000) + "s.");
            // now, all calculus....
            double strConnectingTime = ((timestampConnected - timestampStartConnection) / 1000.0);
            double strDiscoveringTime = ((timestampDiscovered - timestampConnected) / 1000.0);
            double strRegisteringTime = ((timestampRegistered - timestampDiscovered) / 1000.0);
            double strAuthenticatingTime = ((timestampAuthenticated - timestampRegistered) / 1000.0);
            double strTotalConnectedTime = ((System.currentTimeMillis() - timestampAuthenticated) / 1000.0);
            Log.N.trace("RESULTS!!! => ; " +
                    strConnectingTime + "; " +
                    strDiscoveringTime + "; " +
                    strRegisteringTime + "; " +
                    strAuthenticatingTime + "; " +
                    strTotalConnectedTime + ";");
        }
        State s = m_state;
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTING:
                if (m_state == State.CONNECTING)
                    return;
                s = State.CONNECTING;
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                if (m_state == State.DISCONNECTING || m_state == State.DISCONNECTED)
                    return;
                s= State.DISCONNECTING;
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                if (m_state == State.DISCONNECTED)
                    return;
                s = State.DISCONNECTED;
                // The GATT is closed here on the callback thread. translateToState checks for null
                // before closing it again on the handler thread.
                if (gatt != null) {
                    gatt.close();
                    this.gatt = null;
                }
                break;
            case BluetoothProfile.STATE_CONNECTED:
                // AUTHENTICATING or CONNECTED means discovery already ran for this link.
                if (m_state == State.AUTHENTICATING)
                    return;
                if (m_state == State.CONNECTED)
                    return;
                // ... run on main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If discovery cannot start, the link is dropped instead of waiting.
                        if (!JWNegotiatorInterface.this.gatt.discoverServices()) {
                            Log.N.warn("Failed to call discover services");
                            JWNegotiatorInterface.this.gatt.disconnect();
                        }
                    }
                });
                // The state is not changed by the CONNECTED report. The next step is
                // onServicesDiscovered.
                return;
        }
        translateToState(s);
    }

    /**
     * Helper method to know if the {@link JWNegotiator#beacon} should retry to connect for specific retries.
     * @return true is retrying, false otherwise
     */
    private boolean willRetryToConnect() {
        // Called under the lock from the GATT callback, and from the connection Timer thread. Only
        // a CONNECTING state is retried: up to 3 retries, so 4 attempts at most, then the listener
        // gets onConnectionFailed.
        Log.N.trace("Will try to reconnect...");
        // ..if you are not connecting abort...
        if (m_state == State.CONNECTING) {
            if (connectionRetryCount < 3) {
                // ..we retry the connection.
                connectionRetryCount += 1;
                Log.N.debug("Connection retry nr° " + connectionRetryCount);
                // The state is reset without notifying the listener, so connect passes its guard.
                // The switch back to CONNECTING is announced again.
                m_state = State.DISCONNECTED;
                cancelConnectionTimer();
                connect(context);
                // ..yes, is retrying
                return true;
            }
            Log.N.debug("Aborting...");
            // Out of retries, so failure is reported and the connection is torn down. Returns
            // false so the caller goes on with its event.
            notifyConnectionFailed();
        }
        //..nope, not retrying
        return false;
    }

    @Override
    public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.G.debug("onServicesDiscovered()");
        // Failures from here on are not retried. They go straight to onConnectionFailed and
        // disconnect.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.N.warn("Failed to get services: " + status + ".");
            notifyConnectionFailed();
            return;
        }
        timestampDiscovered = System.currentTimeMillis();
        Log.N.trace("DISCOVERED!!! => " + ((timestampDiscovered - timestampConnected) / 1000) + "s.");
        // The beacon decides whether the discovered services are usable; false aborts the
        // connection.
        if (!beacon.setServices(gatt.getServices())) {
            notifyConnectionFailed();
            return;
        }
        Log.N.trace("Services discovered. Setting notifications...");
        // ..let the {@link #onDescriptorWrite} method be called for every specific service...
        if (getSpecificNotificationsToRegister().isEmpty()) {
            // call on connected if no notifications to register.
            proceedAfterNotificationsRegistered();
        }
        else {
            // start..
            BluetoothGattCharacteristic c = getNextSpecificNotificationToRegister(null);
            // Subscriptions are chained. Only the first is requested here and each next one from
            // onDescriptorWrite, because a GATT client handles one descriptor write at a time.
            if (c != null && !requestNotification(c)) {
                Log.N.error("Can't request notification.");
                notifyConnectionFailed();
            }
        }
    }

    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // Subclass handlers run later on this interface's handler thread and no longer hold this
        // object's lock.
        Log.N.debug("onCharacteristicChanged: " + characteristic.getUuid());

        // let's notify on the thread all the changed these chars and see what happens...
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                onSpecificCharacteristicChanged(characteristic);
            }
        });
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        Log.N.trace("onCharacteristicWrite: " + characteristic.getUuid() + ". Status is: " + status + ".");
        // ..let's notify on the thread all the changed these chars and see what happens...
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                onSpecificCharacteristicWrite(characteristic, status);
            }
        });
    }

    @Override
    public synchronized void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        Log.N.trace("onCharacteristicRead: " + characteristic.getUuid() + ".");
        // ..let's notify on the thread all the changed these chars and see what happens...
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                onSpecificCharacteristicRead(characteristic, status);
            }
        });
    }


    @Override
    public synchronized void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Any failed descriptor write aborts the whole connection.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.N.warn("Failed to write " + descriptor.getUuid() + ": " + status + ".");
            notifyConnectionFailed();
            return;
        }
        // The next characteristic is looked up by the UUID of the one whose descriptor write just
        // succeeded.
        Log.N.trace("Registered for notifications for " + descriptor.getCharacteristic().getUuid());
        // ..once the registration is successfully, get next queued reg...
        BluetoothGattCharacteristic c = getNextSpecificNotificationToRegister(descriptor.getCharacteristic());
        // ..queued?
        if (c != null) {
            if (!requestNotification(c)) {
                Log.N.error("Can't request notification.");
                notifyConnectionFailed();
            }
        }
        else {
            // ..all notifications were subscribed (descriptor set). We proceed...
            proceedAfterNotificationsRegistered();
        }
    }

    /**
     * Last step before onConnected. It is either called now, or an MTU change is requested first
     * and onConnected follows from onMtuChanged.
     */
    private void proceedAfterNotificationsRegistered() {
        // ..notify connection if mtu doesn't need a change.
        if (!shouldRequestLargerMTU()) {
            //..we keep time for logs...
            timestampAuthenticated = System.currentTimeMillis();
            // Without an MTU change, registration and authentication are logged as the same
            // instant.
            timestampRegistered = timestampAuthenticated;
            Log.N.trace("REGISTERED!!! => " + ((timestampRegistered - timestampDiscovered) / 1000) + "s.");
            // ..notify connected...
            onConnected();
        }
        // ..a larger MTU is needed, request it first...
        else {
            requestMtu();
        }
    }

    @Override
    public synchronized void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

        // Failures are rejected, and so is any MTU below 22 even when the status reports success.
        // The granted value can be smaller than the 512 requested.
        if ((status != BluetoothGatt.GATT_SUCCESS) || (mtu < 22)) {
            Log.N.warn("Failed to set proper MTU size.");
            notifyConnectionFailed();
            return;
        }
        Log.N.trace("MTU successfully changed to " + mtu + ".");
        // ..notify connected...
        onConnected();
    }


    // NOTIFICATIONS =================================================================================

    /**
     * Get next non-registered service to be registered.
     * @param lastRegisteredCharacteristic last query characteristic
     * @return the characteristic following the last registered one, or null if none is left.
     */
    private BluetoothGattCharacteristic getNextSpecificNotificationToRegister(BluetoothGattCharacteristic lastRegisteredCharacteristic) {
        // The list is fetched again on every call, so the subclass must return it in the same
        // order each time. Null input gives the first element. If the input is the last element,
        // or matches none, null is returned.
        List<BluetoothGattCharacteristic> notifiedChars = getSpecificNotificationsToRegister();
        // ..none? return null...
        if (notifiedChars.isEmpty())
            return null;
        // Example: with list [A, B, C] and last = B, the loop stops with index 2, so C is
        // returned.
        int index = 0;
        // ..find index right after the last queried characteristic
        if (lastRegisteredCharacteristic != null)
            for (BluetoothGattCharacteristic c : notifiedChars) {
                index++;
                if (c.getUuid().equals(lastRegisteredCharacteristic.getUuid()))
                    break;
            }
        return (index == notifiedChars.size()) ? null : notifiedChars.get(index);
    }


    /**
     * Prompts the subscription to the {@link BluetoothGattCharacteristic}.
     *
     * @param characteristic the request characteristic
     */
    private boolean requestNotification(BluetoothGattCharacteristic characteristic) {
        Log.N.trace("Requesting notifications for " + characteristic.getUuid() + "...");
        // ..register characteristic...
        gatt.setCharacteristicNotification(characteristic, true);

        // The local flag is set first. The remote side starts sending only after the descriptor
        // write below succeeds.
        for (BluetoothGattDescriptor d : characteristic.getDescriptors()) {
            Log.N.trace("Found descriptor " + d.getUuid() + " with value " + Utils.bytesToHex(d.getValue()));
        }

        // Without this descriptor the subscription cannot be enabled, and the caller aborts the
        // connection.
        BluetoothGattDescriptor descriptor =    characteristic.getDescriptor(JWBeacon.NOTIFICATION_DESCRIPTOR_UUID);
        // ..no descriptor??? THIS IS EXTREME ERROR....
        if (descriptor == null) {
            Log.N.trace("Descriptor not found.");
            return false;
        }
        //..descriptor found!!!
        Log.N.trace("Settings notification enabled for descriptor " + descriptor.getUuid() + "...");
        // ..try to enable notification to this descriptor.
        if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            Log.N.warn("Cannot set enable notification value.");
            return false;
        }
        //..attempt to set notification...
        return gatt.writeDescriptor(descriptor);
    }



    // CONVENIENCE ==================================================================================

    /**
     * Set and Translate State.
     * @param s state
     */
    protected void translateToState(State s) {
        // m_state changes at once, but the listener is told later on the handler thread. The
        // runnable reads m_state when it runs, so the listener may see a newer value than s.
        Log.N.debug("translateToState() called with: s = [" + s + "]");
        //() return for no changes
        if (m_state == s)
            return;
        m_state = s;
        if (s != State.CONNECTING)
            cancelConnectionTimer();
        // ..lets notify...
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onStateChanged(JWNegotiatorInterface.this, m_state);
                // Reaching DISCONNECTED also closes the GATT here, unless the caller has already
                // done so.
                if (m_state == State.DISCONNECTED && gatt != null) {
                    gatt.close();
                    gatt = null;
                }
            }
        });
    }

    /**
     * Stops the connection timer and its thread.
     */
    private void cancelConnectionTimer() {
        if (timerConnection != null) {
            timerConnection.cancel();
            timerConnection = null;
        }
    }

    /**
     * Request an MTU change.
     */
    private void requestMtu() {
        Log.N.trace("Requesting MTU change...");
        // The stack's answer arrives through onMtuChanged, which then either calls onConnected or
        // fails.
        if (!gatt.requestMtu(512)) {
            Log.N.warn("Failed to request MTU.");
            notifyConnectionFailed();
            return;
        }
    }

    /**
     * Helper to run things on a particular thread.
     * @param r runnable
     */
    protected void performOnThreadHandler(Runnable r) {
        new CallbackPerformer<Runnable>() {
            @Override
            public void callback(Runnable runnable) {
                runnable.run();
            }
        }.performOnThreadHandler(threadedHandler, r);
    }

    /**
     * Simply confirm that the connection is ok.
     * @return true if is ok, false otherwise.
     */
    protected boolean confirmConnectionReady() {
        // Both a GATT object and the CONNECTED state are required, so AUTHENTICATING does not
        // count as ready.
        if (gatt == null || m_state != State.CONNECTED) {
            Log.N.warn("Connection is not ready.");
            return false;
        }
        //..all fine
        return true;
    }

    /**
     * Utility method to compare two {@link BluetoothGattCharacteristic}.
     * @param characteristic1 char 1
     * @param characteristic2 char 2
     * @return true if the same, false otherwise
     */
    protected boolean isEqual(BluetoothGattCharacteristic characteristic1, BluetoothGattCharacteristic characteristic2) {
        // Two nulls are equal, and a null never equals a non-null. Otherwise the UUIDs decide, so
        // different objects for the same characteristic compare equal.
        return (characteristic1 == characteristic2) ||
                (characteristic1 != null && characteristic2 != null) &&
                        isEqual(characteristic1.getUuid(), characteristic2.getUuid());
    }

    /**
     * @see #isEqual(BluetoothGattCharacteristic, BluetoothGattCharacteristic)
     * @param uuid1 the uuid 1
     * @param uuid2 the uuid 2
     * @return true if equal, false otherwise
     */
    private boolean isEqual(UUID uuid1, UUID uuid2) {
        return (uuid1 == uuid2) ||
                (uuid1 != null && uuid2 != null) && uuid1.equals(uuid2);
    }

    /**
     * Notify failed connection.
     */
    protected void notifyConnectionFailed() {
        // The failure callback is queued before teardown starts. The teardown itself runs later on
        // the main thread.
        Log.N.info("Connection failed. Aborting...");
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onConnectionFailed(JWNegotiatorInterface.this);
            }
        });
        // ..disconnect & clean up...
        disconnect();
    }

    /**
     * Check whether the properties include the given property flag.
     * @param prop_to_check property to check
     * @return true if yes, false otherwise.
     */
    protected boolean confirmProp(int properties, int prop_to_check) {
        return (properties & prop_to_check) != 0;
    }
}
