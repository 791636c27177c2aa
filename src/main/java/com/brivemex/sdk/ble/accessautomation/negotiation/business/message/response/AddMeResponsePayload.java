/*
 * Response to an add request that carries the device serial number, a uuidm and a public key after
 * the common header. toBytes and parse must handle the three fields in the same order, because
 * each side depends on the other's sequence.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class AddMeResponsePayload extends ResponsePayload {

    private String serialNumber;
    private String uuidm;
    private byte[] publicKey;

    /**
     * Costruttore
     */
    AddMeResponsePayload() {
        super();
    }

    public AddMeResponsePayload(String serialNumber, String uuidm, byte[] publicKey) {

        this.serialNumber = serialNumber;
        this.uuidm = uuidm;
        this.publicKey = publicKey;
    }

    public String getSerialNumber() {

        return serialNumber;
    }

    public String getUuidm() {

        return uuidm;
    }

    public byte[] getPublicKey() {

        return publicKey;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        ByteArray data = new ByteArray(super.toBytes());

        // Field order here is serial number, uuidm, public key; parse reads them back in exactly
        // this order.
        data.addLengthAndData(serialNumber);
        data.addLengthAndData(uuidm);
        data.addLengthAndData(publicKey);

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // On a non-ACK response the body is not read, so serialNumber, uuidm and publicKey stay
        // null.
        if (!isACK()) return;

        serialNumber = data.readLengthAndString();
        uuidm = data.readLengthAndString();
        publicKey = data.readLengthAndBytes();
    }
}
