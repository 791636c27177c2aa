/*
 * Builds outgoing message bytes as a growable list of boxed bytes. Each add method appends the
 * encoding of one value at the end, and toBytes copies the finished list into a plain array.
 * Multi-byte numbers are written big-endian and strings as UTF-8. Variable-length data can carry a
 * one-byte length prefix, which ByteArrayReader reads back.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class ByteArray extends ArrayList<Byte> {
    public static final String STRING_ENCODING_USASCII = "US-ASCII";
    public static final String STRING_ENCODING_UTF8 = "UTF-8";

    /**
     * ByteArrayReader uses this same constant, so writer and reader agree on byte order.
     */
    public static final ByteOrder BYTE_ORDER = ByteOrder.BIG_ENDIAN;

    public ByteArray() {
        super();
    }

    public ByteArray(byte[] bytes) {
        super();

        addBytes(bytes);
    }

    /**
     * A null string appends nothing, unlike addLengthAndData, which still writes a zero length
     * byte.
     */
    public void addData(String value) throws UnsupportedEncodingException {
        if( value == null ) {
            addBytes(new byte[0]);
        } else {
            addBytes(value.getBytes(STRING_ENCODING_UTF8));
        }
    }

    public void addLengthAndData(String value) throws UnsupportedEncodingException {
        if( value == null ) {
            addLengthAndData(new byte[0]);
        } else {
            addLengthAndData(value.getBytes(STRING_ENCODING_UTF8));
        }
    }

    /**
     * The prefix is one byte, so the length fits only for data up to 255 bytes; null and empty
     * data both produce just the byte 0.
     */
    public void addLengthAndData(byte[] bytes) {
        if( bytes == null ) {
            add((byte)0);
        } else {
            add((byte)bytes.length);
            addBytes(bytes);
        }
    }

    public void addBytes(byte[] bytes) {
        if( bytes == null ) {
            return;
        }

        for( byte aByte : bytes ) {
            add(aByte);
        }
    }

    public void addBoolean(Boolean value) {
        add((byte)(value==Boolean.TRUE ? 1 : 0));
    }

    /**
     * Packs eight flags per byte with the first flag in the most significant bit, e.g. true, six
     * falses, true gives 0x81; a trailing group of fewer than eight flags is not written.
     */
    public void addBooleans(boolean[] booleans) {
        byte[] bytes = new byte[booleans.length/8];

        for(int i=0; i<bytes.length; i++) {
            int idx = i*8;
            bytes[i] = (byte)(
                    ((booleans[idx] ? 1<<7 : 0)  +
                            (booleans[idx+1] ? 1<<6 : 0)  +
                            (booleans[idx+2] ? 1<<5 : 0)  +
                            (booleans[idx+3] ? 1<<4 : 0)  +
                            (booleans[idx+4] ? 1<<3 : 0)  +
                            (booleans[idx+5] ? 1<<2 : 0)  +
                            (booleans[idx+6] ? 1<<1 : 0)  +
                            (booleans[idx+7] ? 1 : 0) )
            );
        }

        addBytes(bytes);
    }

    /**
     * Keeps the low 16 bits, e.g. 0x1234 appends 0x12 then 0x34.
     */
    public void addShort(int data)   {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(BYTE_ORDER);

        bb.putShort((short)(data & 0xFFFF));
        addBytes(bb.array());
    }

    /**
     * Takes a long so unsigned 32-bit values fit; e.g. 0xFFFFFFFFL appends four 0xFF bytes.
     */
    public void addInt(long data) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(BYTE_ORDER);

        bb.putInt((int)(data & 0x00000000FFFFFFFFL));
        addBytes(bb.array());
    }

    /**
     * Only the low 8 bits of the checksum are kept.
     */
    public void addChecksum(int data) {
        add((byte)data);
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[size()];

        int i = 0;
        for(Byte b:this) {
            bytes[i++] = b.byteValue();
        }

        return bytes;
    }
}
