/*
 * Encodes a request announcing a software update for one access point. After the access point
 * index it writes index, total and type as one byte each, then a Scode id byte, then checksum,
 * serverUrl and url as length-prefixed strings. parse reads the same fields in the same order. The
 * Scode enum maps each constant to its id byte and back.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class NotifyAccessPointSoftwareUpdateRequestPayload extends AccessPointIdxRequestPayload {

    public enum Scode {

        BOARD((byte)0x01),
        AUX((byte)0x02),
        SECONDARY_AUX((byte)0x03);

        private byte id;

        Scode(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }

        /**
         * Linear search over the three constants; any byte other than 0x01, 0x02 or 0x03 yields
         * null.
         */
        public static Scode fromId(byte id) {
            for (Scode scode : Scode.values()) {
                if (scode.id == id) {
                    return scode;
                }
            }
            return null;
        }
    }

    private int index;
    private int total;
    private int type;
    private Scode scode;
    private String checksum;
    private String serverUrl;
    private String url;

    public NotifyAccessPointSoftwareUpdateRequestPayload() {}

    public NotifyAccessPointSoftwareUpdateRequestPayload(int index, int total, int accessIdx, int type, Scode scode, String checksum, String serverUrl, String url) {
        super(accessIdx);
        this.index = index;
        this.total = total;
        this.type = type;
        this.scode = scode;
        this.checksum = checksum;
        this.serverUrl = serverUrl;
        this.url = url;
    }

    /**
     * setTotal is the only setter here, so total can change after construction while the other
     * fields keep their values.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        // The casts keep only the low 8 bits of each int. parse reads them back unsigned, so
        // values from 0 to 255 round-trip unchanged.
        buffer.add((byte)index);
        buffer.add((byte)total);
        buffer.add((byte)type);
        // scode must be non-null here, or the getId call throws a NullPointerException.
        buffer.add(scode.getId());
        buffer.addLengthAndData(checksum);
        buffer.addLengthAndData(serverUrl);
        buffer.addLengthAndData(url);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        this.index = reader.readUnsignedByte();
        this.total = reader.readUnsignedByte();
        this.type = reader.readUnsignedByte();
        this.scode = Scode.fromId(reader.readByte());
        this.checksum = reader.readLengthAndString();
        this.serverUrl = reader.readLengthAndString();
        this.url = reader.readLengthAndString();
    }
}
