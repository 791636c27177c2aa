package com.brivemex.sdk.ble.common.device;

import java.io.Serializable;

/**
 * A parsed advertisement: its kind, the raw bytes, the measured power at 1 m and the advertised
 * name. Kept inside BeaconSample, so it is Serializable.
 */
public class ScanRecord implements Serializable {

    public enum Type {
        UNKNOWN,
        IBEACON,
        JANUS_WORLD
    }

    public Type type;
    int measuredPower;
    byte[] scanRecord;
    private String name;

    public ScanRecord(Type type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAsUnknonw() {
        this.type = Type.UNKNOWN;
    }
}
