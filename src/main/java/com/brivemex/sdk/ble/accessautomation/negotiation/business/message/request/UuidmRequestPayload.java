/*
 * Base request payload that carries a single uuidm string. toBytes writes one length byte and then
 * the UTF-8 bytes, and parse reads the same form back. A null or empty value is written as the
 * single byte 0 and parses back as null.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class UuidmRequestPayload {
    protected String uuidm;

    public UuidmRequestPayload() {
    }

    public String getUuidm() {
        return uuidm;
    }

    /**
     * Package-private, so code outside this package sets the value through
     * RequestMessage.setUuidm.
     */
    void setUuidm(String uuidm) {
        this.uuidm = uuidm;
    }

    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray byteArray = new ByteArray();
        byteArray.addLengthAndData(uuidm);

        return byteArray.toBytes();
    }

    public void parse(ByteArrayReader reader) {
        uuidm = reader.readLengthAndString();
    }
}
