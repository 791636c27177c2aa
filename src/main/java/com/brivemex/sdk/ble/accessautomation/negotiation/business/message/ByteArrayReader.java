/*
 * Reads values with a single forward cursor over a fixed byte array. Every read starts at the
 * cursor and moves it past the bytes it consumed, and reset returns it to the start. A null array
 * is treated as empty, and numbers are decoded big-endian and unsigned.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.BitSet;

public class ByteArrayReader {
    private byte[] bytes;
    private int lastReadIndex = 0;

    public ByteArrayReader(byte[] bytes) {
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public void reset() {
        lastReadIndex = 0;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte readByte() {
        return bytes[lastReadIndex++];
    }

    public int readUnsignedByte() {
        return (readByte() & 0xFF);
    }

    /**
     * Masked to 0..65535, e.g. bytes 0xFF 0xFE yield 65534 rather than -2.
     */
    public int readShort() {
        ByteBuffer bb = ByteBuffer.wrap(bytes, lastReadIndex, 2);
        bb.order(ByteArray.BYTE_ORDER);
        lastReadIndex += 2;

        return (bb.getShort() & 0x0000FFFF);
    }

    public long readInt() {
        ByteBuffer bb = ByteBuffer.wrap(bytes, lastReadIndex, 4);
        bb.order(ByteArray.BYTE_ORDER);
        lastReadIndex += 4;

        return (bb.getInt() & 0x00000000FFFFFFFFL);
    }

    /**
     * Consumes count/8 bytes; BitSet numbers bits from the least significant bit of the first
     * byte, and flags past the bytes read stay false.
     */
    public boolean[] readBooleans(int count) {
        byte[] bytes = readBytes(count / 8);

        BitSet bitSet = BitSet.valueOf(bytes);
        boolean[] booleans = new boolean[count];
        for(int i = 0; i < booleans.length; i++) {
            booleans[i] = bitSet.get(i);
        }

        return booleans;
    }

    /**
     * Only the byte value 1 counts as true.
     */
    public boolean readBoolean() {
        return (bytes[lastReadIndex++] == 1 ? true : false);
    }

    /**
     * A zero length returns null without moving the cursor.
     */
    public String readString(int len) {
        if( len == 0 ) {
            return null;
        }

        return new String(readBytes(len), Charset.forName(ByteArray.STRING_ENCODING_UTF8));
    }

    /**
     * The length byte is masked, so 0x80 means 128 bytes, not -128; a zero length returns null.
     */
    public String readLengthAndString() {
        byte length = bytes[lastReadIndex++];

        if(length == 0x00) {
            return null;
        }

        return new String(readBytes(length & 0xFF), Charset.forName(ByteArray.STRING_ENCODING_UTF8));
    }

    public byte[] readLengthAndBytes() {
        byte length = bytes[lastReadIndex++];

        return readBytes(length & 0xFF);
    }

    /**
     * copyOfRange pads with zero bytes when the range runs past the end, and the cursor still
     * advances by len.
     */
    public byte[] readBytes(int len) {
        byte[] data = Arrays.copyOfRange(bytes, lastReadIndex, lastReadIndex + len);
        lastReadIndex += len;

        return data;
    }
}
