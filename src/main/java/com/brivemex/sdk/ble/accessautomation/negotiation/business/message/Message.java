/*
 * Holds the three-byte header shared by every message: a 16-bit command code followed by a
 * one-byte type. Outgoing messages are built from a code and a type. Incoming ones go through the
 * reader constructor, which takes those three bytes from the reader's current position and maps
 * them to enum constants through each enum's fromId lookup.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message;

public class Message {
    protected Code code;
    protected Type type;

    public Message(Code code, Type type) {
        this.code = code;
        this.type = type;
    }

    /**
     * The reader must sit at the start of a message; an unknown code or type becomes null rather
     * than throwing.
     */
    public Message(ByteArrayReader reader) {
        code = Code.fromId(reader.readShort());
        type = Type.fromId(reader.readByte());
    }


    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Each constant carries the 16-bit id sent on the wire; all ids are distinct, so fromId finds
     * at most one match.
     */
    public enum Code {
        GET_DEVICE_INFO(0x0000),
        GET_ACCESS_POINTS(0x0001),
        SET_ACCESS_POINT_ID(0x0002),
        GET_ACCESS_POINT_INFO(0x0003),
        CONFIGURE_BROKER(0x0004),
        GET_AVAILABLE_WIFIS(0x0005),
        CONFIGURE_WIFI(0x0006),
        GET_ALL_WHITELIST(0x0007),
        CONFIGURE_NETWORK(0x0008),
        SELECT_NETWORK_MODE(0x0009),
        SET_ACCESS_POINT_INSTALLED(0x000A),
        SET_ACCESS_POINT_REINSTALLED(0x000C),

        CLEAR_DEVICE_CHANNELS(0xF0A),

        GET_STATUS(0x00F1),
        GET_REAL_TIME_STATUS(0x00FE),
        SET_PARAMETER(0x00F2),
        GET_PARAMETER(0x00F3),
        GET_ALL_PARAMETERS(0x00F8),
        GET_NOTIFICATIONS(0x00F4),
        GET_NETWORK_STATUS(0x00F5),
        NOTIFY_DEVICE_SOFTWARE_UPDATE(0x00F6),
        NOTIFY_ACCESS_POINT_SOFTWARE_UPDATE(0x00F7),
        SET_PASSWORD(0x00F9),
        SET_COMMAND(0x00FA),
        ADD_WHITELIST_ITEM(0x00FB),
        REMOVE_WHITELIST_ITEM(0x00FC),
        SET_LIVE(0x00FD),

        NOTIFY_NWTWORK_CONNECTION_CHANGED(0xF02),
        NOTIFY_MQTT_CONNECTION_CHANGED(0xF03),

        ADD_ME(0xF00),
        ADD_ME_WITH_OTK(0xF0F),
        WHO_AM_I(0xF01),
        SET_DATE_TIME(0x000B),

        SET_APN_INFO(0xF04),
        GET_APN_INFO(0xF06),
        GET_BROKER_CONFIGURATION(0xF07),
        GET_BUS2EASY_AND_INTERCOMS(0xF08),
        GET_MAC_ADDRESSES(0xF05),
        SET_PARAMETERS(0xF0),
        GET_MOBILE_INFO(0xF09),
        GET_DEVICE_STATUS(0xF0B)
        ;

        private int id;

        Code(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Linear search over the constants. readShort returns the id unsigned, so it compares
         * directly with the listed positive ids, and an unknown id yields null.
         */
        public static Code fromId(int id) {
            for( Code type : values() ) {
                if( type.id == id){
                    return type;
                }
            }
            return null;
        }
    }

    public enum Type {
        REQUEST((byte)0x00),
        RESPONSE((byte)0x01),
        ASYNC_RESPONSE((byte)0x02),
        PUSH((byte)0x03);

        private byte id;

        Type(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }

        /**
         * Private but still callable from the enclosing Message constructor; compares the raw
         * byte, so only 0 to 3 match.
         */
        private static Type fromId(byte id) {
            for( Type type : values() ) {
                if( type.id == id){
                    return type;
                }
            }
            return null;
        }
    }
}
