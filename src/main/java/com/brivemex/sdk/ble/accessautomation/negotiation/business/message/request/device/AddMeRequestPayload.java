/*
 * Encodes and decodes the ADD_ME payload as three length-prefixed fields: serial number, the
 * inherited uuidm, then the public key. Unlike the other payloads here it does not call the
 * parent's toBytes or parse, and instead writes and reads uuidm itself, in second place.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class AddMeRequestPayload extends UuidmRequestPayload {

    private byte[] publicKey;

    private String serialNumber;

    public AddMeRequestPayload() {
        super();
    }

    AddMeRequestPayload(final byte[] publicKey, final String serialNumber) {
        this.publicKey = publicKey;
        this.serialNumber = serialNumber;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        // Starting from an empty ByteArray instead of super.toBytes() puts uuidm after the serial
        // number, and parse mirrors that order.
        final ByteArray byteArray = new ByteArray();
        byteArray.addLengthAndData(serialNumber);
        byteArray.addLengthAndData(uuidm);
        byteArray.addLengthAndData(publicKey);
        return byteArray.toBytes();
    }

    @Override
    public void parse(ByteArrayReader byteArrayReader) {
        serialNumber = byteArrayReader.readLengthAndString();
        uuidm = byteArrayReader.readLengthAndString();
        publicKey = byteArrayReader.readLengthAndBytes();
    }
}
