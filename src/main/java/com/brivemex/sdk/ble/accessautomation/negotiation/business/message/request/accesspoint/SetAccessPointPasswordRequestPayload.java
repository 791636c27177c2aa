/*
 * Encodes a request that changes the password of one access point: the index byte, then the old
 * and new passwords as two length-prefixed strings, old first.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPointPasswordRequestPayload extends AccessPointIdxRequestPayload {

    private String oldPassword;
    private String newPassword;

    public SetAccessPointPasswordRequestPayload() {}

    SetAccessPointPasswordRequestPayload(int accessIdx, String oldPassword, String newPassword) {
        super(accessIdx);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        // The old password must go first. Both strings use the same encoding, so only their
        // position tells them apart on the wire.
        buffer.addLengthAndData(oldPassword);
        buffer.addLengthAndData(newPassword);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        // Reads the two strings back in the order that toBytes wrote them.
        oldPassword = reader.readLengthAndString();
        newPassword = reader.readLengthAndString();
    }

}
