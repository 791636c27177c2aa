/*
 * Encodes a request that assigns an identifier string to one access point: the index byte followed
 * by accessId as a length-prefixed string.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPointIdRequestPayload extends AccessPointIdxRequestPayload {

    private String accessId;

    public SetAccessPointIdRequestPayload() {}

    SetAccessPointIdRequestPayload(int accessIdx, String accessId) {
        super(accessIdx);
        this.accessId = accessId;
    }

    public String getAccessId() {
        return accessId;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        // The string is length-prefixed so the reader knows how many bytes belong to it;
        // readLengthAndString in parse mirrors this.
        buffer.addLengthAndData(accessId);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        // The order must match toBytes: parent fields first, then the string.
        accessId = reader.readLengthAndString();
    }
}
