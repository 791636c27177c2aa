/*
 * Holds a parking title and converts it between an object and a byte layout. The constructor
 * parses received bytes in this order: result, access mode, time offset in quarter hours, a
 * four-byte timestamp in seconds and a length-prefixed payload. For payment-station devices it
 * then reads time to exit, amount and currency. getData writes back the header and payload plus an
 * optional flags byte but never the amount fields, while id, state, extra, brand and installation
 * code live only in the object.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class Title {

    public static enum State {
        NOT_ACTIVE, ACTIVE, PAID, DISPOSED, CONSUMED
    }

    public static class Flags {

        private boolean isAutoPaymentEnabled;

        public void setAutoPaymentEnabled(boolean autoPaymentEnabled) {
            isAutoPaymentEnabled = autoPaymentEnabled;
        }

        /**
         * Builds an eight-character bit string with the auto-payment flag as the top bit followed
         * by seven zero bits. Enabled gives "10000000" = 128, which casts to byte 0x80; disabled
         * gives 0x00.
         */
        public byte[] toBytes() {
            String flags = "";
            flags += isAutoPaymentEnabled ? "1" : "0";
            flags += "0000000";
            byte[] flagsValue = new byte[1];
            flagsValue[0] = (byte)Integer.parseInt(flags, 2);
            return flagsValue;
        }
    }

    private AccessMode accessMode;
    private int gmt;
    private long timestamp;
    private byte[] payload;
    private TitleResult result;
    private JWBleDevice.Brand brand;
    private String id;
    private State state;

    private String installationCode;

    private Flags flags;

    private byte[] receivedData;

    private Object extra;

    private Integer timeToExitInMinutes;
    private Double amountValue;
    private String amountCurrency;

    private JWBleDevice.DeviceType deviceType;

    public Title() {
    }

    /**
     * Parses with the beacon's device type, then adds brand and installation code from its scan
     * record.
     */
    public Title(byte[] data, JWBeacon beacon) throws Exception {
        this(data, beacon.getDeviceType());
        setBrand(beacon.scanRecord.getBrandType());
        setInstallationCode(beacon.scanRecord.getInstallationCode());
    }

    public Title(byte[] data, JWBleDevice.DeviceType deviceType) throws Exception {

        receivedData = data;

        this.deviceType = deviceType;
        boolean includeAmount = false;
        // Only the two payment-station types read the 11-byte amount block; a null or any other
        // type reads none.
        if(deviceType != null) {
            switch (deviceType) {
                case PAYMENT_STATION:
                case PAYMENT_STATION_AND_EXIT:
                    includeAmount = true;
                    break;
            }
        }

        // A null array leaves every parsed field at its default, with only receivedData and
        // deviceType set.
        if(data == null) {
            return;
        }

        // Eight bytes form the fixed header: result, access mode, offset, four timestamp bytes and
        // the payload length byte.
        if(data.length < 8) {
            throw new IllegalArgumentException("Title data too short: " + data.length);
        }

        int pos = 0;
        result = TitleResult.parse(data[pos++]);
        accessMode = AccessMode.parse(data[pos++]);

        // The signed byte counts quarter hours, converted to milliseconds: 4 gives 4 × 15 × 60 ×
        // 1000 = 3,600,000 (one hour), and 0xF8 reads as -8 (minus two hours).
        gmt = data[pos++] * 15 * 60 * 1000;

        // Seconds become milliseconds and the offset is subtracted. For example, 7200 seconds with
        // an offset byte of 4 gives 7,200,000 − 3,600,000 = 3,600,000.
        timestamp = Utils.getUInt32(Arrays.copyOfRange(data, pos, pos+4)) * 1000;
        timestamp -= gmt;

        pos += 4;

        // Masked to 0..255, because a plain byte would read lengths over 127 as negative.
        int length = data[pos++] & 0xFF;
        // A length longer than the remaining bytes throws instead of copying past the end. A zero
        // length leaves payload null.
        if(length > data.length - pos) {
            throw new IllegalArgumentException("Title payload length out of range: " + length);
        }
        if(length > 0) {
            payload = Arrays.copyOfRange(data, pos, pos + length);
        }
        pos += length;

        // After the payload come 11 bytes: a little-endian int of minutes to exit, a little-endian
        // float amount and three ASCII currency characters. Bytes after these are ignored, as are
        // bytes after the payload when no amount is read.
        if(includeAmount) {
            if(data.length - pos < 11) {
                throw new IllegalArgumentException("Title amount data too short");
            }
            timeToExitInMinutes = ByteBuffer.wrap(Arrays.copyOfRange(data, pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
            pos += 4;

            // The amount is widened from float, so it keeps float precision: 0.1 arrives as
            // 0.10000000149011612.
            amountValue = (double)ByteBuffer.wrap(Arrays.copyOfRange(data, pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            pos += 4;

            try {
                amountCurrency = new String(data, pos, 3, "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                Log.G.error("Error parsing amount currency: ", e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Builds eight header bytes, then the payload and an optional flags byte. SUCCESS and
     * TRANSIENT are used when result or access mode is unset.
     */
    public byte[] getData() {
        byte[] flagsValue;

        if(flags == null) {
            flagsValue = new byte[0];
        }
        else {
            flagsValue = flags.toBytes();
        }
        
        byte[] data = new byte[8 + (payload == null ? 0 : payload.length) + flagsValue.length];

        int pos = 0;

        data[pos++] = (result == null ? TitleResult.SUCCESS : result).getCode();
        data[pos++] = (accessMode == null ? AccessMode.TRANSIENT : accessMode).getCode();

        // Reverses the constructor's scaling: 3,600,000 ms divided by 900,000 gives 4. The integer
        // division truncates toward zero.
        data[pos++] = (byte)(gmt / (15 * 60 * 1000));

        // Only whole seconds are written; the division drops the milliseconds.
        byte[] timestampData = Utils.parseUInt32((int)(timestamp / 1000));
        System.arraycopy(timestampData, 0, data, pos, timestampData.length);
        pos += timestampData.length;

        int payloadLength = payload == null ? 0 : payload.length;
        // The length byte counts payload plus flags, so a reader of this layout sees the flags
        // byte as the last payload byte. A sum above 255 keeps only its low eight bits.
        data[pos++] = (byte)(payloadLength + flagsValue.length);

        if(payload != null) {
            System.arraycopy(payload, 0, data, pos, payload.length);
            pos += payload.length;
        }

        System.arraycopy(flagsValue, 0, data, pos, flagsValue.length);

        return data;
    }

    public JWBleDevice.Brand getBrand() {
        return brand;
    }

    public void setBrand(JWBleDevice.Brand brand) {
        this.brand = brand;
    }

    public String getInstallationCode() {
        return installationCode;
    }

    public void setInstallationCode(String installationCode) {
        this.installationCode = installationCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public TitleResult getResult() {
        return result;
    }

    public void setResult(TitleResult result) {
        this.result = result;
    }

    public AccessMode getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(AccessMode accessMode) {
        this.accessMode = accessMode;
    }

    public int getGmt() {
        return gmt;
    }

    public void setGmt(int gmt) {
        this.gmt = gmt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public Double getAmountValue() {
        return amountValue;
    }

    public void setAmountValue(Double amountValue) {
        this.amountValue = amountValue;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public Integer getTimeToExitInMinutes() {
        return timeToExitInMinutes;
    }

    public void setTimeToExitInMinutes(Integer timeToExitInMinutes) {
        this.timeToExitInMinutes = timeToExitInMinutes;
    }

    public byte[] getReceivedData() {
        return receivedData;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Flags getFlags() {
        return flags;
    }

    public void setFlags(Flags flags) {
        this.flags = flags;
    }

    public JWBleDevice.DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "{ parking: " + installationCode + ", payload: " + Utils.bytesToHex(payload) + "}";
    }
}
