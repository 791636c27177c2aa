/*
 * Maps each single-byte Wi-Fi connection status code to a named constant, with UNKNOWN holding
 * 0xFF, which as a Java byte equals -1.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

public enum WIFIConnectionStatus {

    UNKNOWN((byte) 0xFF),

    NO_CONNECTION((byte) 0x00),
    INITIALIZATION_DRIVER((byte) 0x01),
    READING_MODULE_INFO((byte) 0x02),
    SIGNAL_SEARCH((byte) 0x03),
    CONNECTION_SEQUENCE((byte) 0x04),
    SEARCH_OPERATOR((byte) 0x05),
    START_CONNECTION((byte) 0x06),
    WAITING_NETWORK_IP((byte) 0x07),
    CONNECTED_THE_NETWORK((byte) 0x08),
    START_PROCEDURE_STOP_CONNECTION((byte) 0x09),

    START_DISCONNECTION((byte) 0x10),
    DISCONNECTED((byte) 0x11),
    WATIING_NEW_CONNECTION((byte) 0x12),

    START_SCAN_WIFI_NETWORKS((byte) 0x13),
    END_SCAN_WIFI_NETWORK((byte) 0x14),
    CONNECTED_WIFI_NETWORK((byte) 0x15);


    private byte id;
    WIFIConnectionStatus(byte id) { this.id = id; }

    /**
     * Returns the constant whose byte equals the argument, or null for an unlisted code such as
     * 0x16, so callers get null rather than UNKNOWN.
     */
    public static WIFIConnectionStatus fromId(byte id) {
        for(WIFIConnectionStatus i : values()) {
            if(i.id == id) {
                return i;
            }
        }
        return null;
    }
}
