/*
 * Maps the one-byte access-mode code of a title to a constant and back. parse returns TRANSIENT
 * for any unknown code, so it never returns null.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

public enum AccessMode {

    TRANSIENT((byte)0x01),
    SUBSCRIPTION((byte)0x02),
    ;
    private Byte code;

    AccessMode(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    public static AccessMode parse(byte code) {
        for(AccessMode result : values()) {
            if(result.code == code) {
                return result;
            }
        }
        return AccessMode.TRANSIENT;
    }
}
