/*
 * Decodes a parking beacon's manufacturer-specific advertisement bytes into a JWScanRecord. The
 * record must start with the two-byte company id. If bytes 2–3 are 'B','P', the second layout is
 * read, with lane and area-class fields. Otherwise the first layout is read from byte 2, with the
 * area set to NEAR and the lane taken from the dispenser id. Fields are read in a fixed order
 * through one moving offset. An unknown brand, device type or area class, or a null sub-array from
 * parseArray, raises InvalidScanRecordException.
 */
package com.brivemex.sdk.ble.parking.device;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.device.JWScanRecord;
import com.brivemex.sdk.ble.common.device.JWScanRecordParser;
import com.brivemex.sdk.ble.common.device.ScanRecordFactory;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JWParkingScanRecordParserImpl implements JWScanRecordParser {
    @Override
    public JWScanRecord parseFromManufacturerData(byte[] data) throws ScanRecordFactory.InvalidScanRecordException {
        // Company id 0x0059, little-endian
        if (data[0] != 89 || data[1] != 0) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid company id.");
        }

        if (data.length < 4) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid record length.");
        }

        byte[] version = new byte[] {data[2], data[3]};

        // Any other two bytes mean layout 1, where bytes 2 and 3 are already the measured power
        // and protocol version, so there is no marker to skip.
        boolean versionIs1 = !(version[0] == 'B' && version[1] == 'P');

        int offset = versionIs1 ? 2 : 4;

        // These are the minimum bytes before the installation code. Layout 1 needs power,
        // protocol, brand, type and code length (2+5=7 bytes). Layout 2 adds lane and class after
        // the marker (4+7=11 bytes). The variable-length tail is checked later through the
        // parseArray results.
        if (data.length < offset + (versionIs1 ? 5 : 7)) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid record length.");
        }

        // Measured power
        byte measuredPower = data[offset++];

        // Lane
        byte lane = 0;

        if (!versionIs1) {
            lane = data[offset++];
        }

        JWBeacon.AreaType deviceClass;
        if (versionIs1) {
            deviceClass = JWBeacon.AreaType.NEAR;
        } else {
            deviceClass = JWBeacon.AreaType.fromInt(data[offset++]);
        }

        if (deviceClass == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid device class.");
        }

        byte protocolVersion = data[offset++];

        JWBleDevice.Brand brand = JWBleDevice.Brand.fromId(data[offset++]);

        if (brand == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid brand type found.");
        }

        JWBleDevice.DeviceType deviceType = JWBleDevice.DeviceType.fromId(data[offset++]);

        if (deviceType == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid device type.");
        }

        // Only these five parking device types are accepted; any other type that fromId recognises
        // is rejected here.
        switch (deviceType) {
            case ENTRY:
            case PASS_BY_STATION:
            case PAYMENT_STATION:
            case EXIT:
            case PAYMENT_STATION_AND_EXIT:
                break;
            default:
                throw new ScanRecordFactory.InvalidScanRecordException("Not allowed device type " + deviceType.name());
        }

        byte ic_length = data[offset++];
        byte[] ic_bytes = JWScanRecord.parseArray(data, offset, ic_length);

        String installationCode;

        if (ic_bytes == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid installation code.");
        } else {
            try {
                installationCode = new String(ic_bytes, "US-ASCII");
            } catch (UnsupportedEncodingException uee) {
                throw new ScanRecordFactory.InvalidScanRecordException("Invalid installation code.");
            }
        }

        offset += ic_length;

        byte[] dispenserId_bytes = JWScanRecord.parseArray(data, offset, 2);

        int dispenserId;

        if (dispenserId_bytes == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid dispenser id.");
        } else {
            // The two bytes are read little-endian and masked to 0–65535. Bytes 0x34,0x12 give
            // 0x1234 = 4660, and 0xFF,0xFF give 65535 instead of -1.
            dispenserId = ByteBuffer.wrap(dispenserId_bytes).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
        }

        offset += 2;

        // The flags are only checked for presence and are passed on raw.
        byte[] flags = JWScanRecord.parseArray(data, offset, 2);

        if (flags == null) {
            throw new ScanRecordFactory.InvalidScanRecordException("Invalid flags.");
        }

        // Layout 1 has no lane byte, so the dispenser id doubles as the lane. The whole
        // advertisement array is also handed to the record.
        return new JWScanRecord.Builder()
                .setScanRecord(data)
                .setBrandType(brand)
                .setDeviceType(deviceType)
                .setProtocolVersion(protocolVersion)
                .setMeasuredPower(measuredPower)
                .setInstallationCode(installationCode)
                .setDispenserId(dispenserId)
                .setLane(versionIs1 ? dispenserId : lane)
                .setDeviceAreaType(deviceClass)
                .setFlags(flags)
                .build();
    }
}
