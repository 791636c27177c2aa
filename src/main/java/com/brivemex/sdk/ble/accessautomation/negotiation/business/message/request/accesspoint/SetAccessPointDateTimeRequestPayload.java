/*
 * Encodes a request that sets the clock of one access point: the index byte from the parent, then
 * a seconds value passed to addInt.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPointDateTimeRequestPayload extends AccessPointIdxRequestPayload {

    private long timestampInSeconds;

    /**
     * The no-argument constructor is for parsing; the package-private one sets the values.
     */
    public SetAccessPointDateTimeRequestPayload() {}

    SetAccessPointDateTimeRequestPayload(int accessIdx, long timestampInSeconds) {
        super(accessIdx);
        this.timestampInSeconds = timestampInSeconds;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        buffer.addInt(timestampInSeconds);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        // Read after the parent fields, in the same order that toBytes writes them.
        timestampInSeconds = reader.readInt();
    }
}
