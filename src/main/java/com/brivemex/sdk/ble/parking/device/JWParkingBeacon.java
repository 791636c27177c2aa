/*
 * Parking-gate beacon that extends JWBeacon with the GATT characteristics used by the parking
 * protocol. Three overrides work together: getBleAtts adds eleven characteristic UUIDs to the base
 * map, setupCharacteristic stores the characteristic found for a given BleAtt in its matching
 * field, and checkCharacteristics reports whether the four required ones are present. The
 * isXSupported queries treat a null field as a feature the beacon does not offer. Some of them
 * also read the advertised scan record, such as its protocol version or flag bits.
 */
package com.brivemex.sdk.ble.parking.device;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWScanRecord;

import java.util.Map;
import java.util.UUID;

public class JWParkingBeacon extends JWBeacon {
    /// MEMBERS
    private BluetoothGattCharacteristic authenticationPublicKeyChar;
    /**
     * Each characteristic field stays null until setupCharacteristic assigns it, and null is read
     * everywhere as "not offered by this beacon".
     */
    private BluetoothGattCharacteristic authenticationRequestChar;
    private BluetoothGattCharacteristic authenticationResponseChar;
    private BluetoothGattCharacteristic advPowerChar;
    private BluetoothGattCharacteristic hostStatusChar;
    private BluetoothGattCharacteristic accessRequestChar;
    private BluetoothGattCharacteristic titleDataChar;
    private BluetoothGattCharacteristic titleProcessedChar;
    private BluetoothGattCharacteristic titleToggleChar;
    private BluetoothGattCharacteristic rawDataTXChar;
    private BluetoothGattCharacteristic rawDataRXChar;
    /// CTOR
    public JWParkingBeacon(String address, JWScanRecord scanRecord) {
        super(address, scanRecord);
    }

    @Override
    protected Map<UUID, BleAtt> getBleAtts() {
        // Entries are keyed by UUID, so these eleven are added to whatever the base class returns,
        // and a UUID already in that map would be replaced.
        Map<UUID, BleAtt> bleAtts = super.getBleAtts();
        bleAtts.put(BleAtt.UUID_TAS_AUTHENTICATION_PUBLIC_KEY_CHAR.uuid,    BleAtt.UUID_TAS_AUTHENTICATION_PUBLIC_KEY_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_AUTHENTICATION_REQUEST_CHAR.uuid,       BleAtt.UUID_TAS_AUTHENTICATION_REQUEST_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_AUTHENTICATION_RESPONSE_CHAR.uuid,      BleAtt.UUID_TAS_AUTHENTICATION_RESPONSE_CHAR);

        bleAtts.put(BleAtt.UUID_TAS_HOST_STATUS_CHAR.uuid,                  BleAtt.UUID_TAS_HOST_STATUS_CHAR);

        bleAtts.put(BleAtt.UUID_TAS_ADV_POWER_CHAR.uuid,                    BleAtt.UUID_TAS_ADV_POWER_CHAR);

        bleAtts.put(BleAtt.UUID_TAS_REQUEST_ACCESS_CHAR.uuid,               BleAtt.UUID_TAS_REQUEST_ACCESS_CHAR);

        bleAtts.put(BleAtt.UUID_TAS_TITLE_DATA_CHAR.uuid,                   BleAtt.UUID_TAS_TITLE_DATA_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_TICKET_PROCESSED_CHAR.uuid,             BleAtt.UUID_TAS_TICKET_PROCESSED_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_TOGGLE_TICKET_CHAR.uuid,                BleAtt.UUID_TAS_TOGGLE_TICKET_CHAR);

        bleAtts.put(BleAtt.UUID_TAS_RAW_DATA_TX_CHAR.uuid,                  BleAtt.UUID_TAS_RAW_DATA_TX_CHAR);
        bleAtts.put(BleAtt.UUID_TAS_RAW_DATA_RX_CHAR.uuid,                  BleAtt.UUID_TAS_RAW_DATA_RX_CHAR);

        return bleAtts;
    }

