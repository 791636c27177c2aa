/*
 * Response to an add request using a one-time key, with the same layout as the plain add response:
 * serial number, uuidm and public key after the common header. A static factory builds a
 * placeholder instance without any parsing.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class AddMeWithOTKResponsePayload extends ResponsePayload {

    private String serialNumber;
    private String uuidm;
    private byte[] publicKey;

    /**
     * Costruttore
     */
    AddMeWithOTKResponsePayload() {
        super();
    }

    public AddMeWithOTKResponsePayload(String serialNumber, String uuidm, byte[] publicKey) {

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

        // Serial number, uuidm and public key are written in this order, which parse must mirror.
        data.addLengthAndData(serialNumber);
        data.addLengthAndData(uuidm);
        data.addLengthAndData(publicKey);

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // When the response is not an ACK, the three fields are left null and the rest of the data
        // is not consumed.
        if (!isACK()) return;

        serialNumber = data.readLengthAndString();
        uuidm = data.readLengthAndString();
        publicKey = data.readLengthAndBytes();
    }

    /**
     * A fake payload with empty values
     */
    public static ResponsePayload fake() {
        // Uses empty strings and a 33-byte array of zeros, so the placeholder has non-null fields
        // that toBytes can encode.
        return new AddMeWithOTKResponsePayload("", "", new byte[33]);
    }
}
