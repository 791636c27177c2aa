/*
 * Encodes and decodes the ADD_ME_WITH_OTK payload: the parent's bytes come first, then serial
 * number, new uuidm and public key, each length-prefixed. parse reads them back in the same order
 * after letting the parent consume its part, so the two methods must change together.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class AddMeWithOTKRequestPayload extends UuidmRequestPayload {

    /**
     * Kept separate from the inherited uuidm, which the parent serializes, so both values travel
     * in the message.
     */
    private String newUuidm;

    private byte[] publicKey;

    private String serialNumber;

    public AddMeWithOTKRequestPayload() {
        super();
    }

    AddMeWithOTKRequestPayload(final String newUuidm, final byte[] publicKey, final String serialNumber) {
        this.newUuidm = newUuidm;
        this.publicKey = publicKey;
        this.serialNumber = serialNumber;
    }

    public String getNewUuidm() {
        return newUuidm;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        // Seeding with the parent's bytes puts the inherited fields ahead of this payload's own
        // three.
        final ByteArray byteArray = new ByteArray(super.toBytes());
        byteArray.addLengthAndData(serialNumber);
        byteArray.addLengthAndData(newUuidm);
        byteArray.addLengthAndData(publicKey);
        return byteArray.toBytes();
    }

    @Override
    public void parse(ByteArrayReader byteArrayReader) {
        super.parse(byteArrayReader);
        serialNumber = byteArrayReader.readLengthAndString();
        newUuidm = byteArrayReader.readLengthAndString();
        publicKey = byteArrayReader.readLengthAndBytes();
    }
}
