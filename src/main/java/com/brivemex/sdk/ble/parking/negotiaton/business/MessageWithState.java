/*
 * Adds one boolean state to a message, written after the base payload. parseMessage uses this
 * class for PAY_TRANSACTION and PAYMENT_RESULT.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class MessageWithState extends Message {

    private boolean state;

    /**
     * Package-private for parseMessage, which builds it empty and lets parsePayload set state.
     */
    MessageWithState() {
    }

    public MessageWithState(Code code, boolean state) {
        super(code);
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    @Override
    public byte[] getPayloadBytes() throws UnsupportedEncodingException {

        ByteArray byteArray = new ByteArray(super.getPayloadBytes());
        byteArray.addBoolean(state);

        return byteArray.toBytes();
    }

    @Override
    public void parsePayload(ByteArrayReader reader) {
        super.parsePayload(reader);
        state = reader.readBoolean();
    }
}
