/*
 * Frames the messages of a payment exchange as a code id followed by a length-prefixed payload.
 * parseMessage reads the id to choose the class. parse then reads the whole frame and hands only
 * the payload bytes to parsePayload, which subclasses override to read their own fields. For
 * output, toBytes writes the id as a short and passes whatever getPayloadBytes returns to
 * addLengthAndData.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class Message {

    public static enum Code {
        PAY_TRANSACTION(0),
        CALCULATED_AMOUNT(1),
        MONEY_AVAILABLE(2),
        ACCEPT_PAYMENT(3),
        PAYMENT_RESULT(4),

        ;

        private int id;

        Code(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Linear search over the ids 0 to 4; any other id gives null rather than an exception.
         */
        public static Code fromId(int id) {
            for (Code code : values()) {
                if(code.getId() == id) {
                    return code;
                }
            }
            return null;
        }
    }

    protected Code code;

    public Message() {
    }

    public Message(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray message = new ByteArray();
        message.addShort(code.getId());

        byte[] payload = getPayloadBytes();
        message.addLengthAndData(payload);
        return message.toBytes();
    }

    public byte[] getPayloadBytes() throws UnsupportedEncodingException {
        ByteArray byteArray = new ByteArray();
        return byteArray.toBytes();
    }

    /**
     * Expects the code as a short, then an unsigned one-byte length, then that many bytes.
     * Wrapping those bytes in a fresh reader keeps parsePayload from reading past the frame.
     */
    public void parse(ByteArrayReader reader) {
        code = Code.fromId(reader.readShort());
        byte[] payload = reader.readBytes(reader.readUnsignedByte());
        parsePayload(new ByteArrayReader(payload));
    }

    /**
     * The code is read first only to pick the subclass. An id with no Code gives null, and
     * such a frame is parsed as a plain Message.
     */
    public static Message parseMessage(ByteArrayReader reader) {
        
        Message message;
        
        Code code = Code.fromId(reader.readShort());

        if (code == null) {
            message = new Message();
        } else switch (code) {
            case PAY_TRANSACTION:
                message = new MessageWithState();
                break;
            case CALCULATED_AMOUNT:
                message = new MessageWithAmount();
                break;
            case MONEY_AVAILABLE:
                message = new Message();
                break;
            case ACCEPT_PAYMENT:
                message = new MessageWithAmount();
                break;
            case PAYMENT_RESULT:
                message = new MessageWithState();
                break;
            default:
                message = new Message();
                break;
        }
        
        // parse reads the code itself, so the short consumed above has to be read again; reset is
        // called for that before parse.
        reader.reset();
        message.parse(reader);
        return message;
    }

    public void parsePayload(ByteArrayReader reader) {
    }

}
