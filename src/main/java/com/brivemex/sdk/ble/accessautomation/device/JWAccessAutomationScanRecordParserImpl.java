/*
 * Parses manufacturer advertising data into a JWScanRecord for FAAC access automation devices.
 * Fields are read in a fixed order: an optional two-byte prefix, measured power, protocol version,
 * brand, device type, a length-prefixed installation code, and a flags byte from protocol version
 * 2 on. Any unknown or disallowed brand or device type raises InvalidScanRecordException.
 */
package com.brivemex.sdk.ble.accessautomation.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.device.JWScanRecord;
import com.brivemex.sdk.ble.common.device.JWScanRecordParser;
import com.brivemex.sdk.ble.common.device.ScanRecordFactory;

public class JWAccessAutomationScanRecordParserImpl implements JWScanRecordParser {

    @Override
    public JWScanRecord parseFromManufacturerData(byte[] data)
            throws ScanRecordFactory.InvalidScanRecordException {

        ByteArrayReader reader = new ByteArrayReader(data);

        // Skip the company assigned number prefix when present
        byte assignedNumber = reader.readByte();
        // The prefix is skipped only when both bytes match: data starting 89, 0 leaves the reader
        // at the third byte, while 89, 5 or 12, 0 resets it to byte 0. When the first byte is not
        // 89, short-circuiting means the second is never read.
        if (assignedNumber != 89
                || reader.readByte() != 0) {
            reader.reset();
        }

        byte measuredPower = reader.readByte();
        byte protocolVersion = reader.readByte();

        // fromId returns null for an unknown id, which is reported separately from a known but
        // disallowed brand.
        JWBleDevice.Brand brandType = JWBleDevice.Brand.fromId(reader.readByte());
        if (brandType == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid brand type found.");
        }

        if (brandType != JWBleDevice.Brand.FAAC) {
            throw new ScanRecordFactory.InvalidScanRecordException("Not allowed brand type " + brandType.name());
        }

        JWBleDevice.DeviceType deviceType = JWBleDevice.DeviceType.fromId(reader.readByte());
        if (deviceType == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid device type found.");
        }

        byte[] flags = null;
        String installationCode = null;
        // Only the six listed device types are accepted; all of them share the same trailing
        // layout.
        switch (deviceType) {
            case ACCESS_AUTOMATION_DEVICE_PLUG_WIFI:
            case ACCESS_AUTOMATION_DEVICE_PLUG_ETH:
            case ACCESS_AUTOMATION_DEVICE_EXT_GSM:
            case ACCESS_AUTOMATION_DEVICE_EXT_WIFI:
            case ACCESS_AUTOMATION_DEVICE_EXT_ETH:
            case ACCESS_AUTOMATION_DEVICE_PLUG_GSM:

                installationCode = reader.readLengthAndString();
                // The byte is signed, so a version of 1, or a raw value of 128 or more read as
                // negative, leaves flags null; a version of 2 reads exactly one flags byte.
                if(protocolVersion > 1) {
                    flags = new byte[1];
                    flags[0] = reader.readByte();
                }

                break;
            default:
                throw new ScanRecordFactory.InvalidScanRecordException("Not allowed device type " + deviceType.name());
        }

        // The whole input array is stored, including any skipped prefix, and the area type is
        // always NEAR for these records.
        return new JWScanRecord.Builder().setScanRecord(data).setDeviceType(deviceType).setBrandType(brandType)
                .setProtocolVersion(protocolVersion).setMeasuredPower(measuredPower)
                .setInstallationCode(installationCode).setDeviceAreaType(JWBeacon.AreaType.NEAR)
                .setFlags(flags).build();
    }
}
