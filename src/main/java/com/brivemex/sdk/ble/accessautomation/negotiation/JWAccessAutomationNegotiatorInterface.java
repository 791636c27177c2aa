/*
 * Serializes BLE GATT reads and writes for the access-automation beacon and turns characteristic
 * notifications into listener calls. Each read or write is queued as an Operation, and executeNext
 * starts one only when none is in flight. The read and write completion callbacks clear it through
 * dispatchCurrent, which starts the next one. A notification whose first byte is ACK queues a read
 * of that characteristic. The read result goes to the listener as a response, an async response or
 * a push, depending on which of the three characteristics it came from.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationBeacon;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.ErrorCode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponsePayload;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class JWAccessAutomationNegotiatorInterface extends JWNegotiatorInterface<JWAccessAutomationBeacon, JWAccessAutomationNegotiatorInterface.Listener> {

    /**
     * One queued GATT step: type is PROPERTY_READ or PROPERTY_WRITE, and data is null for reads.
     */
    class Operation {
        final BluetoothGattCharacteristic characteristic;
        final byte[] data;
        final int type;

        Operation(BluetoothGattCharacteristic characteristic, byte[] data, int type) {
            this.characteristic = characteristic;
            this.data = data;
            this.type = type;
        }
    }

    /**
     * Pending operations in FIFO order, guarded by their own lock as well as by the instance lock.
     */
    private final List<Operation> operations = new LinkedList<>();
    /**
     * The operation started but not yet finished. While it is set, executeNext starts nothing, so
     * every path out of readChar and writeChar must end in dispatchCurrent, either directly or
     * through a completion callback.
     */
    private Operation currentOperation = null;

    JWAccessAutomationNegotiatorInterface(Context context, JWAccessAutomationBeacon beacon, Listener listener) {
        super(context, beacon, listener);
    }

    @Override
    public void onConnected() {
        translateToState(State.CONNECTED);
    }

    /**
     * Async writes go to the async response characteristic, which also carries the ACK and NACK
     * bytes that answer async parts; other writes go to the request characteristic. The write is
     * only queued, so this returns true even if it later fails, and any failure arrives through
     * listener.onRequestFailed.
     */
    boolean writeRequestChar(byte[] packet, boolean async) {
        if (async) {
            return addWriteToQueue(beacon.getAsyncResponseChar(), packet);
        } else {
            return addWriteToQueue(beacon.getRequestChar(), packet);
        }
    }

    /**
     * A null characteristic reports OUTGOING_ERROR and frees the slot directly, since no write
     * callback will follow. A connection that is not ready, or a characteristic lacking WRITE,
     * goes through onSpecificCharacteristicWrite with GATT_FAILURE, which reports the error and
     * frees the slot.
     */
    private boolean writeChar(BluetoothGattCharacteristic asyncResponseChar, byte[] packet) {
        if (asyncResponseChar == null) {
            listener.onRequestFailed(ErrorCode.OUTGOING_ERROR);
            dispatchCurrent();
            return false;
        }

        if (!confirmConnectionReady()) {
            onSpecificCharacteristicWrite(asyncResponseChar, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // Checks that characteristic has WRITE property
        if (!confirmProp(asyncResponseChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE)) {
            onSpecificCharacteristicWrite(asyncResponseChar, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        boolean success;
        // Default write type means write with response, so completion arrives through the write
        // callback that frees the slot.
        asyncResponseChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        boolean set = asyncResponseChar.setValue(packet);

        if (set) {
            success = gatt.writeCharacteristic(asyncResponseChar);
        } else {
            success = false;
        }

        Log.N.debug("writeChar [" + asyncResponseChar.getUuid() + "] => (" + success + ") " + (Utils.bytesToHex(packet)));

        if (!success) {
            // if we can't send the completed callback will not be called as it usually would.
            onCharacteristicWrite(gatt, asyncResponseChar, BluetoothGatt.GATT_FAILURE);
        }

        return success;

    }

    private boolean readRequestChar() {
        return addReadToQueue(beacon.getRequestChar());
    }

    private boolean readAsyncResponseChar() {
        return addReadToQueue(beacon.getAsyncResponseChar());
    }

    private void readPushChar() {
        addReadToQueue(beacon.getPushChar());
    }

    /**
     * Both enqueue methods return true once the operation is queued; the result says nothing about
     * whether the GATT call succeeds.
     */
    private synchronized boolean addWriteToQueue(BluetoothGattCharacteristic characteristic, byte[] data) {
        synchronized (operations) {
            operations.add(new Operation(characteristic, data, BluetoothGattCharacteristic.PROPERTY_WRITE));
        }
        executeNext();
        return true;
    }

    private synchronized boolean addReadToQueue(BluetoothGattCharacteristic characteristic) {
        synchronized (operations) {
            operations.add(new Operation(characteristic, null, BluetoothGattCharacteristic.PROPERTY_READ));
        }
        executeNext();
        return true;
    }

    /**
     * Holds the operations lock while issuing the GATT call, so enqueues from other threads wait
     * until the operation has started.
     */
    private synchronized void executeNext() {
        synchronized (operations) {
            // Dissallow a next operation to be created until the operation finishes.
            if (currentOperation != null) {
                return;
            }
            if (!operations.isEmpty()) {
                currentOperation = operations.remove(0);
                if (currentOperation.type == BluetoothGattCharacteristic.PROPERTY_READ) {
                    readChar(currentOperation.characteristic);
                } else {
                    writeChar(currentOperation.characteristic, currentOperation.data);
                }
            }
        }
    }

    /**
     * Called on completion or on immediate failure; clearing the slot and then calling executeNext
     * is what drains the queue.
     */
    private synchronized void dispatchCurrent() {
        synchronized (operations) {
            currentOperation = null;
        }
        executeNext();
    }

    /**
     * Mirrors writeChar: a null characteristic frees the slot without a listener call, and other
     * failures go through onSpecificCharacteristicRead with GATT_FAILURE.
     */
    private boolean readChar(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            dispatchCurrent();
            return false;
        }

        if (!confirmConnectionReady()) {
            onSpecificCharacteristicRead(characteristic, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // Check characteristic has READ property
        if (!confirmProp(characteristic.getProperties(), BluetoothGattCharacteristic.PROPERTY_READ)) {
            onSpecificCharacteristicRead(characteristic, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        boolean success = gatt.readCharacteristic(characteristic);

        Log.N.debug("readChar [" + characteristic.getUuid() + "] => (" + success + ")");

        if (!success) {
            // if we can't send the completed callback will not be called as it usually would.
            onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_FAILURE);
        }

        return success;
    }

    // Overridden
    @Override
    public synchronized void onSpecificCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Notifications carry only a status byte. ACK on the request characteristic queues a read
        // of it, whose result later reaches onResponseReceived. NACK on the request or async
        // response characteristic reports INCOMING_ERROR. An empty value, any other first byte and
        // a NACK on the push characteristic are all ignored.
        JWBeacon.BleAtt charAtt = getCharName(characteristic);
        if (charAtt == null) {
            return;
        }

        byte[] data = characteristic.getValue();

        Log.N.debug("onSpecificCharacteristicChanged [" + characteristic.getUuid() + "] -> " + Utils.bytesToHex(data));
        ResponsePayload.Result result = null;
        if (data != null && data.length >= 1) {
            result = ResponsePayload.Result.fromId(data[0]);
        }

        if (result != ResponsePayload.Result.ACK && result != ResponsePayload.Result.NACK) {
            return;
        }

        if (result == ResponsePayload.Result.ACK) {
            switch (charAtt) {
                case UUID_TAS_REQUEST_CHAR:
                    if (!readRequestChar()) {
                        listener.onRequestFailed(ErrorCode.INCOMING_ERROR);
                    }
                    break;
                case UUID_TAS_ASYNC_RESPONSE_CHAR:
                    if (!readAsyncResponseChar()) {
                        listener.onRequestFailed(ErrorCode.INCOMING_ERROR);
                    }
                    break;
                case UUID_TAS_PUSH_CHAR:
                    readPushChar();
                    break;
            }
        } else {
            switch (charAtt) {
                case UUID_TAS_REQUEST_CHAR:
                case UUID_TAS_ASYNC_RESPONSE_CHAR:
                    listener.onRequestFailed(ErrorCode.INCOMING_ERROR);
                    break;
            }
        }
    }

    // Overridden
    @Override
    public synchronized void onSpecificCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        JWBeacon.BleAtt charAtt = getCharName(characteristic);
        if (charAtt == null) {
            return;
        }
        Log.N.debug("onSpecificCharacteristicWrite [" + characteristic.getUuid() + "]: " + status);

        boolean success = status == BluetoothGatt.GATT_SUCCESS;
        // Only writes to the request and async response characteristics reach the listener, but a
        // write to any of the three known characteristics frees the slot.
        if (charAtt == JWBeacon.BleAtt.UUID_TAS_REQUEST_CHAR || charAtt == JWBeacon.BleAtt.UUID_TAS_ASYNC_RESPONSE_CHAR) {
            if (!success) {
                listener.onRequestFailed(ErrorCode.OUTGOING_ERROR);
            } else {
                listener.onRequestSent();
            }
        }
        dispatchCurrent();
    }

    // Overridden
    @Override
    public synchronized void onSpecificCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
        JWBeacon.BleAtt charAtt = getCharName(characteristic);
        if (charAtt == null) {
            return;
        }
        byte[] data = characteristic.getValue();
        Log.N.debug("readChar [" + characteristic.getUuid() + "]: " + status + " -> " + Utils.bytesToHex(data));

        boolean error = status != BluetoothGatt.GATT_SUCCESS;

        switch (charAtt) {
            case UUID_TAS_REQUEST_CHAR:
                if (error) {
                    listener.onRequestFailed(ErrorCode.INCOMING_ERROR);
                } else {
                    listener.onResponseReceived(data);
                }
                break;
            case UUID_TAS_ASYNC_RESPONSE_CHAR:
                if (error) {
                    listener.onRequestFailed(ErrorCode.INCOMING_ERROR);
                } else {
                    listener.onAsyncResponseReceived(data);
                }
                break;
            case UUID_TAS_PUSH_CHAR:
                // A failed push read is dropped without a listener call.
                if (!error) {
                    listener.onPushReceived(data);
                }
                break;
        }

        dispatchCurrent();
    }

    @Override
    public List<BluetoothGattCharacteristic> getSpecificNotificationsToRegister() {
        List<BluetoothGattCharacteristic> c = new LinkedList<>();
        c.add(beacon.getRequestChar());
        c.add(beacon.getAsyncResponseChar());
        c.add(beacon.getPushChar());
        return c;
    }

    /**
     * Compares in a fixed order against the beacon's request, async response and push
     * characteristics. It returns null when none match, and callers then ignore the event.
     */
    private JWBeacon.BleAtt getCharName(BluetoothGattCharacteristic characteristic) {
        if (isEqual(characteristic, beacon.getRequestChar())) {
            return JWBeacon.BleAtt.UUID_TAS_REQUEST_CHAR;
        } else if (isEqual(characteristic, beacon.getAsyncResponseChar())) {
            return JWBeacon.BleAtt.UUID_TAS_ASYNC_RESPONSE_CHAR;
        } else if (isEqual(characteristic, beacon.getPushChar())) {
            return JWBeacon.BleAtt.UUID_TAS_PUSH_CHAR;
        }
        return null;
    }

    @Override
    public int getConnectionTimeoutInSeconds() {
        // Connection timeout, separate from the negotiator's per-request timeout of 20.
        return 10;
    }
    @Override
    public boolean shouldRequestLargerMTU() {
        return true;
    }

    /**
     * Each method is called while this object's lock is held, from the GATT callback handlers or
     * from the queueing methods.
     */
    public interface Listener extends JWNegotiatorInterface.Listener<JWAccessAutomationNegotiatorInterface> {
        void onRequestSent();
        void onResponseReceived(byte[] bytes);
        void onAsyncResponseReceived(byte[] bytes);
        void onPushReceived(byte[] bytes);
        void onRequestFailed(ErrorCode errorCode);
    }

}
