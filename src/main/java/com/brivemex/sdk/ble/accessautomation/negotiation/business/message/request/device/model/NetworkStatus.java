/*
 * Enumerates the network states, each tied to the byte id used to encode it.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

public enum NetworkStatus {
    NOT_ENABLED((byte)0),
    ENABLED((byte)1),
    CONNECTED((byte)2);

    private byte id;

    NetworkStatus(final byte id) {
        this.id = id;
    }

    /**
     * Returns null for any byte not in 0 to 2, so an unrecognised status byte such as 5 leaves the
     * caller with null.
     */
    public static NetworkStatus fromId(final byte id) {
        for (NetworkStatus networkStatus : NetworkStatus.values()) {
            if (networkStatus.id == id) {
                return networkStatus;
            }
        }
        return null;
    }

    public byte getId() {
        return id;
    }
}
