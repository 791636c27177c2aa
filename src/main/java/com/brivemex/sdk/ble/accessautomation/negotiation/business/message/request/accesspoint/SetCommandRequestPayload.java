/*
 * Encodes one command sent to an access point. After the index byte it writes the command index as
 * a short, the password as a length-prefixed string, and finally the caller-supplied checksum
 * through addChecksum. parse reads the same sequence back.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetCommandRequestPayload extends AccessPointIdxRequestPayload {

    private int commandIdx;
    private int checksum;
    private String password;

    public SetCommandRequestPayload() {}

    SetCommandRequestPayload(int accessIdx, int commandIdx, int checksum, String password) {
        super(accessIdx);
        this.commandIdx = commandIdx;
        this.checksum = checksum;
        this.password = password;
    }

    public int getCommandIdx() {
        return commandIdx;
    }

    public int getChecksum() {
        return checksum;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        buffer.addShort(commandIdx);
        buffer.addLengthAndData(password);
        // No checksum is computed in this class; the value given to the constructor, such as a
        // maintenance subclass's fixed one, is passed to addChecksum after the other fields.
        buffer.addChecksum(checksum);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        commandIdx = reader.readShort();
        password = reader.readLengthAndString();
        // Read last, as one unsigned byte, so checksums from 0 to 255 come back as non-negative
        // ints.
        checksum = reader.readUnsignedByte();
    }
}
