/*
 * Adds an amount and a currency to a message. They are sent as a whole count of hundredths, a
 * decimals byte and the currency text.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class MessageWithAmount extends Message {

    private double value;
    private String currency;

    /**
     * Package-private so that parseMessage can create an empty instance for parsePayload to fill.
     */
    MessageWithAmount() {
    }

    public MessageWithAmount(Code code, double value, String currency) {
        super(code);
        this.value = value;
        this.currency = currency;
    }

    public double getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public byte[] getPayloadBytes() throws UnsupportedEncodingException {

        ByteArray byteArray = new ByteArray(super.getPayloadBytes());

        // The product is rounded to the nearest hundredth. For example, 12.34 becomes 1234.
        int hundredValue = (int) Math.round(value * Math.pow(10, 2));
        byteArray.addInt(hundredValue);
        // This is the decimals count that parsePayload divides by, so 1234 is read back as 1234 /
        // 10^2 = 12.34.
        byteArray.add((byte) 2);
        byteArray.addData(currency);

        return byteArray.toBytes();
    }

    @Override
    public void parsePayload(ByteArrayReader reader) {
        super.parsePayload(reader);
        value = reader.readInt();
        int decimals = reader.readUnsignedByte();
        value = value / (Math.pow(10, decimals));
        // Exactly three characters are read, so a currency of any other length does not read back
        // the same.
        currency = reader.readString(3);
    }
}
