/*
 * Maps each single-byte MQTT connection status code to a named constant, with UNKNOWN holding
 * 0xFF. fromId scans the constants in declaration order and returns the first whose byte equals
 * the argument, or null when none does. An unrecognised code therefore becomes null, not UNKNOWN.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

public enum MQTTConnectionStatus {

    UNKNOWN((byte) 0xFF),

    NO_CONNECTION((byte) 0x00),
    CONNECTION_PROGRESS((byte) 0x01),
    CONNECTED_BROKER((byte) 0x02),

    SUBSCRIBING_CH1((byte) 0x03),
    SUBSCRIBING_CH2((byte) 0x04),
    SUBSCRIBING_CH3((byte) 0x05),
    SUBSCRIBING_CH4((byte) 0x06),
    UNSUBSCRIBING_CH1((byte) 0x07),
    UNSUBSCRIBING_CH2((byte) 0x08),
    UNSUBSCRIBING_CH3((byte) 0x09),
    UNSUBSCRIBING_CH4((byte) 0x10),
    CH1_READY((byte) 0x11),
    CH2_READY((byte) 0x12),
    CH3_READY((byte) 0x13),
    CH4_READY((byte) 0x14),

    ERROR_NOT_AUTHORIZED_CONNECTION((byte) 0x15),
    ERROR_BROKER_NOT_AVAILABLE((byte) 0x16),
    ERROR_INVALID_CREDENTIALS((byte) 0x17),
    ERROR_CONNECTION_REJECTED((byte) 0x18),

    WAITING_NEW_ATTEMPT_TO_CONNECT((byte) 0x19),

    DISCONNECTED((byte) 0x20);


    /**
     * No getter exposes this byte, so the mapping only runs from byte to constant.
     */
    private byte id;
    MQTTConnectionStatus(byte id) { this.id = id; }

    public static MQTTConnectionStatus fromId(byte id) {
        for(MQTTConnectionStatus i : values()) {
            if(i.id == id) {
                return i;
            }
        }
        return null;
    }
}
