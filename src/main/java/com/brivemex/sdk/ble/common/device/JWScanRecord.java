/*
 * Parses raw BLE advertisement bytes into a JW scan record and holds the fields decoded from one.
 * The static parser walks the length-type-data structures and hands the manufacturer-specific
 * block to the parser configured on the JWSdkBle singleton. It then attaches the advertised name
 * to the record that parser returns. Decoded values reach an instance only through the nested
 * Builder, and the getters and isFlagsBitSet read the fields it fills.
 */
package com.brivemex.sdk.ble.common.device;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class JWScanRecord extends ScanRecord {

    /**
     * Raw flag bytes read by isFlagsBitSet; may be null, in which case every bit test reports
     * false.
     */
    public byte[] flags;
    private JWBleDevice.Brand brandType;
    /**
     * JW device type, ex. entry, exit, ...
     */
    private JWBleDevice.DeviceType deviceType;
    /**
     * Installation code
     */
    private String installationCode;
    private int protocolVersion;
    private int lane;
    private int dispenserId;
    private JWBeacon.AreaType deviceAreaType;

    /**
     * Private, so instances come only from Builder.build, which always passes the JANUS_WORLD
     * type.
     */
    private JWScanRecord(Type type) {
        super(type);
    }

    public void setFlags(byte[] flags) {
        this.flags = flags;
    }

    /**
     * Each structure is a length byte, a type byte and length-1 data bytes, and the next one
     * starts length+1 bytes later; for example, 02 01 06 is length 2, type 1, data 06, and parsing
     * resumes at offset 3. Returns null when no manufacturer block is seen; an index past the end
     * throws, which the caller in ScanRecordFactory catches.
     */
    static <T extends ScanRecord> T parseScanRecord(final byte[] scanRecord) throws Exception {
        int skippedBytesForParsing = 2; //skip length and type bytes
        int rawName = 8; //shortened name type
        int completeName = 9; //complete name type

        ScanRecord item = null;

        int startByte = 0;
        String nameComplete = null;
        while (startByte < scanRecord.length) {
            int length = scanRecord[startByte];
            // A zero length marks trailing padding; since the byte is signed, lengths of 0x80 and
            // above also read as negative and end the walk.
            if (length <= 0) {
                break;
            }
            byte type = scanRecord[startByte + 1];
            switch (type) {
                case (byte) 0xFF: // Manufacturer Specific data
                    // Data runs from startByte+2 up to startByte+1+length exclusive; if several
                    // manufacturer blocks appear, the record from the last one replaces earlier
                    // ones.
                    byte[] bytes = Arrays.copyOfRange(scanRecord, startByte + skippedBytesForParsing, startByte + 1 + length);
                    item = JWSdkBle.getInstance().getScanRecordParser().parseFromManufacturerData(bytes);
                    break;
                default:
                    // the complete name wins over the shortened one
                    if (type == rawName && nameComplete == null) {
                        // UTF-8 is a charset every Java platform must support, so the empty catch
                        // blocks are not expected to run.
                        try {
                            nameComplete = new String(Arrays.copyOfRange(scanRecord, startByte + skippedBytesForParsing, startByte + 1 + length), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    } else if (type == completeName) {
                        try {
                            nameComplete = new String(Arrays.copyOfRange(scanRecord, startByte + skippedBytesForParsing, startByte + 1 + length), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                    break;
            }
            startByte += length + 1;
        }

        // The name is applied only after the whole walk, because the name structure may come
        // before or after the manufacturer block.
        if (item != null)
            item.setName(nameComplete);

        // With a Bluetooth device name configured in the SDK, a record whose advertised name
        // differs, including a record with no name, is marked with setAsUnknonw; with none
        // configured the check is skipped.
        if ((item != null) && (JWSdkBle.getInstance().getBluetoothDeviceName() != null) && (!JWSdkBle.getInstance().getBluetoothDeviceName().equals(item.getName())))
            item.setAsUnknonw();

        // Unchecked cast: the caller's T must match the class the manufacturer parser produced.
        return (T) item;
    }

    /**
     * Returns a copy of length bytes from startByte, or null with a warning when the array is too
     * short; for example, 10 bytes with startByte 8 and length 4 need 12 and yield null.
     */
    public static byte[] parseArray(byte[] sr, int startByte, int length) {
        if (sr.length < startByte + length) {
            Log.G.warn("Array has length " + length + " but sr is too short.");
            return null;
        }
        return Arrays.copyOfRange(sr, startByte, startByte + length);
    }

    public JWBleDevice.Brand getBrandType() {
        return brandType;
    }

    public JWBleDevice.DeviceType getDeviceType() {
        return deviceType;
    }


    public String getInstallationCode() {
        return installationCode;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public int getLane() {
        return lane;
    }

    public int getDispenserId() {
        return dispenserId;
    }

    public JWBeacon.AreaType getDeviceAreaType() {
        return deviceAreaType;
    }

    @Override
    public String toString() {
        // Both deviceType and brandType are dereferenced here, so they must have been set through
        // the Builder.
        return ("{lane: " + lane
                + ", type: " + deviceType.name()
                + ", installationCode: " + installationCode + " - " + brandType.name() + "}");
    }

    /**
     * flagNumber indexes the flags array directly, so it must be below flags.length.
     */
    public boolean isFlagsBitSet(int flagNumber, int bitNumber) {
        return flags != null && Utils.isBitSet(flags[flagNumber], bitNumber);
    }

    public static class Builder {
        private byte[] scanRecord;
        private JWBleDevice.Brand brandType;
        private JWBleDevice.DeviceType deviceType;
        private String installationCode;
        private int protocolVersion;
        private int lane;
        private int dispenserId;
        private JWBeacon.AreaType deviceAreaType;
        private int measuredPower;
        private byte[] flags;

        public Builder setScanRecord(byte[] scanRecord) {
            this.scanRecord = scanRecord;
            return this;
        }

        public Builder setMeasuredPower(int measuredPower) {
            this.measuredPower = measuredPower;
            return this;
        }

        public Builder setBrandType(JWBleDevice.Brand brandType) {
            this.brandType = brandType;
            return this;
        }

        public Builder setDeviceType(JWBleDevice.DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setInstallationCode(String installationCode) {
            this.installationCode = installationCode;
            return this;
        }

        public Builder setProtocolVersion(int protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder setLane(int lane) {
            this.lane = lane;
            return this;
        }

        public Builder setDispenserId(int dispenserId) {
            this.dispenserId = dispenserId;
            return this;
        }

        public Builder setDeviceAreaType(JWBeacon.AreaType deviceAreaType) {
            this.deviceAreaType = deviceAreaType;
            return this;
        }

        public Builder setFlags(byte[] flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Arrays are assigned rather than copied, so the record shares the scanRecord and flags
         * arrays given to the setters; unset ints stay 0.
         */
        public JWScanRecord build() {
            JWScanRecord scanRecord = new JWScanRecord(ScanRecord.Type.JANUS_WORLD);
            scanRecord.scanRecord = this.scanRecord;
            scanRecord.brandType = brandType;
            scanRecord.deviceType = deviceType;
            scanRecord.protocolVersion = protocolVersion;
            scanRecord.measuredPower = measuredPower;
            scanRecord.installationCode = installationCode;
            scanRecord.dispenserId = dispenserId;
            scanRecord.lane = lane;
            scanRecord.deviceAreaType = deviceAreaType;
            scanRecord.flags = flags;
            return scanRecord;
        }
    }
}
