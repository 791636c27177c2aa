/*
 * Encodes a request naming one parameter of one access point: the index byte from the parent,
 * followed by the parameter index written as a short.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class GetParameterRequestPayload extends AccessPointIdxRequestPayload {

    private int parameterIdx;

    /**
     * The public no-argument constructor leaves both indexes at 0 until parse fills them.
     */
    public GetParameterRequestPayload() {}

    GetParameterRequestPayload(int accessIdx, int parameterIdx) {
        super(accessIdx);
        this.parameterIdx = parameterIdx;
    }

    public int getParameterIdx() {
        return parameterIdx;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        buffer.addShort(parameterIdx);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        // Read after the parent so the reader sits past the access point byte, mirroring the order
        // used in toBytes.
        parameterIdx = reader.readShort();
    }
}
