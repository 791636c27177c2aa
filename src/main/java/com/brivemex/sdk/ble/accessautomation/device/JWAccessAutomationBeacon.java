/*
 * Extends the base beacon for access automation devices by adding three GATT characteristics
 * (request, async response and push). The base class looks up discovered characteristic UUIDs in
 * getBleAtts, passes each match to setupCharacteristic, and asks checkCharacteristics whether the
 * set is complete. Parcel support covers only the base state.
 */
package com.brivemex.sdk.ble.accessautomation.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWScanRecord;

import java.util.Map;
import java.util.UUID;

public class JWAccessAutomationBeacon extends JWBeacon {

    public static final Parcelable.Creator<JWAccessAutomationBeacon> CREATOR =
            new Parcelable.Creator<JWAccessAutomationBeacon>() {
                @Override
                public JWAccessAutomationBeacon createFromParcel(Parcel source) {
                    return new JWAccessAutomationBeacon(source);
                }

                @Override
                public JWAccessAutomationBeacon[] newArray(int size) {
                    return new JWAccessAutomationBeacon[size];
                }
            };

    /**
     * These three fields are not written to or read from a Parcel, so a beacon rebuilt from a
     * Parcel has them null until setupCharacteristic runs again.
     */
    private BluetoothGattCharacteristic requestChar;
    private BluetoothGattCharacteristic asyncResponseChar;
    private BluetoothGattCharacteristic pushChar;

    public JWAccessAutomationBeacon(String beaconId, JWScanRecord scanRecord) {
        super(beaconId, scanRecord);
    }

    public JWAccessAutomationBeacon(Parcel in) {
        super(in);
    }

    @Override
    protected Map<UUID, BleAtt> getBleAtts() {
        Map<UUID, BleAtt> bleAtts = super.getBleAtts();
        bleAtts.put(BleAtt.UUID_TAS_REQUEST_CHAR.uuid, BleAtt.UUID_TAS_REQUEST_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_ASYNC_RESPONSE_CHAR.uuid, BleAtt.UUID_TAS_ASYNC_RESPONSE_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_PUSH_CHAR.uuid, BleAtt.UUID_TAS_PUSH_CHAR);
        return bleAtts;
    }

    @Override
    protected void setupCharacteristic(BleAtt att, BluetoothGattCharacteristic characteristic) {
        switch (att) {
            case UUID_TAS_REQUEST_CHAR:
                requestChar = characteristic;
                break;
            case UUID_TAS_ASYNC_RESPONSE_CHAR:
                asyncResponseChar = characteristic;
                break;
            case UUID_TAS_PUSH_CHAR:
                pushChar = characteristic;
                break;
        }
    }

    @Override
    protected boolean checkCharacteristics() {
        return requestChar != null && asyncResponseChar != null && pushChar != null;
    }

    public BluetoothGattCharacteristic getRequestChar() {
        return requestChar;
    }

    public BluetoothGattCharacteristic getAsyncResponseChar() {
        return asyncResponseChar;
    }

    public BluetoothGattCharacteristic getPushChar() {
        return pushChar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Requires a last sample with a scan record, and the flags check isFlagsBitSet(0, 8) must
     * return false; with no sample the beacon is not connectable.
     */
    public boolean isConnectable() {
        return getLastSample() != null && getLastSample().getScanRecord() != null
                && !((JWScanRecord) getLastSample().getScanRecord()).isFlagsBitSet(0, 8);
    }
}
