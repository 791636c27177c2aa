/*
 * Maps a one-byte transaction result code to a constant. TITLE_FAILURE has no code, so parse never
 * returns it and getCode returns null for it.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

public enum TransactionResult {
    SUCCESS((byte)0xff),
    ROLLED_BACK((byte)0xf0),
    UNDEFINED((byte)0x18),
    TITLE_FAILURE(null),
    ;
    private Byte code;

    TransactionResult(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    public static boolean failed(byte code) {
        return code != SUCCESS.code;
    }

    public static TransactionResult parse(byte code) {
        for(TransactionResult result : values()) {
            // The null check skips TITLE_FAILURE, whose null code would throw when unboxed for ==.
            if(result.code != null && result.code == code) {
                return result;
            }
        }
        return UNDEFINED;
    }
}