    @Override
    protected void setupCharacteristic(BleAtt bleAtt, BluetoothGattCharacteristic char_) {
        // The switch has no default, so BleAtt values not listed here leave every field unchanged;
        // assigning again replaces the earlier characteristic.
        switch (bleAtt) {
            case UUID_TAS_AUTHENTICATION_PUBLIC_KEY_CHAR:
                authenticationPublicKeyChar = char_;
                break;
            case UUID_TAS_AUTHENTICATION_REQUEST_CHAR:
                authenticationRequestChar = char_;
                break;
            case UUID_TAS_AUTHENTICATION_RESPONSE_CHAR:
                authenticationResponseChar = char_;
                break;
            case UUID_TAS_HOST_STATUS_CHAR:
                hostStatusChar = char_;
                break;
            case UUID_TAS_ADV_POWER_CHAR:
                advPowerChar = char_;
                break;
            case UUID_TAS_REQUEST_ACCESS_CHAR:
                accessRequestChar = char_;
                break;
            case UUID_TAS_TITLE_DATA_CHAR:
                titleDataChar = char_;
                break;
            case UUID_TAS_TICKET_PROCESSED_CHAR:
                titleProcessedChar = char_;
                break;
            case UUID_TAS_TOGGLE_TICKET_CHAR:
                titleToggleChar = char_;
                break;
            case UUID_TAS_RAW_DATA_TX_CHAR:
                rawDataTXChar = char_;
                break;
            case UUID_TAS_RAW_DATA_RX_CHAR:
                rawDataRXChar = char_;
                break;
        }
    }
    
    @Override
    protected boolean checkCharacteristics() {
        // Only access request, title data, ticket processed and ticket toggle are required;
        // authentication, host status, advertising power and raw data are optional and are checked
        // later through the isXSupported methods.
        if (accessRequestChar == null) {
            /// Required.
            return false;
        }
        if (titleDataChar == null) {
            /// Required.
            return false;
        }
        if (titleProcessedChar == null) {
            /// Required.
            return false;
        }
        if (titleToggleChar == null) {
            /// Required.
            return false;
        }
        
        return true;
    }

    public boolean isAuthenticationSupported() {
        // Authentication needs all three characteristics (public key, request and response); a
        // beacon with only two of them reports false.
        return getAuthenticationPublicKeyChar() != null && getAuthenticationRequestChar() !=  null && getAuthenticationResponseChar() != null;
    }

    /**
     * Both checks must pass: the characteristic must be present and the advertised protocol
     * version must be above 2. A beacon advertising version 2 reports false even if it has the
     * characteristic.
     */
    public boolean isHostStatusSupported() {
        /// Supported from v3 and above
        return scanRecord != null && getHostStatusChar() != null && scanRecord.getProtocolVersion() > 2;
    }

    /**
     * Reads the advertised flag bit at arguments (0,0); with no scan record the status is reported
     * as inactive.
     */
    public boolean isTransientBlockStatusActive() {
        return scanRecord != null && scanRecord.isFlagsBitSet(0,0);
    }

    /**
     * Same as the transient check but for flag bit (0,1), and it is likewise false when no scan
     * record is available.
     */
    public boolean isSubscriptionBlockStatusActive() {
        return scanRecord != null && scanRecord.isFlagsBitSet(0,1);
    }

    /**
     * The raw data channel needs both directions; a beacon with only TX or only RX reports false.
     */
    public boolean isRawDataChannelSupported() {
        return rawDataTXChar != null && rawDataRXChar != null;
    }

    public BluetoothGattCharacteristic getAuthenticationPublicKeyChar() {
        return authenticationPublicKeyChar;
    }
    public BluetoothGattCharacteristic getAuthenticationRequestChar() {
        return authenticationRequestChar;
    }
    public BluetoothGattCharacteristic getAuthenticationResponseChar() {
        return authenticationResponseChar;
    }
    public synchronized BluetoothGattCharacteristic getAdvPowerChar() {
        return advPowerChar;
    }
    public synchronized BluetoothGattCharacteristic getHostStatusChar() {
        return hostStatusChar;
    }
    public BluetoothGattCharacteristic getAccessRequestChar() {
        return accessRequestChar;
    }
    public synchronized BluetoothGattCharacteristic getTitleDataChar() {
        return titleDataChar;
    }
    public synchronized BluetoothGattCharacteristic getTitleProcessedChar() {
        return titleProcessedChar;
    }
    public synchronized BluetoothGattCharacteristic getTitleToggleChar() {
        return titleToggleChar;
    }
    public BluetoothGattCharacteristic getRawDataRXChar() { return rawDataRXChar; }
    public BluetoothGattCharacteristic getRawDataTXChar() { return rawDataTXChar; }
}
