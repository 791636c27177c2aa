/*
 * Enumerates the network link kinds, each tied to the byte id used to encode it.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

public enum NetworkMode {
    NONE((byte)0),
    ETHERNET((byte)1),
    WIFI((byte)2),
    GSM((byte)3);

    private byte id;

    NetworkMode(final byte id) {
        this.id = id;
    }

    /**
     * Returns null for any byte not in 0 to 3, so callers must handle an unknown id such as 4.
     */
    public static NetworkMode fromId(final byte id) {
        for (NetworkMode networkMode : NetworkMode.values()) {
            if (networkMode.id == id) {
                return networkMode;
            }
        }
        return null;
    }

    public byte getId() {
        return id;
    }
}
