/*
 * Builds a request payload that carries APN settings to a device. The parent class supplies the
 * leading bytes, and this class appends the three strings through ByteArray.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class SetAPNRequestPayload extends UuidmRequestPayload {

    private String apn;
    private String username;
    private String password;

    /**
     * Package-private, so only code in this package can create it; the three values are stored
     * without any null check.
     */
    SetAPNRequestPayload(final String apn, final String username, final String password) {
        this.apn = apn;
        this.username = username;
        this.password = password;
    }

    /**
     * Wire order is apn, username, password, each a length-prefixed string after the uuidm.
     */
    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        // Seeding ByteArray with super.toBytes() keeps the parent's bytes first; reordering the
        // three adds would change the documented field order.
        final ByteArray byteArray = new ByteArray(super.toBytes());
        byteArray.addLengthAndData(apn);
        byteArray.addLengthAndData(username);
        byteArray.addLengthAndData(password);
        return byteArray.toBytes();
    }
}
