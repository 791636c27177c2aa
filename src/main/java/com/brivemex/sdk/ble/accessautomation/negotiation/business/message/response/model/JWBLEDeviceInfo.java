/*
 * Immutable snapshot of a device as reported in a response: its type, manufacturer, serial number,
 * firmware and hardware strings, and whether a broker is configured. All fields are final and set
 * once by the constructor, and there are no setters, so an instance cannot change after it is
 * built.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class JWBLEDeviceInfo {

    private final JWBleDevice.DeviceType type;
    private final String serialNumber;
    private final JWBleDevice.Brand manufacturer;
    private final String firmware;
    private final String hardware;
    private final boolean brokerConfigured;

    /**
     * The argument order differs from the field order, with manufacturer second. No argument is
     * checked, so nulls are stored as given and returned as given by the getters.
     */
    public JWBLEDeviceInfo(JWBleDevice.DeviceType type,
                           JWBleDevice.Brand manufacturer,
                           String serialNumber,
                           String firmware,
                           String hardware,
                           boolean brokerConfigured) {

        this.type = type;
        this.serialNumber = serialNumber;
        this.manufacturer = manufacturer;
        this.firmware = firmware;
        this.hardware =hardware;
        this.brokerConfigured = brokerConfigured;
    }

    public JWBleDevice.DeviceType getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public JWBleDevice.Brand getManufacturer() { return this.manufacturer; }

    public String getFirmware() {
        return this.firmware;
    }

    public String getHardware() {
        return this.hardware;
    }

    public boolean isBrokerConfigured() {
        return brokerConfigured;
    }
}
