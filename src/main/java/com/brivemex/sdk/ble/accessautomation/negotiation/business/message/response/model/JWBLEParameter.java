/*
 * Immutable parameter entry holding an index, a long value and an int checksum. The checksum is
 * stored as given and never compared against the value here.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

public class JWBLEParameter {

    private final int idx;
    private final long value;
    private final int checksum;

    public JWBLEParameter(int idx, long value, int checksum) {
        this.idx = idx;
        this.value = value;
        this.checksum = checksum;
    }

    public int getIdx() {
        return idx;
    }

    public long getValue() {
        return value;
    }

    public int getChecksum() {
        return checksum;
    }
}
