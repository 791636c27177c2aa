/*
 * Serializes and parses a request payload holding one access point index, placed right after the
 * fields of UuidmRequestPayload. Subclasses in this package then append their own fields after it.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class AccessPointIdxRequestPayload extends UuidmRequestPayload {

    private int accessIdx;

    public AccessPointIdxRequestPayload() {}

    public AccessPointIdxRequestPayload(int accessIdx) {
        this.accessIdx = accessIdx;
    }

    public int getAccessIdx() {
        return accessIdx;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        // Only the low 8 bits are written, so an index of 300 goes out as 44.
        buffer.add((byte)accessIdx);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        // Masking reads the byte as unsigned, giving 0 to 255 instead of negative values.
        this.accessIdx = reader.readByte() & 0xFF;
    }

}
