/*
 * Response payload that adds one access point index byte after the common response header;
 * subclasses extend it by calling super.toBytes and super.parse first, so this byte always sits
 * directly after the header.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class AccessPointIdxResponsePayload extends ResponsePayload {

    private int accessIdx;

    /**
     * Constructor
     */
    AccessPointIdxResponsePayload() {
        // NOOP
    }

    /**
     * Constructor
     */
    public AccessPointIdxResponsePayload(int accessIdx) {

        this.accessIdx = accessIdx;
    }

    public int getAccessIdx() {
        return accessIdx;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        // Only the low 8 bits are written, so indexes 0 to 255 survive a round trip with parse.
        data.add((byte)accessIdx);

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // Masking with 0xFF reads the byte as unsigned, so a stored (byte)-56 comes back as 200,
        // not -56.
        accessIdx = data.readByte() & 0xFF;
    }
}
